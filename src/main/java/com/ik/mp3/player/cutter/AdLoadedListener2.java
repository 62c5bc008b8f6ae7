/*
 * Puts a loaded banner into its container. When the ad finishes loading, whatever the container
 * held is removed and the ad view is added, so the banner shows only after a successful load.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdLoadedListener2 extends AdListener
{
    private final AdView adView;
    private final LinearLayout container;

    AdLoadedListener2(mp3selectactivity activity, LinearLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
