/*
 * Moves playback to the next track in PlayerDispPage's parallel song lists, wrapping to the first
 * track after the last. The order is: stop the current MainPlayService, advance currentPosition,
 * save the new track's details to SharedPreferences, then restart the service and call playSong.
 * Other listeners use the same static playback state: resumePending, playbackMode, mediaPlayer and
 * the list adapters. All six lists (names, artists, durations, paths, albums, icons) must stay
 * aligned by index.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class NextTrackClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    NextTrackClickListener(PlayerDispPage page) {
        this.page = page;
    }

    public final void onClick(View v) {
        try {
            // Clears the resume flag that PlayPauseClickListener sets when pausing, because a
            // different track is about to start.
            PlayerMainActivity.resumePending = 0;
            if (MainPlayService.mediaPlayer != null) {
                // playbackMode 1 is the paused state set by PlayPauseClickListener. Only this
                // branch also cancels the pending progress updater; otherwise both branches do the
                // same work.
                if (MainPlayService.mediaPlayer.isPlaying() || PlayerDispPage.playbackMode == 1) {
                    try {
                        // If the saved name is not in songTitles, indexOf returns -1, set throws,
                        // and the catch skips the list refresh without stopping the track change.
                        int last = SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(last, new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.page.stopService(new Intent(this.page, MainPlayService.class));
                    PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                } else {
                    try {
                        int last = SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(last, new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.page.stopService(new Intent(this.page, MainPlayService.class));
                }
            }
            // Advance to the next song, wrapping around at the end of the list
            if (PlayerDispPage.songNames.size() > 1) {
                // For example, with 5 songs, position 4 wraps to 0 and position 2 moves to 3. A
                // list with one or no songs always lands on 0.
                if (PlayerDispPage.currentPosition == PlayerDispPage.songNames.size() - 1) {
                    PlayerDispPage.currentPosition = 0;
                } else {
                    PlayerDispPage.currentPosition++;
                }
            } else {
                PlayerDispPage.currentPosition = 0;
            }
            try {
                // The prefs are written before the service restarts. From here on, songNameLast
                // names the new track.
                PlayerDispPage.prefsEditor.putString("songNameLast", PlayerDispPage.songNames.get(PlayerDispPage.currentPosition)).commit();
                PlayerDispPage.prefsEditor.putString("artistNameLast", PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition)).commit();
                PlayerDispPage.prefsEditor.putString("DurationLast", PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition)).commit();
                PlayerDispPage.prefsEditor.putString("pathLast", PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition)).commit();
                PlayerDispPage.prefsEditor.putInt("position", PlayerDispPage.currentPosition).commit();
                try {
                    PlayerDispPage.prefsEditor.putString("albumart", ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), (long) Integer.parseInt(PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition))).toString()).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A non-numeric or missing icon stores "0" instead of a URI.
                    PlayerDispPage.prefsEditor.putString("albumart", "0").commit();
                } catch (OutOfMemoryError e) {
                    PlayerDispPage.prefsEditor.putString("albumart", "0").commit();
                }
                try {
                    // This stops the service again if mediaPlayer is still set. Because
                    // songNameLast was just overwritten, the list row rebuilt with a false flag is
                    // now the new track's row, not the old one's.
                    if (MainPlayService.mediaPlayer != null) {
                        if (MainPlayService.mediaPlayer.isPlaying()) {
                            PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                            try {
                                int last = SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", ""));
                                SongListFragment.songItems.set(last, new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                                SongListFragment.adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.page.stopService(new Intent(this.page, MainPlayService.class));
                        } else {
                            try {
                                int last = SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", ""));
                                SongListFragment.songItems.set(last, new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                                SongListFragment.adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.page.stopService(new Intent(this.page, MainPlayService.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // playSong receives all six list entries at currentPosition. An empty list throws
                // here, and the generic catch below only prints it.
                this.page.startService(new Intent(this.page, MainPlayService.class));
                PlayerDispPage.playSong(PlayerDispPage.songNames.get(PlayerDispPage.currentPosition), PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition), PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition), PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition), PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition), PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition));
                // The progress updater is posted to run after 1000 ms.
                PlayerDispPage.uiHandler.postDelayed(PlayerDispPage.progressUpdater, 1000);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }
        } catch (Exception e) {
            // If any step outside the inner handlers fails, the service is still started so
            // playback can continue.
            e.printStackTrace();
            this.page.startService(new Intent(this.page, MainPlayService.class));
        }
    }
}
