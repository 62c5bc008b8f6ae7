package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;

/**
 * Puts the ad view into the container when a() runs. The EqualizerClass argument is not stored.
 */
final class AdLoadedListener
		extends
		a_2 {
	private final LinearLayout container;
	private final com.google.android.gms.ads.e adView;
	AdLoadedListener (EqualizerClass equalizer, LinearLayout layout, com.google.android.gms.ads.e ad) {
		container = layout;
		adView = ad;
	}
	@Override
	public final void a() {
		super.a();
		       // Clearing first also detaches adView if an earlier call added it, so addView does
		       // not throw on a repeat call.
		       container.removeAllViews();
		       container.addView(adView);
	}
}
