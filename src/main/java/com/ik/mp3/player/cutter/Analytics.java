/*
 * Builds one analytics Tracker per TrackerType the first time it is requested, caches it in a map,
 * and returns that cached instance on every later call. getTracker is synchronized, so two first
 * calls running at once cannot each build and store a tracker for the same type.
 */
package com.ik.mp3.player.cutter;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Analytics extends Application {
    private HashMap<TrackerType, Tracker> trackers = new HashMap();

    final synchronized Tracker getTracker(TrackerType type) {
        if (!this.trackers.containsKey(type)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // Sets the shared GoogleAnalytics logger to level 0 each time a new tracker is
            // created.
            analytics.getLogger().setLogLevel(0);
            // APP_TRACKER is built from a property ID string. GLOBAL_TRACKER is built from the
            // global_tracker XML config. Any other type falls back to the app_tracker XML config.
            Tracker t = type == TrackerType.APP_TRACKER ? analytics.newTracker("UA-XXXXXXXX-X") : type == TrackerType.GLOBAL_TRACKER ? analytics.newTracker(R.xml.global_tracker) : analytics.newTracker(R.xml.app_tracker);
            t.enableAdvertisingIdCollection(true);
            this.trackers.put(type, t);
        }
        return this.trackers.get(type);
    }
}
