/*
 * Started service that ends playback. It stops the progress loop and MainPlayService, sets each
 * screen's play button back to the play icon and stops the player if it is playing. It then
 * refreshes the widgets, zeroes PlayerState.lastPosition, stops the previous, forward and
 * play/pause services, and finally stops itself. Each UI step has its own try, so a failure on one
 * screen does not block the steps after it.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class mp3StopService extends Service {
    private SharedPreferences prefs;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before the first onStart, so prefs is set before it is read below.
        prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        try {
            // The progress loop is removed first, so it no longer polls the player while it is
            // being stopped.
            PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
        } catch (Exception e) {
        }
        try {
            // mediaPlayer is a static field, so it can still be reached below after
            // MainPlayService is stopped.
            mp3StopService.this.stopService(new Intent(
                    mp3StopService.this, MainPlayService.class));
            try {
                PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_play_holo_dark);
            } catch (Exception e) {
            }
            try {
                playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.button_play_holo_dark);
            } catch (Exception e) {
            }
            try {
                PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_play_holo_dark);
            } catch (Exception e) {
            }
            try {
                albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_play_holo_dark);
            } catch (Exception e) {
            }
            try {
                // Only a playing player is stopped; a paused one is left as it is.
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    MainPlayService.mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(mp3StopService.this);
            prefs.getString("songNameLast", "");
            Widget.updateWidgets(mp3StopService.this,
                    appWidgetManager);
            // The remembered playback position is reset to 0.
            PlayerState.lastPosition = 0;
            try {
                // The progress loop is removed again once the other steps have run.
                PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                PlayerDispPage.playButton.setBackgroundResource(R.drawable.button_play_holo_dark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception er) {
        }
        // Each of these services is stopped in its own try, so one failure does not keep the
        // others running.
        try {
            mp3StopService.this.stopService(new Intent(
                    mp3StopService.this, previousService.class));
        } catch (Exception er) {
        }
        try {
            mp3StopService.this.stopService(new Intent(
                    mp3StopService.this, forwardService.class));
        } catch (Exception er) {
        }
        try {
            mp3StopService.this
                    .stopService(new Intent(mp3StopService.this,
                            playpauseToggleService.class));
        } catch (Exception er) {
        }
        // The service stops itself after each start, so every stop request runs this whole
        // sequence once.
        mp3StopService.this.stopSelf();
    }

}
