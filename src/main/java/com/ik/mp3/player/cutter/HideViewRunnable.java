/*
 * Hides PlayerDispPage's static volume panel and resets its open flag; it is a Runnable so it can
 * be posted to run later.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class HideViewRunnable implements Runnable {
    HideViewRunnable() {
    }

    public final void run() {
        try {
            PlayerDispPage.volumeLayout.setVisibility(View.GONE);
            // Keeps volumeOpenState at 0 whenever volumeLayout is hidden.
            PlayerDispPage.volumeOpenState = 0;
        } catch (Exception e) {
            // A failure, such as an unset static layout, is only printed, and the flag keeps its
            // old value.
            e.printStackTrace();
        }
    }
}
