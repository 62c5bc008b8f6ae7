/*
 * Skips to the next song of the current playlist. If a song is playing, it stops the player,
 * resets the play icons on the other screens, unmarks the playing row and stops MainPlayService.
 * It then picks the next index from the "position", "size" and "shuffle" preferences, copies that
 * song's per-index keys into the *Last keys, updates the now-playing views and album art, starts
 * the service and marks the new row. Every exception is swallowed by the outer catch.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Random;

final class NextSongListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    NextSongListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            // Cleared so a later play does not treat the change as resuming a paused song.
            PlayerMainActivity.resumePending = 0;
            if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying()) {
                MainPlayService.mediaPlayer.stop();
                // Each UI update sits in its own try, so one failing view does not skip the rest,
                // including stopping the service.
                try {
                    PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                } catch (Exception e) {
                }
                try {
                    PlayerDispPage.playButton.setBackgroundResource(R.drawable.gplay);
                } catch (Exception e2) {
                }
                try {
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.gplay);
                } catch (Exception e3) {
                }
                try {
                    // indexOf gives -1 when the last song name is not in songNames, and set(-1)
                    // then throws into this catch.
                    int prevIndex = playlistSongsDisp.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
                    playlistSongsDisp.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), false));
                    playlistSongsDisp.songAdapter.notifyDataSetChanged();
                } catch (Exception e4) {
                }
                activity.stopService(new Intent(activity, MainPlayService.class));
            }
            activity.songPosition = activity.prefs.getInt("position", 0);
            if (activity.prefs.getInt("shuffle", 0) == 1) {
                Random random = new Random();
                // Pick a random song other than the current one
                do {
                    // A size of 0 makes nextInt throw, and the outer catch then ends the whole
                    // click.
                    activity.songPosition = random.nextInt(activity.prefs.getInt("size", 0));
                } while (activity.songPosition == activity
                        .prefs
                        .getInt("position", 0) && activity.prefs.getInt("size", 0) > 1);
            } else if (activity.songPosition == activity.prefs.getInt("size", 0) - 1) {
                // Wraps from the last index to the first; for example, with size 5, position 4
                // becomes 0, while position 2 becomes 3 in the branch below.
                activity.songPosition = 0;
            } else {
                activity.songPosition++;
            }
            // Per-song data is stored under indexed keys such as "songname_3", and each value is
            // copied into its *Last key. A missing key gives an empty string.
            activity.prefsEditor.putString("songNameLast", activity.prefs.getString("songname_" +
                    activity.songPosition, "")).commit();
            activity.prefsEditor.putString("artistNameLast", activity.prefs.getString("artistnamearray_" +
                    activity.songPosition, "")).commit();
            activity.prefsEditor.putString("DurationLast", activity.prefs.getString("durationarray_" +
                    activity.songPosition, "")).commit();
            activity.prefsEditor.putString("pathLast", activity.prefs.getString("songpath_" +
                    activity.songPosition, "")).commit();
            activity.prefsEditor.putString("albumLast", activity.prefs.getString("albumnamearray_" +
                    activity.songPosition, "")).commit();
            // All keys are committed before startService below.
            activity.prefsEditor.putInt("position", activity.songPosition).commit();
            playlistSongsDisp.nowPlayingTitle.setText(activity.prefs.getString("songname_" + activity.songPosition, ""));
            playlistSongsDisp.nowPlayingArtist.setText(activity.prefs.getString("artistnamearray_" + activity.songPosition, ""));
            playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.gpause);
            try {
                // Album art URI is the albumart base with the album id appended; an empty or
                // non-numeric "finalalbumid_" value makes parseInt throw.
                Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content" +
                        "://media" +
                        "/external" +
                        "/audio" +
                        "/albumart"),
                        Integer.parseInt(activity.prefs.getString("finalalbumid_" + activity.songPosition, "")));
                com.squareup.picasso.Picasso.with(activity.getApplicationContext()).load(albumArtUri).placeholder(R.drawable.albumart_fallback).into(playlistSongsDisp.albumArt);
                activity.prefsEditor.putString("albumart", albumArtUri.toString()).commit();
            } catch (Exception e5) {
                // On failure, "albumart" is set to "0" instead of a URI.
                activity.prefsEditor.putString("albumart", "0").commit();
            } catch (OutOfMemoryError e6) {
                activity.prefsEditor.putString("albumart", "0").commit();
            }
            activity.startService(new Intent(activity, MainPlayService.class));
            // This lookup is outside an inner try, so a missing name ends the click here, after
            // the service has already started.
            int prevIndex = playlistSongsDisp.songNames.indexOf(activity.prefs.getString("songNameLast", ""));
            playlistSongsDisp.songItems.set(prevIndex, new ListItem(activity.prefs.getString("songNameLast", ""), true));
            playlistSongsDisp.songAdapter.notifyDataSetChanged();
        } catch (Exception e7) {
        }
    }
}
