package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

/**
 * Opens the cutter's file picker. mp3selectactivity needs an action; ACTION_PICK (not GET_CONTENT)
 * lets the next edited file go on to afterSavingRingtone.
 */
final class PickFileClickListener implements View.OnClickListener {
	private mp3CutterActivity activity;

	PickFileClickListener(final mp3CutterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		activity.startActivity(new Intent(Intent.ACTION_PICK).setClass(activity, mp3selectactivity.class));
	}
}
