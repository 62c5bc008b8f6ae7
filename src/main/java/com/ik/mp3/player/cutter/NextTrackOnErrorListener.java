/*
 * Recovers from a MediaPlayer error by choosing another track from the playlist kept in
 * SharedPreferences, where each field is stored under a key ending in its index, such as
 * "songpath_3". The chosen track's fields are copied into the "...Last" keys first, and every
 * later step reads those keys back. It then refreshes the player page and the play buttons on
 * other screens. It rebuilds the shared static player from pathLast and updates the lock-screen
 * controls, both notification views and the widget. An exception or OutOfMemoryError anywhere
 * aborts the remaining steps without a report, and the method still returns true.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.Random;

final class NextTrackOnErrorListener implements MediaPlayer.OnErrorListener {

    /**
     * Supplies prefs and prefsEditor, the content resolver and resources, startForeground and
     * updateWidget.
     */
    private MainPlayService service;

    NextTrackOnErrorListener(MainPlayService service) {
        this.service = service;
    }

    // Moves on to another track after a playback error, following the repeat mode.
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            int currentIndex = service.prefs.getInt("position", 0);

            // A playlist of 0 or 1 tracks is left alone. The shuffle loops below need this,
            // because with one track the only index they can draw equals the current one and they
            // would never end.
            if (service.prefs.getInt("size", 0) > 1) {
                // Repeat mode: 1 stops at the last track, 2 replays the current track, 3 wraps to
                // the start. Any other value does nothing. The default is 1.
                switch (service.prefs.getInt("repeat", 1)) {
                    case 1:
                        int newindex = currentIndex;
                        // On the last track playback stops there, unless shuffle picks another.
                        if (currentIndex != service.prefs.getInt("size", 0) - 1 || service.prefs.getInt("shuffle", 0) == 1) {
                            if (service.prefs.getInt("shuffle", 0) == 1) {
                                Random rand = new Random();
                                // The draw repeats until it differs from the current index, which
                                // must happen because size is at least 2. With size 2 and current
                                // index 0, the only result that ends the loop is 1.
                                do {
                                    newindex = rand.nextInt(service.prefs.getInt("size", 0));
                                } while (newindex == currentIndex);
                            } else {
                                newindex = currentIndex + 1;
                            }
                        } else {
                            break;
                        }
                        // Each commit writes synchronously, so the prefs reads further down
                        // already see the new track.
                        service.prefsEditor.putString("songNameLast", service.prefs.getString("songname_" + newindex, "")).commit();
                        service.prefsEditor.putString("artistNameLast", service.prefs.getString("artistnamearray_" + newindex, "")).commit();
                        service.prefsEditor.putString("DurationLast", service.prefs.getString("durationarray_" + newindex, "")).commit();
                        service.prefsEditor.putString("pathLast", service.prefs.getString("songpath_" + newindex, "")).commit();
                        service.prefsEditor.putString("albumLast", service.prefs.getString("albumnamearray_" + newindex, "")).commit();
                        service.prefsEditor.putInt("position", newindex).commit();
                        try {
                            // The album id stored for the track is appended to the MediaStore
                            // album-art URI. A missing id is an empty string, so parseInt throws
                            // and "0" is stored instead; later steps treat "0" as no artwork.
                            Uri sArtworkUri = Uri
                                    .parse("content://media/external/audio/albumart");
                            Uri uri = ContentUris.withAppendedId(sArtworkUri,
                                    Integer.parseInt(service.prefs.getString("finalalbumid_" + newindex, "")));
                            service.prefsEditor.putString("albumart", uri.toString()).commit();
                        } catch (Exception e) {
                            service.prefsEditor.putString("albumart", "0").commit();
                        } catch (OutOfMemoryError oom) {
                            service.prefsEditor.putString("albumart", "0").commit();
                        }
                        // The player-page views sit in their own try, so a failure here does not
                        // stop the track from playing.
                        try {
                            PlayerDispPage.currentPosition = newindex;
                            PlayerDispPage.titleView.setText(service.prefs.getString("songNameLast", ""));
                            PlayerDispPage.artistView.setText(service.prefs.getString("artistNameLast", ""));
                            // DurationLast holds milliseconds. For example, 215000 gives 215 s,
                            // which is 3 min 35 s and shows as "03:35". A parse failure also skips
                            // the cover pager update below.
                            int dur = Integer.parseInt(service.prefs.getString("DurationLast", ""));
                            int totalsec = dur / 1000;
                            int minute = totalsec / 60;
                            int sec = totalsec % 60;
                            DecimalFormat df = new DecimalFormat("00");
                            String minDD = df.format(minute);
                            String secDD = df.format(sec);
                            PlayerDispPage.durationView.setText(minDD + ":" + secDD);
                            PlayerDispPage.coverPager.setCurrentItem(newindex);
                        } catch (Exception e) {
                        }
                        try {
                            PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_pause_holo_dark);
                        } catch (Exception e) {
                        }
                        try {
                            albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_pause_holo_dark);
                        } catch (Exception e) {
                        }
                        // The error leaves the player in the Error state, and setDataSource is
                        // only allowed after reset returns it to Idle. prepare is synchronous and
                        // blocks until the file is ready.
                        MainPlayService.mediaPlayer.reset();
                        MainPlayService.mediaPlayer.setDataSource(service.prefs.getString("pathLast", ""));
                        MainPlayService.mediaPlayer.prepare();
                        MainPlayService.mediaPlayer.start();
                        // Lock-screen controls and the foreground notification are refreshed only
                        // on API 11 and above. On older platforms only the widget update at the
                        // end runs.
                        if (Build.VERSION.SDK_INT >= 11) {
                            try {
                                // Registering the media buttons is wrapped separately, and
                                // NoClassDefFoundError is caught, so a platform that lacks the
                                // classes involved still goes on to the metadata step.
                                screenLockReceiver.registerMediaButton(service);
                            } catch (Exception e) {
                            } catch (NoClassDefFoundError er) {
                            }

                            try {
                                Bitmap bitm = null;
                                try {
                                    // Artwork is loaded from the stored albumart URI. Any failure,
                                    // including the "0" marker that is not a content URI, falls
                                    // back to the bundled default_artwork bitmap.
                                    bitm = MediaStore.Images.Media.getBitmap(service.getContentResolver(),
                                            Uri.parse(service.prefs.getString("albumart", "0")));
                                } catch (Exception e) {
                                    bitm = BitmapFactory.decodeResource(service.getResources(),
                                            R.drawable.default_artwork);
                                }
                                // editMetadata(true) starts from empty metadata, so no field of
                                // the previous track is kept.
                                screenLockReceiver.remoteControlClient.editMetadata(true)
                                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, service.prefs.getString("songNameLast", ""))
                                        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitm)
                                        .apply();
                                screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                            } catch (Exception e) {
                            } catch (NoClassDefFoundError er) {
                            }

                            // Both notification views show the "...Last" keys.
                            try {
                                MainPlayService.bigView.setTextViewText(R.id.song_name_small_notification,
                                        service.prefs.getString("songNameLast", ""));
                                MainPlayService.bigView.setTextViewText(R.id.album_artist_small_notification,
                                        service.prefs.getString("artistNameLast", ""));
                                MainPlayService.bigView.setImageViewUri(R.id.play_pause_button_small,
                                        Uri.parse("android.resource://"
                                                + service.getPackageName()
                                                + "/drawable/click_pause_xml"));
                                // The "0" marker selects the bundled thumbnail instead of an
                                // album-art URI.
                                if (!service.prefs.getString("albumart", "0").equals(
                                        "0")) {
                                    MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse(service.prefs.getString("albumart", "0")));
                                } else {
                                    MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse("android.resource://"
                                                    + service.getPackageName()
                                                    + "/drawable/artimage_normal_thump_small"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                MainPlayService.smallView.setTextViewText(R.id.song_name_small_notification,
                                        service.prefs.getString("songNameLast", ""));
                                MainPlayService.smallView.setTextViewText(R.id.album_artist_small_notification,
                                        service.prefs.getString("artistNameLast", ""));
                                MainPlayService.smallView.setImageViewUri(R.id.play_pause_button_small,
                                        Uri.parse("android.resource://"
                                                + service.getPackageName()
                                                + "/drawable/click_pause_xml"));
                                if (!service.prefs.getString("albumart", "0").equals("0")) {
                                    MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse(service.prefs.getString("albumart", "0")));
                                } else {
                                    MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse("android.resource://"
                                                    + service.getPackageName()
                                                    + "/drawable/artimage_normal_thump_small"));
                                }
                            } catch (Exception e) {
                            }
                            // Re-posting notification id 1 pushes both edited RemoteViews to the
                            // status bar.
                            service.startForeground(1, MainPlayService.notification);
                        }
                        // The widget is refreshed even when the API 11 block was skipped.
                        service.updateWidget();
                        break;
                    case 2:
                        // Repeat-one reloads the current source, since the error left the player in
                        // the Error state, and restarts it from 0.
                        MainPlayService.mediaPlayer.reset();
                        // pathLast still names the failed track, so no prefs or UI are changed in
                        // this mode.
                        MainPlayService.mediaPlayer.setDataSource(service.prefs.getString("pathLast", ""));
                        MainPlayService.mediaPlayer.prepare();
                        MainPlayService.mediaPlayer.seekTo(0);
                        MainPlayService.mediaPlayer.start();
                        break;
                    // Repeat-all: without shuffle, index 4 of 5 wraps to 0 and any other index
                    // moves up by one.
                    case 3:
                        int nextIndex = 0;
                        if (service.prefs.getInt("shuffle", 0) == 1) {
                            Random rand = new Random();
                            do {
                                // Same redraw as in case 1; it ends because size is at least 2.
                                nextIndex = rand.nextInt(service.prefs.getInt("size", 0));
                            } while (nextIndex == currentIndex);
                        } else {
                            if (currentIndex != service.prefs.getInt("size", 0) - 1) {
                                nextIndex = currentIndex + 1;
                            } else {
                                nextIndex = 0;
                            }
                        }
                        // These are the same prefs writes as in case 1, keyed by nextIndex.
                        service.prefsEditor.putString("songNameLast", service.prefs.getString("songname_" + nextIndex, "")).commit();
                        service.prefsEditor.putString("artistNameLast", service.prefs.getString("artistnamearray_" + nextIndex, "")).commit();
                        service.prefsEditor.putString("DurationLast", service.prefs.getString("durationarray_" + nextIndex, "")).commit();
                        service.prefsEditor.putString("pathLast", service.prefs.getString("songpath_" + nextIndex, "")).commit();
                        service.prefsEditor.putString("albumLast", service.prefs.getString("albumnamearray_" + nextIndex, "")).commit();
                        service.prefsEditor.putInt("position", nextIndex).commit();
                        try {
                            Uri sArtworkUri = Uri
                                    .parse("content://media/external/audio/albumart");
                            Uri uri = ContentUris.withAppendedId(sArtworkUri,
                                    Integer.parseInt(service.prefs.getString("finalalbumid_" + nextIndex, "")));
                            service.prefsEditor.putString("albumart", uri.toString()).commit();
                        } catch (Exception e) {
                            service.prefsEditor.putString("albumart", "0").commit();
                        } catch (OutOfMemoryError oom) {
                            service.prefsEditor.putString("albumart", "0").commit();
                        }
                        try {
                            PlayerDispPage.currentPosition = nextIndex;
                            PlayerDispPage.titleView.setText(service.prefs.getString("songNameLast", ""));
                            PlayerDispPage.artistView.setText(service.prefs.getString("artistNameLast", ""));
                            int dur = Integer.parseInt(service.prefs.getString("DurationLast", ""));
                            int totalsec = dur / 1000;
                            int minute = totalsec / 60;
                            int sec = totalsec % 60;
                            DecimalFormat df = new DecimalFormat("00");
                            String minDD = df.format(minute);
                            String secDD = df.format(sec);
                            PlayerDispPage.durationView.setText(minDD + ":" + secDD);
                            PlayerDispPage.coverPager.setCurrentItem(nextIndex);
                        } catch (Exception e) {
                        }
                        try {
                            PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_pause_holo_dark);
                        } catch (Exception e) {
                        }
                        try {
                            albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_pause_holo_dark);
                        } catch (Exception e) {
                        }
                        MainPlayService.mediaPlayer.reset();
                        MainPlayService.mediaPlayer.setDataSource(service.prefs.getString("pathLast", ""));
                        // Unlike case 1, the player is prepared but started only after the
                        // lock-screen metadata is set. That metadata step is not gated on the API
                        // level, and it does not register the media buttons again.
                        MainPlayService.mediaPlayer.prepare();
                        try {
                            Bitmap bitm = null;
                            try {
                                bitm = MediaStore.Images.Media.getBitmap(service.getContentResolver(),
                                        Uri.parse(service.prefs.getString("albumart", "0")));
                            } catch (Exception e) {
                                bitm = BitmapFactory.decodeResource(service.getResources(),
                                        R.drawable.default_artwork);
                            }
                            // NoClassDefFoundError is caught here as well, so a missing
                            // RemoteControlClient class does not stop the start call below.
                            screenLockReceiver.remoteControlClient.editMetadata(true)
                                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, service.prefs.getString("songNameLast", ""))
                                    .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitm)
                                    .apply();
                            screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                        } catch (Exception e) {
                        } catch (NoClassDefFoundError er) {
                        }
                        MainPlayService.mediaPlayer.start();
                        if (Build.VERSION.SDK_INT >= 11) {
                            // Writes the stored artwork value to standard output.
                            System.out.println("Album Art " + service.prefs.getString("albumart", "0"));
                            // Both notification views show the new song.
                            for (RemoteViews view : new RemoteViews[] { MainPlayService.smallView, MainPlayService.bigView }) {
                                view.setImageViewUri(R.id.play_pause_button_small,
                                        Uri.parse("android.resource://"
                                                + service.getPackageName()
                                                + "/drawable/click_pause_xml"));
                                view.setTextViewText(R.id.song_name_small_notification,
                                        service.prefs.getString("songNameLast", ""));
                                view.setTextViewText(R.id.album_artist_small_notification,
                                        service.prefs.getString("artistNameLast", ""));
                                if (!service.prefs.getString("albumart", "0").equals(
                                        "0")) {
                                    view.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse(service.prefs.getString("albumart", "0")));
                                } else {
                                    view.setImageViewUri(R.id.album_cover_small_notification,
                                            Uri.parse("android.resource://"
                                                    + service.getPackageName()
                                                    + "/drawable/artimage_normal_thump_small"));
                                }
                            }
                            // Posting notification id 1 again shows the edited views.
                            service.startForeground(1, MainPlayService.notification);
                        }
                        // The widget refresh runs whatever the API level.
                        service.updateWidget();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception er) {
        } catch (OutOfMemoryError oom) {
        }

        // Returning true tells MediaPlayer the error was handled, so the completion listener
        // does not advance a second time.
        return true;
    }
}
