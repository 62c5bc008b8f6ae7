/*
 * Toggles playback for the mini-player's play/pause button, based on MainPlayService's static
 * MediaPlayer. When the player is playing, it saves the position, stops playback and progress
 * updates, sets play icons on three screens, unmarks the song's row, stops the service, flags a
 * pending resume and refreshes the widget. When a player exists but is idle, it marks the row and
 * starts the service. When there is no player, it clears the flag, sets the pause icon, marks the
 * row and starts the service. Any failure that escapes these steps falls into a catch that repeats
 * the start path.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class PlayPauseClickListener3 implements View.OnClickListener {

    private PlayerMainActivity activity;

    PlayPauseClickListener3(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            int index;
            if (MainPlayService.mediaPlayer != null) {
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    // The playback position in ms is stored in resumePosition before stop().
                    PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();

                    try {
                        // Pending progress updates on PlayerDispPage are cancelled; if its handler
                        // is null this throws and is skipped.
                        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    } catch (Exception ignored) {
                    }

                    MainPlayService.mediaPlayer.stop();

                    try {
                        // Each of these icons is set in its own try, so a null icon on one screen
                        // doesn't skip the rest.
                        PlayerDispPage.playButton.setBackgroundResource(R.drawable.play);
                    } catch (Exception ignored) {
                    }

                    try {
                        albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play);
                    } catch (Exception ignored) {
                    }

                    // If the title isn't in songTitles, indexOf gives -1, set throws, and only the
                    // row update is skipped.
                    try {
                        index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), false));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                    activity.stopService(new Intent(activity, MainPlayService.class));
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play);
                    // resumePending becomes 1 on pause and 0 when there is no player yet.
                    PlayerMainActivity.resumePending = 1;
                    // The widget is refreshed only on this pause path.
                    activity.updateWidget();
                } else {
                    try {
                        // The player is idle: the last song's row is marked as playing, the
                        // service is started and the button shows pause.
                        index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                    activity.startService(new Intent(activity, MainPlayService.class));
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.pause);
                }
            } else {
                // No player exists yet, so nothing is stopped and the track is started straight
                // away.
                PlayerMainActivity.resumePending = 0;
                PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.pause);
                try {
                    index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                    SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                    SongListFragment.adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                activity.startService(new Intent(activity, MainPlayService.class));
            }
        } catch (Exception e) {
            try {
                // Fallback for any failure in the branches above, for instance a throwing
                // stopService: it sets pause, marks the row and starts the service whichever
                // branch was taken.
                PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.pause);
                int index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                SongListFragment.adapter.notifyDataSetChanged();
                activity.startService(new Intent(activity, MainPlayService.class));
            } catch (Exception ignored) {
            }
        }
    }
}
