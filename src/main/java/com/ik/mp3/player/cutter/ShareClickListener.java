/*
 * Click handler that sends a plain-text share message containing the app's store link and then
 * collapses the menu.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	private PlayerMainActivity activity;

	ShareClickListener(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		try {
			// If no app accepts the SEND intent, startActivity throws and the catch skips closing
			// the menu.
			final Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT",
					"Check This Amazing Music Player  https://play.google.com/store/apps/details?id=com.ik.mp3.player.cutter");
			activity.startActivity(intent);
			activity.menuVisible = 0;
			activity.menuLayout.startAnimation(activity.slideOutAnim);
			activity.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
