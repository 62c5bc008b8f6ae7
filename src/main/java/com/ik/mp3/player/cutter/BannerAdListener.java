package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

/**
 * Banner listener. Its a() clears the container before adding the ad view, so only one ad view is
 * ever attached.
 */
final class BannerAdListener extends com.google.android.gms.ads.a {
	private final LinearLayout adLayout;
	private final com.google.android.gms.ads.e adView;

	BannerAdListener(final selectFromDevice selectFromDevice,
			final LinearLayout adLayout, final com.google.android.gms.ads.e adView) {
		this.adLayout = adLayout;
		this.adView = adView;
	}

	@Override
	public final void a() {
		super.a();
		this.adLayout.removeAllViews();
		this.adLayout.addView(this.adView);
	}
}
