package com.dortera.theholybible_oriya;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics tracker that the screens send their events through.
 */
public class HolyApplication extends Application {
    private Tracker mTracker;

    /**
     * Created on first use. The method is synchronized so screens asking at the same time all
     * share one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
