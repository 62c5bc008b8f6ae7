/*
 * Click handler that forwards every click to the activity's togglePlayback, whichever view was
 * clicked.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {
	private mp3CutterActivity activity;

	ClickDelegate(final mp3CutterActivity someActivity) {
		activity = someActivity;
	}
	
	@Override
	public final void onClick(final View v) {
		activity.togglePlayback();
	}
}
