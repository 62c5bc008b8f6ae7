// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics v4): instead of sending
// hits it records them. Each hit sent is kept in sentHits together with the screen name set at
// that time ("&cd"), as a real tracker adds it to the hit.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        sentHits.add(hit);
    }
}
