package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdContainerListener extends AdListener {

	private final LinearLayout container;
	private final AdView adView;

	AdContainerListener(PlayerDispPage page, LinearLayout container,
			AdView adView) {

		super();
		this.container = container;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {

		super.onAdLoaded();

		// Clearing first keeps only this AdView in the container on repeated calls.
		container.removeAllViews();

		container.addView(adView);
	}
}
