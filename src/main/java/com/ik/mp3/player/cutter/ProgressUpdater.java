/*
 * Reads the shared player's position and duration, writes them to PlayerDispPage, and schedules
 * itself again through uiHandler; the loop ends when removeCallbacks is called or an exception
 * skips the repost.
 */
package com.ik.mp3.player.cutter;

import java.text.DecimalFormat;

// Updates the elapsed time and progress once a second while playing.
final class ProgressUpdater implements Runnable {

    @Override
    public final void run() {
        try {
            long duration = MainPlayService.mediaPlayer.getDuration();
            long position = MainPlayService.mediaPlayer.getCurrentPosition();
            DecimalFormat df = new DecimalFormat("00");
            // The int cast happens before dividing, so 125000 ms gives 2 minutes and 5 seconds.
            int min = (int) position / 60000;
            int sec = (int) (position / 1000) % 60;
            String minDD = df.format(min);
            String secDD = df.format(sec);
            PlayerDispPage.elapsedView.setText(minDD + ":" + secDD);
            // For example, 90000 ms of 180000 gives 50. A duration of 0 throws
            // ArithmeticException, which ends the loop.
            int percent = (int) ((position * 100) / duration);
            PlayerDispPage.seekBar.setProgress(percent);
            PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
