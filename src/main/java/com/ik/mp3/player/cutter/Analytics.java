package com.ik.mp3.player.cutter;

import android.app.Application;

import com.google.android.gms.a.c;
import com.google.android.gms.a.j;

import java.util.HashMap;

public class Analytics extends Application {
    private HashMap<TrackerType, j> trackers = new HashMap();

    /**
     * Builds each tracker once per type and caches it. Synchronized so two callers can never
     * create and store separate trackers for the same type.
     */
    final synchronized j getTracker(TrackerType type) {
        if (!this.trackers.containsKey(type)) {
            c analytics = c.a(this);
            analytics.d().a(0);
            // Any type other than the first two falls back to the app_tracker config.
            j t = type == TrackerType.APP_TRACKER ? analytics.a("UA-XXXXXXXX-X") : type == TrackerType.GLOBAL_TRACKER ? analytics.a((int) R.xml.global_tracker) : analytics.a((int) R.xml.app_tracker);
            t.a(true);
            this.trackers.put(type, t);
        }
        return (j) this.trackers.get(type);
    }
}
