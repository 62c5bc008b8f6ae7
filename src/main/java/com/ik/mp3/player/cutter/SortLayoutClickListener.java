/*
 * Main-screen menu entry that starts EqualizerClass, then resets menuVisible and hides the menu
 * layout after starting the slide-out animation.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class SortLayoutClickListener implements View.OnClickListener {
	private PlayerMainActivity activity;

	SortLayoutClickListener(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		// Opens the equalizer, then closes the menu as the other entries do.
		try {
			activity.startActivity(new Intent(activity, EqualizerClass.class));
			// If startActivity throws, the catch skips these lines, so the menu fields are left as
			// they were.
			activity.menuVisible = 0;
			activity.menuLayout.startAnimation(activity.slideOutAnim);
			activity.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
