package com.ik.mp3.player.cutter;

import android.view.View;

/**
 * Closes only this screen, back to the editor.
 */
final class OkButtonClickListener implements View.OnClickListener {
	private afterSavingRingtone activity;

	OkButtonClickListener(final afterSavingRingtone activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.finish();
	}
}
