/*
 * Click handler for a dialog button that flags the later choice in shared preferences, increments
 * two counters, then dismisses the dialog, stops the helper services and finishes the activity.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class LaterClickListener2 implements View.OnClickListener {
	private final Dialog dialog;
	private PlayerMainActivity activity;

	LaterClickListener2(final PlayerMainActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		int later = 0;
		// Every step shares this one try, so a failure in any preference write skips the
		// dismissal, the service stops and finish; the inner tries let each stop fail on its own.
		try {
			activity.prefsEditor.putInt("laterclick", 1).commit();
			activity.prefsEditor.putInt("backclick", 0).commit();

			int enter1 = activity.prefs.getInt("enter1", 0);
			enter1 = enter1 + 1;
			activity.prefsEditor.putInt("enter1", enter1).commit();
			// Example: a stored later of 2 becomes 3, enter1 grows the same way, and a missing key
			// starts from 0 and becomes 1.
			later = activity.prefs.getInt("later", 0);
			later = later + 1;
			activity.prefsEditor.putInt("later", later).commit();

			try {
				this.dialog.dismiss();
			} catch (final Exception ignored) {
			}
			try {
				if (!MainPlayService.mediaPlayer.isPlaying()) {
					activity.stopService(new Intent(this.activity, MainPlayService.class));
				}
			} catch (final Exception ignored) {
			}
			try {
				activity.stopService(new Intent(this.activity, previousService.class));
			} catch (final Exception ignored) {
			}
			try {
				activity.stopService(new Intent(this.activity, forwardService.class));
			} catch (final Exception ignored) {
			}
			try {
				activity.stopService(new Intent(this.activity, playpauseToggleService.class));
			} catch (final Exception ignored) {
			}
			try {
				activity.stopService(new Intent(this.activity, mp3StopService.class));
			} catch (final Exception ignored) {
			}
			activity.finish();
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
