/*
 * A started service that moves playback to the next track, or to a random different track when
 * shuffle is on, using a queue stored in the myPrefsKey preferences as size, position and
 * per-index keys. Each start stops the shared MainPlayService player if it is playing, resets play
 * buttons on several screens and records the new track under the *Last keys. It then reloads and
 * starts the player, refreshes lock-screen metadata and the notification views, and updates
 * widgets. If a main step throws, it starts MainPlayService instead.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.Random;

public class forwardService extends Service {

    /**
     * Details of the track being switched to, filled from preferences on each start; albumId
     * becomes "0" when the stored id is missing or not a number.
     */
    private String albumName, artistName, songName, songPath, durationText, albumId;
    private int position;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is offered, so the service is used through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // Moves to the next song (or a random one when shuffle is on) and starts playing it.
    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
        try {
            Widget.setupWidgets(forwardService.this, AppWidgetManager.getInstance(forwardService.this));

            prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            boolean stopped = false;
            try {
                // Stopping is tried only when a player exists and is playing; a paused player is
                // left for the reset further down.
                if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying()) {
                    MainPlayService.mediaPlayer.stop();
                    stopped = true;
                }
            } catch (Exception e) {
            }

            // Only reset the play buttons when playback was actually stopped
            if (stopped) {
                try {
                    PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                } catch (Exception e) {
                }

                try {
                    playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.click_play_xml);
                } catch (Exception e) {
                }

                try {
                    PlayerDispPage.playButton.setBackgroundResource(R.drawable.click_play_xml);
                } catch (Exception e) {
                }

                try {
                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.click_play_xml);
                } catch (Exception e) {
                }

                try {
                    albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.click_play_xml);
                } catch (Exception e) {
                }

            }

            // Index of the track that was playing; the next index comes from it and the stored
            // queue size.
            position = prefs.getInt("position", 0);

            if (prefs.getInt("size", 0) > 1) {

                // The draw repeats until it differs from the current index, which can end only
                // because size is above 1 here; with size 4 and position 2 the result is 0, 1 or
                // 3.
                if (prefs.getInt("shuffle", 0) == 1) {
                    int next;

                    Random rng = new Random();
                    do {
                        next = rng.nextInt(prefs.getInt("size", 0));
                    } while (next == position);
                    position = next;

                } else {

                    // In order, the last index wraps to the start: with size 5, position 4 becomes
                    // 0 and position 2 becomes 3.
                    if (position != prefs.getInt("size", 0) - 1) {
                        position = position + 1;
                    } else {
                        position = 0;
                    }

                }

            } else {
                // A queue of zero or one track always plays index 0.
                position = 0;
            }

            System.out.println("Position: " + position);

            // Per-track data sits under a key prefix plus the index, e.g. songpath_3; a missing
            // key gives an empty string.
            albumName = prefs.getString("albumnamearray_" + position, "");

            artistName = prefs.getString("artistnamearray_" + position, "");

            songName = prefs.getString("songname_" + position, "");

            songPath = prefs.getString("songpath_" + position, "");

            durationText = prefs.getString("durationarray_" + position, "");

            // The *Last keys and position record the new current track; songNameLast,
            // artistNameLast and pathLast are read back later in this method.
            prefsEditor.putString("songNameLast", songName).commit();
            prefsEditor.putString("artistNameLast", artistName).commit();
            prefsEditor.putString("DurationLast", durationText).commit();
            prefsEditor.putString("pathLast", songPath).commit();
            prefsEditor.putString("albumLast", albumName).commit();
            prefsEditor.putInt("position", position).commit();

            try {
                Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                Uri uri = ContentUris.withAppendedId(sArtworkUri,
                        Integer.parseInt(prefs.getString("finalalbumid_" + position, "")));
                albumId = prefs.getString("finalalbumid_" + position, "");
                prefsEditor.putString("albumart", uri.toString()).commit();

                System.out.println("album art: " + prefs.getString("albumart", "0"));

            } catch (Exception e) {
                // "0" marks missing art; the notification code below checks for it and uses a
                // bundled image instead.
                prefsEditor.putString("albumart", "0").commit();
                albumId = "0";
            } catch (OutOfMemoryError o) {
                prefsEditor.putString("albumart", "0").commit();
                albumId = "0";
            }

            try {
                // An exception from PlayerDispPage.playSong is ignored, so the player below still
                // switches tracks.
                PlayerDispPage.playSong(songName, songPath, albumName, artistName, durationText,
                        albumId);
            } catch (Exception e) {
            }

            // MediaPlayer needs reset before setDataSource because it may still be started, paused
            // or stopped; prepare runs synchronously and must finish before start.
            MainPlayService.mediaPlayer.reset();

            MainPlayService.mediaPlayer.setDataSource(prefs.getString("pathLast", ""));

            MainPlayService.mediaPlayer.prepare();

            // Everything in this block, including the foreground notification, runs only on API 11
            // and above.
            if (Build.VERSION.SDK_INT >= 11) {

                Bitmap bm;
                try {
                    try {
                        // When the stored art URI cannot be loaded, for example the "0" marker,
                        // the lock-screen icon resource is used.
                        bm = MediaStore.Images.Media
                                .getBitmap(getContentResolver(), Uri.parse(prefs.getString("albumart", "0")));

                    } catch (Exception e) {
                        bm = BitmapFactory.decodeResource(getResources(), R.drawable.music_icon_lock_screen);
                    }

                    // NoClassDefFoundError is caught too, so a missing RemoteControlClient class
                    // does not stop the track switch.
                    screenLockReceiver.remoteControlClient.editMetadata(true)
                            .putString(MediaMetadataRetriever.METADATA_KEY_TITLE,
                                    prefs.getString("songNameLast", ""))
                            .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bm).apply();
                    screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                } catch (Exception e) {
                } catch (NoClassDefFoundError e) {
                }

                // The big and small notification layouts get the same updates: title, artist, the
                // pause icon because playback is starting, and the album art or a default image.
                MainPlayService.bigView.setTextViewText(R.id.song_name_small_notification, prefs.getString("songNameLast", ""));
                MainPlayService.bigView.setTextViewText(R.id.album_artist_small_notification, prefs.getString("artistNameLast", ""));
                MainPlayService.bigView.setImageViewUri(R.id.play_pause_button_small,
                        Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "click_pause_xml"));
                if (!prefs.getString("albumart", "0").equals("0")) {
                    MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification,
                            Uri.parse(prefs.getString("albumart", "0")));
                } else {
                    MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(
                            "android.resource://" + getPackageName() + "/drawable/" + "artimage_normal_thump_small"));

                }

                MainPlayService.smallView.setTextViewText(R.id.song_name_small_notification, prefs.getString("songNameLast", ""));
                MainPlayService.smallView.setTextViewText(R.id.album_artist_small_notification, prefs.getString("artistNameLast", ""));
                MainPlayService.smallView.setImageViewUri(R.id.play_pause_button_small,
                        Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "click_pause_xml"));

                if (!prefs.getString("albumart", "0").equals("0")) {
                    MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification,
                            Uri.parse(prefs.getString("albumart", "0")));

                } else {
                    MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(
                            "android.resource://" + getPackageName() + "/drawable/" + "artimage_normal_thump_small"));
                }

                // The views are updated before this call so that the posted foreground
                // notification shows the new track.
                startForeground(1, MainPlayService.notification);

            }

            MainPlayService.mediaPlayer.start();

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(forwardService.this);

            String songNameLast = prefs.getString("songNameLast", "");

            Widget.updateWidgets(forwardService.this, appWidgetManager);

        } catch (Exception e) {
            // Any exception in the steps above, for example a null MainPlayService.mediaPlayer at
            // reset, ends here and starts MainPlayService.
            Intent i = new Intent(forwardService.this, MainPlayService.class);
            startService(i);
        }

    }

}
