package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

/**
 * Banner listener. Its onAdLoaded() clears the container before adding the ad view, so only one ad view is
 * ever attached.
 */
final class BannerAdListener extends com.google.android.gms.ads.AdListener {
	private final LinearLayout adLayout;
	private final com.google.android.gms.ads.AdView adView;

	BannerAdListener(final selectFromDevice selectFromDevice,
			final LinearLayout adLayout, final com.google.android.gms.ads.AdView adView) {
		this.adLayout = adLayout;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		this.adLayout.removeAllViews();
		this.adLayout.addView(this.adView);
	}
}
