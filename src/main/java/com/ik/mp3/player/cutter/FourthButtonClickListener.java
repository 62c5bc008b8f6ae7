/*
 * Click handler on the saved-tone screen that only makes the activity's secondLayout visible;
 * nothing in it hides the panel again.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

/**
 * Shows the hidden panel with the set-as checkboxes.
 */
final class FourthButtonClickListener implements View.OnClickListener {
	private afterSavingRingtone activity;

	FourthButtonClickListener(final afterSavingRingtone activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.secondLayout.setVisibility(View.VISIBLE);
	}
}
