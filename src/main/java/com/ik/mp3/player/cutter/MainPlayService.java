/*
 * Runs playback as a foreground service built around one static MediaPlayer. onCreate builds an
 * ongoing notification with small and large RemoteViews whose buttons start the stop, forward,
 * previous and play/pause services. onStartCommand replaces the player with a fresh one for the
 * path stored under "pathLast" in the "myPrefsKey" preferences, applies the saved equalizer levels
 * and starts playing. It then marks the song as playing in the list screens, restores any pending
 * seek position and listens for call-state changes. onDestroy undoes this: it releases the player,
 * clears notification id 1, resets icons and list rows, stops call listening and stops the helper
 * services. Song name, artist, album-art URI and path are shared with other screens through those
 * preferences and through static fields.
 */
package com.ik.mp3.player.cutter;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

public class MainPlayService extends Service {
    /**
     * Notification layouts are built once in onCreate and kept static alongside the notification
     * that shows them.
     */
    static RemoteViews bigView;
    /**
     * Bound to the current player's audio session; a new one is made on each start while the
     * "enable" preference is true.
     */
    static Equalizer equalizer;
    static Notification notification;
    /**
     * The single playback instance. onStartCommand releases and replaces it, onDestroy stops and
     * releases it, and other classes such as PlayerMenuListener read it directly to pause it or
     * get its position.
     */
    static MediaPlayer mediaPlayer = null;
    static int pausedByCall = 0;
    static RemoteViews smallView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private NotificationManager notificationManager;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    /**
     * Asks Widget to redraw every home-screen widget of this app; it runs after each successful
     * start of playback.
     */
    public final void updateWidget() {
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        this.prefs.getString("songNameLast", "");
        Widget.updateWidgets(this, widgetManager);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Reads the preferences file whose keys songNameLast, artistNameLast, albumart and
            // pathLast describe the song to play.
            this.prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
            Widget.setupWidgets(this, AppWidgetManager.getInstance(this));
            System.out.println("Called Sample Service");
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Tapping the notification opens PlayerMainActivity.
            PendingIntent pendingRef = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), PlayerMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            smallView = new RemoteViews(getPackageName(), R.layout.player_b_bg);
            bigView = new RemoteViews(getPackageName(), R.layout.player_b_bgbig);
            // Each notification button starts its own helper service. All four use request code 0,
            // but they target different components, so the PendingIntents stay distinct.
            PendingIntent stop = PendingIntent.getService(getApplicationContext(), 0, new Intent(this, mp3StopService.class), 0);
            PendingIntent forward = PendingIntent.getService(getApplicationContext(), 0, new Intent(this, forwardService.class), 0);
            PendingIntent previous = PendingIntent.getService(getApplicationContext(), 0, new Intent(this, previousService.class), 0);
            PendingIntent pause_play = PendingIntent.getService(getApplicationContext(), 0, new Intent(this, playpauseToggleService.class), 0);
            Notification.Builder builder = new Notification.Builder(this);
            // An ongoing notification cannot be swiped away while the service runs.
            notification = builder.setSmallIcon(R.drawable.app_icon).setOngoing(true).setPriority(Notification.PRIORITY_HIGH).build();
            notification.contentIntent = pendingRef;
            // Below API 11 none of the views are filled and startForeground is not called, so no
            // notification is shown.
            if (Build.VERSION.SDK_INT >= 11) {
                bigView.setOnClickPendingIntent(R.id.next, forward);
                bigView.setOnClickPendingIntent(R.id.finish, stop);
                bigView.setOnClickPendingIntent(R.id.app_body_image, pendingRef);
                bigView.setOnClickPendingIntent(R.id.previous, previous);
                bigView.setOnClickPendingIntent(R.id.play_pause_button_small, pause_play);
                System.out.println("Album Art " + this.prefs.getString("albumart", "0"));
                bigView.setTextViewText(R.id.song_name_small_notification, this.prefs.getString("songNameLast", ""));
                bigView.setTextViewText(R.id.album_artist_small_notification, this.prefs.getString("artistNameLast", ""));
                // The button shows the pause drawable because creating the service means playback
                // is about to start.
                bigView.setImageViewUri(R.id.play_pause_button_small, Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "click_pause_xml"));
                // "0" is the default for a missing album-art URI and selects the bundled thumbnail
                // instead.
                if (!this.prefs.getString("albumart", "0").equals("0")) {
                    bigView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(this.prefs.getString("albumart", "0")));
                } else {
                    bigView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "artimage_normal_thump_small"));
                }
                smallView.setOnClickPendingIntent(R.id.finish, stop);
                smallView.setOnClickPendingIntent(R.id.next, forward);
                smallView.setOnClickPendingIntent(R.id.play_pause_button_small, pause_play);
                smallView.setOnClickPendingIntent(R.id.app_body_image, pendingRef);
                smallView.setTextViewText(R.id.song_name_small_notification, this.prefs.getString("songNameLast", ""));
                smallView.setTextViewText(R.id.album_artist_small_notification, this.prefs.getString("artistNameLast", ""));
                smallView.setImageViewUri(R.id.play_pause_button_small, Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "click_pause_xml"));
                if (!this.prefs.getString("albumart", "0").equals("0")) {
                    smallView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(this.prefs.getString("albumart", "0")));
                } else {
                    smallView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "artimage_normal_thump_small"));
                }
                notification.contentView = smallView;
                try {
                    // On platforms without the bigContentView field, the NoSuchFieldError is
                    // caught and only the small layout is used.
                    notification.bigContentView = bigView;
                } catch (Exception e) {
                } catch (NoSuchFieldError e) {
                }
                // Id 1 is the same id that onDestroy cancels.
                startForeground(1, notification);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true removes the foreground notification. The cancel below also clears id 1.
        stopForeground(true);
        this.notificationManager.cancel(1);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        try {
            // Each screen is reset in its own try, so a screen that was never created does not
            // block the remaining cleanup.
            PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play_bt_ics);
        } catch (Exception e) {
        }
        try {
            albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play_bt_ics);
        } catch (Exception e) {
        }
        // LISTEN_NONE ends the call listening registered in onStartCommand, and the reference is
        // cleared.
        if (this.telephonyManager != null) {
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            this.telephonyManager = null;
        }
        try {
            // The row whose title matches the last song is replaced with a not-playing item. If
            // the title is absent, indexOf gives -1, set throws, and the exception is caught. If
            // titles repeat, only the first match changes.
            SongListFragment.songItems.set(SongListFragment.songTitles.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), false));
            SongListFragment.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            albumArtistGenreDisplay.songItems.set(albumArtistGenreDisplay.songNames.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), false));
            albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            playlistSongsDisp.songItems.set(playlistSongsDisp.songNames.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), false));
            playlistSongsDisp.songAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            // NoClassDefFoundError covers platforms that lack the class.
            screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
            // Media-button handling registered at start is released here.
            screenLockReceiver.unregisterMediaButton(this);
        } catch (Exception e) {
        } catch (NoClassDefFoundError e) {
        }
        try {
            // These are the four services wired to the notification buttons in onCreate.
            stopService(new Intent(this, previousService.class));
        } catch (Exception e) {
        }
        try {
            stopService(new Intent(this, forwardService.class));
        } catch (Exception e) {
        }
        try {
            stopService(new Intent(this, playpauseToggleService.class));
        } catch (Exception e) {
        }
        try {
            stopService(new Intent(this, mp3StopService.class));
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each screen's play button is switched to the stop drawable. An OutOfMemoryError
            // while doing so returns at once, so playback is not started for that request.
            PlayerDispPage.playButton.setBackgroundResource(R.drawable.stop_bt_ics);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.stop_bt_ics);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.stop_bt_ics);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.stop_bt_ics);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            screenLockReceiver.registerMediaButton(this);
        } catch (Exception e) {
        } catch (NoClassDefFoundError e) {
        }
        try {
            // The preferences are re-read here rather than relying on the copy from onCreate.
            this.prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
            this.prefsEditor = this.prefs.edit();
            // The equalizer is tied to this player's audio session, so it must be made after the
            // player and before playback. A player left by an earlier start is released first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // A missing "enable" key counts as enabled. Priority 0 attaches to this player's
            // session.
            if (this.prefs.getBoolean("enable", true)) {
                equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
                if (equalizer != null) {
                    equalizer.setEnabled(true);
                    int i = 0;
                    while (i < equalizer.getNumberOfBands()) {
                        try {
                            // Band i takes the int stored under "slider"+i, so band 2 reads
                            // "slider2". A missing key falls back to the band's current level,
                            // which leaves it unchanged. Each band has its own try so one bad
                            // level does not skip the rest.
                            equalizer.setBandLevel((short) i, (short) this.prefs.getInt("slider" + i, equalizer.getBandLevel((short) i)));
                        } catch (Exception e) {
                        }
                        i++;
                    }
                }
            }
            // A partial wake lock keeps the CPU running while the screen is off.
            mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            // prepare() blocks until the file is ready. A missing or unreadable path throws into
            // the outer catch, which skips start(), the list updates and listener setup.
            mediaPlayer.setDataSource(this.prefs.getString("pathLast", ""));
            mediaPlayer.prepare();
            try {
                Bitmap icon;
                try {
                    // A failed load, including the default "0", falls back to the bundled artwork.
                    icon = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(this.prefs.getString("albumart", "0")));
                } catch (Exception e) {
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.artimage_normal);
                }
                // Publishes title and artwork to the lock-screen remote control and marks it
                // playing.
                screenLockReceiver.remoteControlClient.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_TITLE, this.prefs.getString("songNameLast", "")).putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, icon).apply();
                screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            } catch (Exception e) {
            } catch (NoClassDefFoundError e) {
            }
            // Playback starts before the pending seeks below, so they move an already running
            // player.
            mediaPlayer.start();
            try {
                PlayerDispPage.songListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            try {
                // Same title lookup as in onDestroy, but marks the row as playing.
                SongListFragment.songItems.set(SongListFragment.songTitles.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), true));
                SongListFragment.adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            try {
                albumArtistGenreDisplay.songItems.set(albumArtistGenreDisplay.songNames.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), true));
                albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            try {
                playlistSongsDisp.songItems.set(playlistSongsDisp.songNames.indexOf(this.prefs.getString("songNameLast", "")), new ListItem(this.prefs.getString("songNameLast", ""), true));
                playlistSongsDisp.songAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            updateWidget();
            try {
                // PlayerMenuListener sets this flag and position before opening the cutter. For
                // example, pausing at 42000 ms makes this start seek to 42000 and clear the flag,
                // so later starts begin from zero.
                if (PlayerMainActivity.resumePending == 1) {
                    PlayerMainActivity.resumePending = 0;
                    mediaPlayer.seekTo(PlayerMainActivity.resumePosition);
                }
            } catch (Exception e) {
            }
            try {
                // Same one-shot resume for a stop made through the toggle service. If both flags
                // are set, this seek runs last and wins.
                if (playpauseToggleService.wasStopped == 1) {
                    playpauseToggleService.wasStopped = 0;
                    mediaPlayer.seekTo(playpauseToggleService.savedPosition);
                }
            } catch (Exception e) {
            }
            // New handlers are set on each new player, because the old player and its listeners
            // were released above.
            mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));
            mediaPlayer.setOnErrorListener(new NextTrackOnErrorListener(this));
            // One listener per service, so a later start registers the same one again.
            if (this.phoneStateListener == null) {
                this.phoneStateListener = new CallPauseListener(this);
            }
            this.telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (this.telephonyManager != null) {
                // CallPauseListener hears call changes; onDestroy ends the listening.
                this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        // Every path, including the early returns on OutOfMemoryError, returns the base class's
        // result.
        return super.onStartCommand(intent, flags, startId);
    }
}
