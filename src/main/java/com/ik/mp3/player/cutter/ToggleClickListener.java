/*
 * Toggles PlayerDispPage's slide-out menu on each tap: state 0 means closed, so the menu is shown
 * and slid in; any other value slides it out, hides it and resets the state to 0.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	private PlayerDispPage page;
	ToggleClickListener(PlayerDispPage activity) {
		page = activity;
	}

	public final void onClick(View view) {
		try {
			// toggle menu layout
			if (page.menuOpenState == 0) {
				page.menuOpenState = 1;
				page.menuLayout.setVisibility(View.VISIBLE);
				page.menuLayout.startAnimation(page.slideInAnim);
			} else {
				page.menuOpenState = 0;
				page.menuLayout.startAnimation(page.slideOutAnim);
				page.menuLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

	}
}
