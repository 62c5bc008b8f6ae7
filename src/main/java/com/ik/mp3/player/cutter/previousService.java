/*
 * Service that moves playback to the previous track, or to a random different track when shuffle
 * is on. It reads the queue from the myPrefsKey preferences as indexed keys such as songname_N and
 * songpath_N. onStart stops any playing player and resets the play buttons, picks the new index,
 * and copies that track's details into the "Last" keys along with an album-art URI. It then tells
 * the player page, reloads MainPlayService's player from pathLast and starts it. On API 11 and
 * above it first updates the lock-screen metadata, both notification views and the foreground
 * notification. Any unguarded failure starts MainPlayService instead.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.Random;

public class previousService extends Service {

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Queue index of the track to play; it is read from and written back to the position
     * preference.
     */
    private int position;

    private String songName;
    private String songPath;
    private String albumName;
    private String artistName;
    private String duration;
    /**
     * Album id passed to PlayerDispPage.playSong; set to "0" when the id cannot be parsed.
     */
    private String albumId;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;

    }

    public void onCreate() {

        super.onCreate();

    }

    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);

        try {

            // Widgets are set up on every start, whereas playpauseToggleService does this once in
            // onCreate.
            Widget.setupWidgets(previousService.this,
                    AppWidgetManager.getInstance(previousService.this));
            prefs = previousService.this.getSharedPreferences("myPrefsKey",
                    MODE_PRIVATE);
            // Each put below is committed on its own, so the prefs reads that follow already see
            // the new values.
            prefsEditor = prefs.edit();

            try {

                // Only a playing player is stopped here; a null or idle player is left for the
                // reset further down.
                if (MainPlayService.mediaPlayer != null) {

                    if (MainPlayService.mediaPlayer.isPlaying()) {

                        MainPlayService.mediaPlayer.stop();

                        try {
                            PlayerDispPage.uiHandler
                                    .removeCallbacks(PlayerDispPage.progressUpdater);

                        } catch (Exception e) {

                        }

                        try {
                            PlayerDispPage.playButton
                                    .setBackgroundResource(R.drawable.play_song_btn);

                        } catch (Exception e) {

                        }

                        try {
                            PlayerMainActivity.playPauseButton
                                    .setBackgroundResource(R.drawable.play_song_btn);

                        } catch (Exception e) {

                        }

                        try {
                            albumArtistGenreDisplay.playPauseIcon
                                    .setBackgroundResource(R.drawable.play_song_btn);

                        } catch (Exception e) {

                        }

                    }
                }
            } catch (Exception e) {

            }

            position = prefs.getInt("position", 0);
            System.out.println("Before back Position: " + position);

            // With a queue size of 1 or less (0 when size is unset), position becomes 0.
            if (prefs.getInt("size", 0) > 1) {
                if (prefs.getInt("shuffle", 0) == 1) {

                    Random generator = new Random();
                    int p;

                    // Draws again until the pick differs from the current track. For example, with
                    // size 2 and position 1 the only accepted result is 0. A size above 1 always
                    // leaves another index to land on.
                    do {

                        p = generator.nextInt(prefs.getInt("size", 0));

                    } while (p == position);

                    position = p;

                } else {

                    // Wraps from the first track to the last: with size 5, position 0 becomes 4,
                    // and position 3 becomes 2.
                    if (position == 0) {

                        position = prefs.getInt("size", 0) - 1;
                    } else {

                        position--;
                    }

                }

            } else {

                position = 0;
            }

            System.out.println("Position: " + position);

            // Missing keys yield empty strings rather than throwing.
            albumName = prefs.getString("albumnamearray_" + position, "");
            artistName = prefs.getString("artistnamearray_" + position, "");
            songName = prefs.getString("songname_" + position, "");
            songPath = prefs.getString("songpath_" + position, "");
            duration = prefs.getString("durationarray_" + position, "");

            // The "Last" keys are what playpauseToggleService and the view updates below read
            // back.
            prefsEditor.putString("songNameLast", songName).commit();
            prefsEditor.putString("artistNameLast", artistName).commit();
            prefsEditor.putString("DurationLast", duration).commit();
            prefsEditor.putString("pathLast", songPath).commit();
            prefsEditor.putString("albumLast", albumName).commit();
            // Stores the new index so the next press continues from this track.
            prefsEditor.putInt("position", position).commit();

            try {
                Uri sArtworkUri = Uri
                        .parse("content://media/external/audio/albumart");

                Uri uri = ContentUris.withAppendedId(sArtworkUri, Integer
                        .parseInt(prefs.getString("finalalbumid_" + position,
                                "")));
                albumId = prefs.getString("finalalbumid_" + position, "");
                prefsEditor.putString("albumart", uri.toString()).commit();

            } catch (Exception e) {

                albumId = "0";
                prefsEditor.putString("albumart", "0").commit();
            } catch (OutOfMemoryError e) {

                prefsEditor.putString("albumart", "0").commit();

            }

            try {

                // Updates the player page; failures here are ignored so that the player below
                // still gets loaded.
                PlayerDispPage.playSong(songName, songPath, albumName,
                        artistName, duration, albumId);
            } catch (Exception e) {

            }

            // MediaPlayer accepts setDataSource only in the idle state, so the player is reset
            // first. A null player throws here, and the outer catch starts MainPlayService.
            MainPlayService.mediaPlayer.reset();
            MainPlayService.mediaPlayer.setDataSource(prefs.getString(
                    "pathLast", ""));
            // The synchronous prepare blocks until the file is ready, so start() can follow
            // without a callback.
            MainPlayService.mediaPlayer.prepare();

            if (android.os.Build.VERSION.SDK_INT >= 11) {

                try {
                    Bitmap artwork;
                    // Loads full-size art from the stored URI; "0" or a failed load falls back to
                    // the bundled artimage drawable.
                    try {
                        artwork = MediaStore.Images.Media.getBitmap(
                                getContentResolver(),
                                Uri.parse(prefs.getString("albumart", "0")));
                    } catch (Exception error) {
                        artwork = BitmapFactory.decodeResource(getResources(),
                                R.drawable.artimage);
                    }

                    try {

                        // Gives the lock screen the new title and artwork and sets it to playing;
                        // a null client throws and is ignored.
                        screenLockReceiver.remoteControlClient
                                .editMetadata(true)
                                .putString(
                                        MediaMetadataRetriever.METADATA_KEY_TITLE,
                                        prefs.getString("songNameLast", ""))
                                .putBitmap(
                                        RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,
                                        artwork).apply();
                        screenLockReceiver.remoteControlClient
                                .setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                    } catch (Exception e) {

                    }
                } catch (NoClassDefFoundError e) {

                } catch (Exception decodeError) {
                    // no fallback artwork either, so the lock screen metadata is skipped
                }

                // These view updates have no try of their own. A null view throws to the outer
                // catch, which then skips start() and the widget update.
                MainPlayService.bigView.setTextViewText(R.id.song_name_small_notification,
                        prefs.getString("songNameLast", ""));
                MainPlayService.bigView.setTextViewText(R.id.album_artist_small_notification,
                        prefs.getString("artistNameLast", ""));
                MainPlayService.bigView
                        .setImageViewUri(R.id.play_pause_button_small,
                                Uri.parse("android.resource://" + getPackageName()
                                        + "/drawable/click_pause_xml"));

                // The same "0" no-art marker written above selects the bundled thumbnail.
                if (!prefs.getString("albumart", "0").equals("0")) {

                    MainPlayService.bigView
                            .setImageViewUri(
                                    R.id.album_cover_small_notification,
                                    Uri.parse(prefs.getString("albumart", "0")));
                } else {

                    MainPlayService.bigView
                            .setImageViewUri(
                                    R.id.album_cover_small_notification,
                                    Uri.parse("android.resource://"
                                            + getPackageName()
                                            + "/drawable/artimage_normal_thump_small"));

                }

                // For Small view

                MainPlayService.smallView.setTextViewText(
                        R.id.song_name_small_notification,
                        prefs.getString("songNameLast", ""));
                MainPlayService.smallView.setTextViewText(
                        R.id.album_artist_small_notification,
                        prefs.getString("artistNameLast", ""));
                MainPlayService.smallView
                        .setImageViewUri(R.id.play_pause_button_small,
                                Uri.parse("android.resource://" + getPackageName()
                                        + "/drawable/click_pause_xml"));

                if (!prefs.getString("albumart", "0").equals("0")) {

                    MainPlayService.smallView.setImageViewUri(
                            R.id.album_cover_small_notification, Uri.parse(prefs
                                    .getString("albumart", "0")));
                } else {

                    MainPlayService.smallView
                            .setImageViewUri(
                                    R.id.album_cover_small_notification,
                                    Uri.parse("android.resource://"
                                            + getPackageName()
                                            + "/drawable/artimage_normal_thump_small"));

                }

                // Posts the notification with the updated views and keeps the service in the
                // foreground under id 1.
                startForeground(1, MainPlayService.notification);

            }

            // Playback starts on every API level, after the lock-screen update attempt, whose
            // failures are all swallowed above.
            MainPlayService.mediaPlayer.start();

            // The widgets are updated only after playback has started.
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(this);
            prefs.getString("songNameLast", "");
            Widget.updateWidgets(this,appWidgetManager);

        } catch (Exception e) {

            // Fallback when any unguarded step above throws, for example a null player or an
            // unreadable path.
            startService(new Intent(previousService.this, MainPlayService.class));
        }

    }
}
