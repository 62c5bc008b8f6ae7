/*
 * Click handler that collapses the activity's menu when it is open, setting the shared menuVisible
 * flag to 0, hiding the layout and playing the slide-out animation; a closed menu is left alone.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class MenuHideClickListener implements View.OnClickListener {
	private PlayerMainActivity activity;

	MenuHideClickListener(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		try {
			if (activity.menuVisible == 1) {
				activity.menuVisible = 0;
				activity.menuLayout.setVisibility(View.GONE);
				activity.menuLayout.startAnimation(activity.slideOutAnim);
			}
		} catch (Exception e) {
		}
	}
}
