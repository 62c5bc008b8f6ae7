/*
 * Forwards the media player's completion event to the activity's onPlaybackComplete; synchronized
 * only orders calls made through this one listener instance.
 */
package com.ik.mp3.player.cutter;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private mp3CutterActivity activity;

    PlaybackCompletionListener(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        activity.onPlaybackComplete();
    }
}
