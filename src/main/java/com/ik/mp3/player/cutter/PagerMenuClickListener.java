/*
 * Click handler that prints the menuVisible flag and closes the activity's menu when the flag is
 * 1; any exception on the way is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class PagerMenuClickListener implements View.OnClickListener {
	private PlayerMainActivity activity;

	PagerMenuClickListener(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		try {
			System.out.println("Called Pager: ");
			System.out.println("Menu Click Value: " + activity.menuVisible);
			if (activity.menuVisible == 1) {
				activity.menuVisible = 0;
				activity.menuLayout.setVisibility(View.GONE);
				activity.menuLayout.startAnimation(activity.slideOutAnim);
			}
		} catch (Exception e) {
		}
	}
}
