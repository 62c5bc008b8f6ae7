package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Once onAdLoaded() is called, removes every view in the container and adds the ad view, so the container
 * holds only the ad.
 */
final class AdLoadListener extends AdListener{
    private final LinearLayout adContainer;
    private final AdView adView;
    
    AdLoadListener(playlistSongsDisp activity, LinearLayout adContainer, AdView adView) {
        
        this.adContainer = adContainer;
        this.adView = adView;
    }
    
    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
    }
}
