/*
 * Settings-screen click handler that hands a fixed text message to an app accepting a plain-text
 * SEND intent.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class SettingsOption4ClickListener implements View.OnClickListener {
	private settings activity;

	SettingsOption4ClickListener(final settings activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Share this app: sends its store link as plain text.
		try {
			final Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			// The package id is written into this text, so unlike the rate option it does not
			// follow getPackageName.
			intent.putExtra("android.intent.extra.TEXT",
					"Check This Amazing Music Player  https://play.google.com/store/apps/details?id=com.ik.mp3.player.cutter");
			// No chooser is wrapped around the intent; failing to find a receiver is printed and
			// ignored.
			this.activity.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
