/*
 * Toggles playback from the album, artist, genre and folder screen through the static player in
 * MainPlayService, and updates the play/pause icons of the screens it can reach. The row of the
 * last played song, found by the name stored under "songNameLast" in the activity's prefs, is
 * rebuilt as playing or not, and the list adapter is told to redraw. Pausing saves the position in
 * PlayerMainActivity, stops the player and stops the service. Resuming or starting only starts the
 * service and marks the row and icon as playing.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

/**
 * Play/pause button of the album, artist, genre and folder screen. Three cases: player playing (pause), player present
 * but not playing (start), no player (start).
 */
final class PlayPauseClickListener2 implements View.OnClickListener{
    private albumArtistGenreDisplay activity;
    
    PlayPauseClickListener2(albumArtistGenreDisplay activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            if (MainPlayService.mediaPlayer != null) {
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    try {
                        // Any exception here, such as from an unset static of PlayerDispPage, is
                        // ignored so the pause still goes through.
                        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    } catch (Exception e) {
                    }
                    // Position is read before stop() and kept in PlayerMainActivity.resumePosition.
                    PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
                    MainPlayService.mediaPlayer.stop();
                    try {
                        // indexOf gives -1 when the last song is not in the current list; set then
                        // throws, and the catch leaves the list as it is.
                        int prevIndex = albumArtistGenreDisplay.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
                        albumArtistGenreDisplay.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), false));
                        albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
                    } catch (Exception e2) {
                    }
                    activity.stopService(new Intent(activity, MainPlayService.class));
                    try {
                        PlayerDispPage.playButton.setBackgroundResource(R.drawable.gplay);
                    } catch (Exception e3) {
                    }
                    try {
                        PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.gplay);
                    } catch (Exception e4) {
                    }
                    albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play);
                    // Set to 1 together with the saved resumePosition; the no-player branch below
                    // sets it back to 0.
                    PlayerMainActivity.resumePending = 1;
                    activity.refreshWidget();
                } else {
                    // The player exists but is not playing: the service is started again, and the
                    // row and icon switch to playing.
                    activity.startService(new Intent(activity, MainPlayService.class));
                    try {
                        int prevIndex = albumArtistGenreDisplay.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
                        albumArtistGenreDisplay.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                        albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
                    } catch (Exception e5) {
                    }
                    albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.pause);
                }
            } else {
                PlayerMainActivity.resumePending = 0;
                albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.pause);
                try {
                    int prevIndex = albumArtistGenreDisplay.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
                    albumArtistGenreDisplay.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                    albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
                } catch (Exception e6) {
                }
                activity.startService(new Intent(activity, MainPlayService.class));
            }
        } catch (Exception e7) {
            // Any exception from the steps above, for example isPlaying on a player in a bad
            // state, falls back to starting the service and marking the row playing. This path
            // changes neither resumePending nor the icon.
            activity.startService(new Intent(activity, MainPlayService.class));
            try {
                int prevIndex = albumArtistGenreDisplay.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
                albumArtistGenreDisplay.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
            } catch (Exception e8) {
            }
        }
    }
}
