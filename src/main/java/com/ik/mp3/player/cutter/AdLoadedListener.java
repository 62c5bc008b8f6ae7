package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Puts the ad view into the container when onAdLoaded() runs. The EqualizerClass argument is not stored.
 */
final class AdLoadedListener
		extends
		AdListener {
	private final LinearLayout container;
	private final com.google.android.gms.ads.AdView adView;
	AdLoadedListener (EqualizerClass equalizer, LinearLayout layout, com.google.android.gms.ads.AdView ad) {
		container = layout;
		adView = ad;
	}
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		       // Clearing first also detaches adView if an earlier call added it, so addView does
		       // not throw on a repeat call.
		       container.removeAllViews();
		       container.addView(adView);
	}
}
