package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.view.View;

/**
 * Closes this screen and the other screens of the cutting flow. Each finish is guarded on its own.
 */
final class FirstButtonClickListener implements View.OnClickListener {
	private afterSavingRingtone activity;

	FirstButtonClickListener(final afterSavingRingtone activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		try {
			((Activity) mp3selectactivity.activityContext).finish();
		} catch (Exception ex) {
		}
		try {
			((Activity) mp3CutterActivity.activityContext).finish();
		} catch (Exception ex) {
		}
		try {
			((Activity) selectFromDevice.context).finish();
		} catch (Exception ex) {
		}
		this.activity.finish();
	}
}
