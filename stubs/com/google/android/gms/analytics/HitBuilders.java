/*
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics is not served here): an
 * event hit is the map of its fields, which the stand-in Tracker logs.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public EventBuilder setCategory(String category) {
            params.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("action", action);
            return this;
        }

        public EventBuilder setValue(long value) {
            params.put("value", String.valueOf(value));
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(params);
        }
    }
}
