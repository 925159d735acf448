/*
 * Stand-in for Google Analytics' Tracker: play-services-analytics is not served here, so this one
 * sends nothing and logs each hit it is given.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public static final String TAG = "Tracker";

    /**
     * This only logs, whereas the real Tracker sends the hit.
     */
    public void send(Map<String, String> params) {
        Log.i(TAG, "hit " + params);
    }
}
