/*
 * Click handler that toggles the activity's menu open or closed by the shared menuVisible flag,
 * which the other menu listeners also reset to 0 when they close it.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {
	private PlayerMainActivity activity;

	MenuToggleClickListener(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		try {
			// 0 means closed: the layout is made visible and slides in; otherwise the slide-out
			// starts and the layout is hidden.
			if (activity.menuVisible == 0) {
				activity.menuVisible = 1;
				activity.menuLayout.setVisibility(View.VISIBLE);
				activity.menuLayout.startAnimation(activity.slideInAnim);
			} else {
				activity.menuVisible = 0;
				activity.menuLayout.startAnimation(activity.slideOutAnim);
				activity.menuLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
