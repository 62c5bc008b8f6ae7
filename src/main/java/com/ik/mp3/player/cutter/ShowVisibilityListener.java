/*
 * Click handler that makes selectfolder's top layout visible.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ShowVisibilityListener implements View.OnClickListener {
	private selectfolder activity;

	ShowVisibilityListener(final selectfolder activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.layoutTop.setVisibility(View.VISIBLE);
	}
}
