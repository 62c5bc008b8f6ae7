/*
 * Starts a new player screen with selectfolder's track lists at position 0, then closes other
 * screens held in static context fields. Each finish runs in its own try, so one missing screen
 * does not stop the rest.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FinishAllClickListener implements View.OnClickListener {
	private selectfolder activity;

	FinishAllClickListener(final selectfolder activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The old PlayerDispPage instance is finished before a new one is started.
		try {
			((Activity) PlayerDispPage.appContext).finish();
		} catch (Exception ex) {
		}
		// If building or starting the player intent fails, the method returns before the other
		// screens are finished.
		try {
			PlayerMainActivity.resumePending = 0;
			final Intent intent = new Intent(this.activity.getApplicationContext(),
					PlayerDispPage.class);
			intent.putExtra("parce", new parcelable(this.activity.names,
					this.activity.paths, this.activity.albums, this.activity.artists,
					this.activity.durations, this.activity.albumIds, 0));
			this.activity.startActivity(intent);
			this.activity.finish();
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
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
	}
}
