// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics v4): one
// instance per process that hands out Trackers. Nothing leaves the device; the Trackers record
// the hits they are sent.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** The int is the XML resource holding the tracker's configuration. */
    public Tracker newTracker(int configResId) {
        return new Tracker("xml:" + configResId);
    }

    public void dispatchLocalHits() {
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
