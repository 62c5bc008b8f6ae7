/*
 * Click handler of the player display page's menu; it starts the main activity and resets the
 * page's menu fields.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
	private PlayerDispPage page;
	HomeClickListener(PlayerDispPage activity) {
		page = activity;
	}

	public final void onClick(View view) {
		// back to the main screen, then close the menu
		try {
			page.startActivity(new Intent(page, PlayerMainActivity.class));
			// Setting 0 here, together with hiding the layout, marks the menu closed; if
			// startActivity throws, these steps are skipped and the menu stays open.
			page.menuOpenState = 0;
			page.menuLayout.startAnimation(page.slideOutAnim);
			page.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
