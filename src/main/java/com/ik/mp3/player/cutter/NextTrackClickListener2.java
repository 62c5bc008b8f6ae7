/*
 * Skips to the next track of a queue kept in shared preferences as indexed keys (songname_N,
 * songpath_N and the like) plus size and position. It stops current playback in MainPlayService
 * and unmarks the old row in SongListFragment. It then picks the next index, random in shuffle
 * mode and otherwise wrapping at the end. It copies that track's fields into the "...Last" keys,
 * updates the mini-player views and album art, and starts MainPlayService again. All of this runs
 * through static fields of PlayerMainActivity, MainPlayService, PlayerDispPage and
 * SongListFragment, and every preference is committed before the service is started.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Random;

final class NextTrackClickListener2 implements View.OnClickListener {

    private PlayerMainActivity activity;

    NextTrackClickListener2(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A track change clears the flag that PlayPauseClickListener3 sets to 1 on pause.
            PlayerMainActivity.resumePending = 0;
            if (MainPlayService.mediaPlayer != null) {
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    MainPlayService.mediaPlayer.stop();

                    try {
                        // Cancels PlayerDispPage's pending progress updates; if its handler is
                        // null the call throws and is skipped.
                        PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    } catch (Exception ignored) {
                    }

                    try {
                        // Unmarks the old track's row with a false ListItem; a title not found
                        // gives indexOf -1, set throws, and only this row update is skipped.
                        int index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), false));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                    activity.stopService(new Intent(activity, MainPlayService.class));
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play);
                } else {
                    // The player exists but is idle, so the same unmarking and service stop run
                    // without calling stop() or cancelling progress updates.
                    try {
                        int index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                        SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), false));
                        SongListFragment.adapter.notifyDataSetChanged();
                    } catch (Exception ignored) {
                    }
                    activity.stopService(new Intent(activity, MainPlayService.class));
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play);
                }
            }

            activity.queuePosition = activity.prefs.getInt("position", 0);
            // Shuffle draws from [0, size) and redraws while the draw equals the current position
            // and size > 1: with size 5 and position 2, a draw of 2 is retried, and with size 1
            // the loop accepts 0. A size of 0 makes nextInt throw, so the outer catch only
            // restarts the service and position is left unchanged.
            if (activity.prefs.getInt("shuffle", 0) == 1) {
                Random random = new Random();
                int randomIndex;
                do {
                    randomIndex = random.nextInt(activity.prefs.getInt("size", 0));
                } while (randomIndex == activity.queuePosition && activity.prefs.getInt("size", 0) > 1);
                activity.queuePosition = randomIndex;
            } else if (activity.queuePosition == activity.prefs.getInt("size", 0) - 1) {
                activity.queuePosition = 0;
            } else {
                activity.queuePosition++;
            }

            // Each field falls back to an empty string when its indexed key is missing, and each
            // put is committed on its own.
            activity.prefsEditor.putString("songNameLast", activity.prefs.getString("songname_" + activity.queuePosition, "")).commit();
            activity.prefsEditor.putString("artistNameLast", activity.prefs.getString("artistnamearray_" + activity.queuePosition, "")).commit();
            activity.prefsEditor.putString("DurationLast", activity.prefs.getString("durationarray_" + activity.queuePosition, "")).commit();
            activity.prefsEditor.putString("pathLast", activity.prefs.getString("songpath_" + activity.queuePosition, "")).commit();
            activity.prefsEditor.putString("albumLast", activity.prefs.getString("albumnamearray_" + activity.queuePosition, "")).commit();
            // The new position is stored so that the next next or previous click starts from here.
            activity.prefsEditor.putInt("position", activity.queuePosition).commit();

            PlayerMainActivity.songNameView.setText(activity.prefs.getString("songname_" + activity.queuePosition, ""));
            PlayerMainActivity.artistNameView.setText(activity.prefs.getString("artistnamearray_" + activity.queuePosition, ""));
            PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.pause);

            // Marks the new track's row as playing with a true ListItem.
            try {
                int index = SongListFragment.songTitles.indexOf(activity.prefs.getString("songNameLast", ""));
                SongListFragment.songItems.set(index, new ListItem(activity.prefs.getString("songNameLast", ""), true));
                SongListFragment.adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }

            try {
                // The album id from finalalbumid_N is appended to the media store album-art URI. A
                // missing or non-numeric id makes parseInt throw, and "0" is then stored in
                // albumart.
                Uri artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Integer.parseInt(activity.prefs.getString("finalalbumid_" + activity.queuePosition, "")));
                activity.prefsEditor.putString("albumart", artUri.toString()).commit();
                com.squareup.picasso.Picasso.with(PlayerMainActivity.mainContext).load(artUri).placeholder(R.drawable.default_artwork)
                        .into(PlayerMainActivity.albumArtView);
            } catch (Exception e) {
                activity.prefsEditor.putString("albumart", "0").commit();
            } catch (OutOfMemoryError e) {
                activity.prefsEditor.putString("albumart", "0").commit();
            }

            // Started only after every preference above has been committed.
            activity.startService(new Intent(activity, MainPlayService.class));
        } catch (Exception e) {
            try {
                // On any failure above, the service is started anyway with whatever preferences
                // were committed before the failure.
                activity.startService(new Intent(activity, MainPlayService.class));
            } catch (Exception ignored) {
            }
        }
    }
}
