/*
 * Click handler for a dialog button that records the choice in shared preferences, dismisses the
 * dialog, stops the helper services and finishes the activity, reading and writing the activity's
 * prefs and prefsEditor fields directly.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	private final Dialog dialog;
	private PlayerMainActivity activity;

	BackClickListener2(final PlayerMainActivity activity, final Dialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// Sets laterclick to 0 and backclick to 1 and bumps enter1 (a missing key counts as 0, so
		// it becomes 1); if any preference step throws, the method returns and the dialog stays
		// open.
		try {
			activity.prefsEditor.putInt("laterclick", 0).commit();
			activity.prefsEditor.putInt("backclick", 1).commit();

			int enter1 = activity.prefs.getInt("enter1", 0);
			enter1 = enter1 + 1;
			activity.prefsEditor.putInt("enter1", enter1).commit();
		} catch (final Exception e1) {
			e1.printStackTrace();
			return;

		}
		try {
			this.dialog.dismiss();
			try {
				// The main playback service stops only when nothing is playing; a null player
				// throws here, and the catch skips that stop while the later stops still run.
				if (!MainPlayService.mediaPlayer.isPlaying()) {
					activity.stopService(new Intent(activity, MainPlayService.class));
				}
			} catch (final Exception e) {
			}
			try {
				activity.stopService(new Intent(activity, previousService.class));
			} catch (final Exception e) {
			}
			try {
				activity.stopService(new Intent(activity, forwardService.class));
			} catch (final Exception e) {
			}
			try {
				activity.stopService(new Intent(activity, playpauseToggleService.class));
			} catch (final Exception e) {
			}
			try {
				activity.stopService(new Intent(activity, mp3StopService.class));
			} catch (final Exception e) {
			}
			activity.finish();
		} catch (final Exception ignored) {
		}
	}
}
