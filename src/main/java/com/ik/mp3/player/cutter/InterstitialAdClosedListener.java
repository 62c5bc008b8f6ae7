/*
 * Shows the activity's interstitial ad as soon as it finishes loading, unless the activity's
 * backPressed has become nonzero in the meantime; loading is the only callback overridden.
 */
package com.ik.mp3.player.cutter;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdClosedListener extends AdListener {

    private PlayerMainActivity activity;

    InterstitialAdClosedListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // After super.onAdLoaded(), interstitialAd.show() is called only while backPressed is still 0.
        super.onAdLoaded();

        try {
            // A failing show, for instance on a null interstitialAd, is swallowed.
            if (this.activity.backPressed == 0) {
                this.activity.interstitialAd.show();
            }
        } catch (Exception ignored) {
        }
    }
}
