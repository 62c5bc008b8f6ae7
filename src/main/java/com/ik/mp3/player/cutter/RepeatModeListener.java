/*
 * Each click advances the stored "repeat" preference from 1 to 2 to 3 and back to 1, gives the
 * shared repeat button the image for the new value, and commits at once. The constructor argument
 * is ignored, and all state lives in static fields of PlayerDispPage.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class RepeatModeListener implements View.OnClickListener {

	/* METHODS */

	// Constructor
	RepeatModeListener(PlayerDispPage playerDispPage) {
	}

	@Override
	public final void onClick(View v) {
		try {
			// Cycle the "repeat" preference 1 -> 2 -> 3 -> 1 and update the button image
			switch (PlayerDispPage.prefs.getInt("repeat", 1)) {
			// A stored value other than 1, 2 or 3 matches no case, so neither the button nor the
			// preference changes.
			case 1:
				PlayerDispPage.repeatButton
						.setBackgroundResource(R.drawable.repeat_all_button);
				PlayerDispPage.prefsEditor.putInt("repeat", 2);
				PlayerDispPage.prefsEditor.commit();
				break;
			case 2:
				PlayerDispPage.repeatButton
						.setBackgroundResource(R.drawable.repeat_one_button);
				PlayerDispPage.prefsEditor.putInt("repeat", 3);
				PlayerDispPage.prefsEditor.commit();
				break;
			case 3:
				PlayerDispPage.repeatButton
						.setBackgroundResource(R.drawable.repeat_on_button);
				PlayerDispPage.prefsEditor.putInt("repeat", 1);
				PlayerDispPage.prefsEditor.commit();
				break;
			}
		} catch (Exception e) {
		}
	}
}
