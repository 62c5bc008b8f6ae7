/*
 * Click handler on the settings screen that opens the aboutclass activity without passing any
 * extras.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {
	private settings activity;

	OpenAboutListener(final settings activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.startActivity(new Intent(this.activity,
				aboutclass.class));
	}
}
