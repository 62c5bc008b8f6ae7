/*
 * Settings-screen click handler that builds a VIEW intent for a market: URI carrying the running
 * package name.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SettingsOption3ClickListener implements View.OnClickListener {
	private settings activity;

	SettingsOption3ClickListener(final settings activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Rate this app: opens its store page.
		try {
			final Intent rateIntent = new Intent("android.intent.action.VIEW");
			// getPackageName makes the link follow the package the app is installed under.
			rateIntent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
			this.activity.startActivity(rateIntent);
		} catch (Exception ex) {
			// With no app that handles market: links, startActivity throws
			// ActivityNotFoundException, which is only printed.
			ex.printStackTrace();
		}
	}
}
