/*
 * Prepares a MediaPlayer for the activity's audio file on a background thread, after loading
 * seekAccurate from the activity's private preferences. An IOException during setup releases the
 * player and posts a ReadErrorNotifier to the handler. Any other Exception or OutOfMemoryError
 * ends the thread silently.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

final class PlayerPrepareThread extends Thread {
	mp3CutterActivity activity;
		
    PlayerPrepareThread(mp3CutterActivity someActivity) {
		activity = someActivity;
	}		
    
	@Override
	public final void run() {
        try {
            activity.seekAccurate = SettingsLoader.load(activity.getPreferences(Context.MODE_PRIVATE));

            System.out.println("Seek test done, creating media player.");
            final MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(activity.audioFile.getAbsolutePath());
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare() is the synchronous variant and blocks this thread until the player is
                // ready or fails.
                player.prepare();
                // Only stored after prepare() succeeds, so a failed file leaves player
                // unchanged, and the new MediaPlayer is released.
                activity.player = player;
            } catch (final IOException e) {
                player.release();
                final ReadErrorNotifier errorNotifier = new ReadErrorNotifier(this, e);
                activity.handler.post(errorNotifier);
            }
        } catch (final Exception ignored) {
        } catch (final OutOfMemoryError ignored) { }
	}
}
