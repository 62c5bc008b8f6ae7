/*
 * Ad listener that, once a banner finishes loading, clears the given container and inserts the
 * banner view into it, so the container then holds only that ad.
 */
package com.ik.mp3.player.cutter;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

final class AdViewListener extends AdListener {
	private final LinearLayout adContainer;
	private final com.google.android.gms.ads.AdView adView;

	AdViewListener(PlayerMainActivity activity, LinearLayout adContainer, com.google.android.gms.ads.AdView adView) {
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
