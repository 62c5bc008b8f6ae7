package com.ik.mp3.player.cutter;

import com.google.android.gms.ads.a_2;

final class InterstitialAdClosedListener extends a_2 {

    private PlayerMainActivity activity;

    InterstitialAdClosedListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // After super.a(), interstitialAd.a() is called only while backPressed is still 0.
        super.a();

        try {
            if (this.activity.backPressed == 0) {
                this.activity.interstitialAd.a();
            }
        } catch (Exception ignored) {
        }
    }
}
