/*
 * Click handler that sends the store link as plain text through an ACTION_SEND intent, then closes
 * PlayerDispPage's slide-out menu.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class ShareClickListener3 implements View.OnClickListener {
	private PlayerDispPage page;
	ShareClickListener3(PlayerDispPage activity) {
		page = activity;
	}

	public final void onClick(View view) {
		// share the app's store link as plain text
		try {
			Intent shareIntent = new Intent("android.intent.action.SEND");
			shareIntent.setType("text/plain");
			shareIntent
					.putExtra(
							"android.intent.extra.TEXT",
							"Check This Amazing Music Player " + " https://play.google.com/store/apps/details?id=com.ik.mp3.player.cutter");
			page.startActivity(shareIntent);
			// Reset to 0 so ToggleClickListener opens the menu on its next tap; if startActivity
			// throws, these lines are skipped and the menu stays open.
			page.menuOpenState = 0;
			page.menuLayout.startAnimation(page.slideOutAnim);
			page.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
