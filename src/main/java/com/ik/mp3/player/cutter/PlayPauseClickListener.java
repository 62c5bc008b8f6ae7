/*
 * Toggles playback for PlayerDispPage's current track through MainPlayService and keeps the
 * play/pause images on several screens in step. With no player, or with a player that is not
 * playing, it starts the service, plays the current track via playSong, and schedules the progress
 * updater. With a playing player, it records the position, pauses, stops the service, sets
 * playbackMode to 1 and switches the buttons to the start image. Any failure falls back to one
 * more attempt to start and play.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    PlayPauseClickListener(PlayerDispPage page) {
        this.page = page;
    }

    public final void onClick(View v) {
        try {
            // A null mediaPlayer means nothing is loaded yet, so the track at currentPosition is
            // played from scratch.
            if (MainPlayService.mediaPlayer == null) {
                this.page.startService(new Intent(this.page, MainPlayService.class));
                PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 1000);
                PlayerDispPage.playButton.setBackgroundResource(R.drawable.player_pause);
                PlayerDispPage.playSong(PlayerDispPage.songNames.get(PlayerDispPage.currentPosition), PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition), PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition), PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition), PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition), PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition));
                PlayerDispPage.songListAdapter.notifyDataSetChanged();
            } else if (MainPlayService.mediaPlayer.isPlaying()) {
                // resumePending 1 flags for PlayerMainActivity that a paused position is waiting.
                // NextTrackClickListener resets it to 0.
                PlayerMainActivity.resumePending = 1;
                // Saves the playback position in resumePosition before pausing, so it can be read after
                // the service stops.
                PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
                MainPlayService.mediaPlayer.pause();
                try {
                    int last = SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", ""));
                    SongListFragment.songItems.set(last, new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                    SongListFragment.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The service is stopped only after pause and getCurrentPosition, because those
                // calls need the player to still exist.
                this.page.stopService(new Intent(this.page, MainPlayService.class));
                PlayerDispPage.songListAdapter.notifyDataSetChanged();
                // playbackMode 1 marks the paused state; NextTrackClickListener checks it to
                // cancel the progress updater.
                PlayerDispPage.playbackMode = 1;
                PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                PlayerDispPage.playButton.setBackgroundResource(R.drawable.player_start_black);
                try {
                    // The button on each other screen is updated in its own try block, so if one
                    // screen's button is missing, the remaining images are still switched.
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.player_start_black);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.player_start_black);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.player_start_black);
                } catch (Exception e) {
                }
                // The widget is refreshed only on pause; the play paths do not call updateWidget.
                this.page.updateWidget();
            } else {
                // This resets playbackMode to 0 and restarts the current track through playSong,
                // like the null-player branch.
                PlayerDispPage.playbackMode = 0;
                this.page.startService(new Intent(this.page, MainPlayService.class));
                PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 1000);
                PlayerDispPage.playButton.setBackgroundResource(R.drawable.player_pause);
                PlayerDispPage.playSong(PlayerDispPage.songNames.get(PlayerDispPage.currentPosition), PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition), PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition), PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition), PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition), PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition));
                PlayerDispPage.songListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // On any failure, it retries one more start-and-play. If that also fails, the error is
            // silently dropped.
            e.printStackTrace();
            try {
                this.page.startService(new Intent(this.page, MainPlayService.class));
                PlayerDispPage.playSong(PlayerDispPage.songNames.get(PlayerDispPage.currentPosition), PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition), PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition), PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition), PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition), PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition));
                PlayerDispPage.songListAdapter.notifyDataSetChanged();
            } catch (Exception e1) {
            }
        }
    }
}
