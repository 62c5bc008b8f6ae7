/*
 * Flips the stored shuffle preference between 0 and 1 and sets the shuffle button image to match.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ShuffleToggleListener implements View.OnClickListener {
    ShuffleToggleListener(PlayerDispPage page) {
    }

    public final void onClick(View v) {
        try {
            // Only 0 counts as off, so any other stored value is treated as on and the click turns
            // it off.
            if (PlayerDispPage.prefs.getInt("shuffle", 0) == 0) {
                PlayerDispPage.shuffleButton.setBackgroundResource(R.drawable.shuffle_on);
                PlayerDispPage.prefsEditor.putInt("shuffle", 1);
                PlayerDispPage.prefsEditor.commit();
            } else {
                PlayerDispPage.shuffleButton.setBackgroundResource(R.drawable.shuffle_off);
                PlayerDispPage.prefsEditor.putInt("shuffle", 0);
                PlayerDispPage.prefsEditor.commit();
            }
        } catch (Exception e) {
        }
    }
}
