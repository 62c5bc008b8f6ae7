/*
 * Pauses the shared player when a call starts and resumes it when the phone goes idle again. It
 * reads and writes static state owned by MainPlayService, PlayerDispPage and screenLockReceiver.
 * The pausedByCall flag links the two halves: a call sets it, and only the return to idle clears
 * it.
 */
package com.ik.mp3.player.cutter;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallPauseListener extends PhoneStateListener {

    /**
     * Used only when resuming, to read the last song name from prefs and to re-post the foreground
     * notification.
     */
    private MainPlayService service;

    CallPauseListener(MainPlayService service) {
        this.service = service;
    }

    // Pauses playback while a call rings or is active and resumes it once the call ends.
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        try {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                if (MainPlayService.mediaPlayer != null) {
                    // The call flag is raised whenever a player exists, even if it is not playing,
                    // so screenLockReceiver knows a call is in progress.
                    screenLockReceiver.setPhoneCallActive(true);
                    if (MainPlayService.mediaPlayer.isPlaying()) {
                        MainPlayService.mediaPlayer.pause();
                        // Setting the flag to 1 marks this pause as caused by a call. Playback the
                        // user had already paused is not resumed later.
                        MainPlayService.pausedByCall = 1;
                        PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_play_holo_dark);
                        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    }
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (MainPlayService.mediaPlayer != null) {
                    screenLockReceiver.setPhoneCallActive(true);
                    if (MainPlayService.mediaPlayer.isPlaying()) {
                        MainPlayService.pausedByCall = 1;
                        MainPlayService.mediaPlayer.pause();
                        PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_play_holo_dark);
                        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    }
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (MainPlayService.mediaPlayer != null) {
                    screenLockReceiver.setPhoneCallActive(false);
                    // Playback resumes only if a call paused it.
                    if (MainPlayService.pausedByCall == 1) {
                        MainPlayService.pausedByCall = 0;
                        MainPlayService.mediaPlayer.start();
                        MainPlayService.smallView.setTextViewText(R.id.song_name_small_notification, "Now Playing : "
                                + service.prefs.getString("songNameLast", ""));
                        // Re-posting notification id 1 pushes the changed smallView text to the
                        // status bar.
                        service.startForeground(1, MainPlayService.notification);
                        // This restarts the progress loop that the pause removed.
                        PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 100);
                        PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_pause_holo_dark);
                    }
                }
            }
            // Any exception is swallowed, which also skips this super call and any steps not yet
            // done.
            super.onCallStateChanged(state, incomingNumber);
        } catch (Exception er) {
        }
    }
}
