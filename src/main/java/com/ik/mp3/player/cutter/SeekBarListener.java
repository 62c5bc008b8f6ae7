/*
 * Stops progress-bar refreshes while the user drags the seek bar, and on release seeks the playing
 * track to the chosen percentage.
 */
package com.ik.mp3.player.cutter;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    SeekBarListener(PlayerDispPage page) {
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Cancels the updater so it cannot move the thumb while the user is dragging it.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
            // If nothing is playing, no seek happens and the updater is not posted again, so the
            // bar stays where the user left it.
            if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying()) {
                // Progress is read as 0–100 percent of the duration. For example, progress 25 on a
                // 200000 ms track seeks to 50000 ms.
                MainPlayService.mediaPlayer.seekTo((int) ((((double) seekBar.getProgress()) / 100.0d) * ((double) MainPlayService.mediaPlayer.getDuration())));
                PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
