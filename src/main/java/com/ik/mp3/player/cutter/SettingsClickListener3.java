/*
 * Click handler that opens the settings activity and then collapses the menu; if starting the
 * activity throws, the remaining steps are skipped and the menu stays open.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener3 implements View.OnClickListener {
	private PlayerMainActivity activity;

	SettingsClickListener3(final PlayerMainActivity playerMainActivity) {

		this.activity = playerMainActivity;
	}

	@Override
	public final void onClick(final View v) {

		try {
			activity.startActivity(new Intent(activity, settings.class));
			activity.menuVisible = 0;
			activity.menuLayout.startAnimation(activity.slideOutAnim);
			activity.menuLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
