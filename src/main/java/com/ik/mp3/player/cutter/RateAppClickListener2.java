/*
 * Click handler for a dialog button that stores rate as 1, opens the store listing for this app's
 * package, then dismisses the dialog and stops the helper services without finishing the activity.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener2 implements View.OnClickListener {
	private PlayerMainActivity activity;
	private final Dialog dialog;

	RateAppClickListener2(final PlayerMainActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		// If saving the flag or starting the store activity throws, for example when no app
		// handles the market URI, the method returns with the dialog still open.
		try {
			activity.prefsEditor.putInt("rate", 1).commit();
			final Intent rateIntent = new Intent("android.intent.action.VIEW");
			rateIntent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
			this.activity.startActivity(rateIntent);
		} catch (final Exception e1) {
			e1.printStackTrace();
			return;
		}
		try {
			this.dialog.dismiss();
		} catch (final Exception ignored) {
		}
		try {
			// The main playback service stops only when nothing is playing.
			if (!MainPlayService.mediaPlayer.isPlaying()) {
				this.activity.stopService(new Intent(this.activity, MainPlayService.class));
			}
		} catch (final Exception ignored) {
		}
		try {
			this.activity.stopService(new Intent(this.activity, previousService.class));
		} catch (final Exception ignored) {
		}
		try {
			this.activity.stopService(new Intent(this.activity, forwardService.class));
		} catch (final Exception ignored) {
		}
		try {
			this.activity.stopService(new Intent(this.activity, playpauseToggleService.class));
		} catch (final Exception ignored) {
		}
		try {
			this.activity.stopService(new Intent(this.activity, mp3StopService.class));
		} catch (final Exception ignored) {
		}
	}
}
