/*
 * Service that toggles playback when it is started; screenLockReceiver starts it for the
 * play/pause, play and pause keys. Each start runs onStart, which picks one of three paths. With
 * no MainPlayService player, it starts that service and fills the small notification view with the
 * last song name, artist and album art kept in the myPrefsKey preferences. With a playing player,
 * it saves the position, stops the player, marks it stopped and switches every play/pause control
 * to the play icon. With an idle player, or when querying the player throws, it starts
 * MainPlayService and puts the pause icon and details on both notification views. Every path ends
 * by updating the app widgets.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.IBinder;

public class playpauseToggleService extends Service {

    /**
     * Opened in onCreate, which the system runs before the first onStart, so onStart and
     * refreshWidget can rely on it.
     */
    private SharedPreferences prefs;
    /**
     * Set to 1 when this service stops a playing player; no code in this class sets it back to 0.
     */
    static int wasStopped = 0;
    /**
     * Playback position in milliseconds, captured just before the player is stopped.
     */
    static int savedPosition = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        // Started service only; it returns no binder, so it cannot be bound.
        return null;

    }

    public void onCreate() {

        super.onCreate();
        // The same preferences file in which previousService stores the last song's name, artist,
        // path and album-art URI.
        prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        // Widgets are set up once when the service is created; later starts only update them
        // through refreshWidget.
        Widget.setupWidgets(this, AppWidgetManager.getInstance(this));

    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // set when playback was stopped here, so the play icons and buttons are shown afterwards
        boolean paused = false;

        try {

            // No player exists yet, so starting MainPlayService is the play action, and the
            // notification is prepared with the pause icon.
            if (MainPlayService.mediaPlayer == null) {

                // startService returns before the service is created. The views and notification
                // used below are therefore whatever MainPlayService's static fields already hold,
                // and a null one throws into the catch that follows.
                startService(new Intent(getApplicationContext(),
                        MainPlayService.class));

                try {

                    // On this path only the small view is updated; the big view keeps its previous
                    // content.
                    MainPlayService.smallView
                            .setImageViewUri(R.id.play_pause_button_small,
                                    Uri.parse("android.resource://"
                                            + getPackageName()
                                            + "/drawable/click_pause_xml"));
                    // The stored values fall back to an empty string when no song has been saved
                    // yet.
                    MainPlayService.smallView.setTextViewText(
                            R.id.song_name_small_notification,
                            prefs.getString("songNameLast", ""));
                    MainPlayService.smallView.setTextViewText(
                            R.id.album_artist_small_notification,
                            prefs.getString("artistNameLast", ""));
                    System.out.println("Album Art "
                            + prefs.getString("albumart", "0"));

                    // "0" marks missing album art; previousService stores it when the art lookup
                    // fails. Any other value is parsed as a content URI.
                    if (!prefs.getString("albumart", "0").equals("0")) {

                        MainPlayService.smallView.setImageViewUri(
                                R.id.album_cover_small_notification,
                                Uri.parse(prefs.getString("albumart", "0")));
                    } else {

                        // Fallback thumbnail bundled with the app, addressed through an
                        // android.resource URI built from the package name.
                        MainPlayService.smallView
                                .setImageViewUri(
                                        R.id.album_cover_small_notification,
                                        Uri.parse("android.resource://"
                                                + getPackageName()
                                                + "/drawable/artimage_normal_thump_small"));

                    }

                    // On API level 11 and above this puts the service in the foreground with
                    // MainPlayService's notification under id 1.
                    if (android.os.Build.VERSION.SDK_INT >= 11) {
                        startForeground(1, MainPlayService.notification);

                    }

                } catch (Exception e) {

                }

            } else {
                // isPlaying can throw, for example IllegalStateException on a released player.
                // That falls to the catch below, which handles it like the idle case.
                try {

                    if (MainPlayService.mediaPlayer.isPlaying()) {

                        // Read before stop(); for example, stopping 83 seconds into a song saves
                        // 83000.
                        savedPosition = MainPlayService.mediaPlayer
                                .getCurrentPosition();
                        MainPlayService.mediaPlayer.stop();
                        
                        try
                        {
                        	 // Sets the lock-screen state to paused. NoClassDefFoundError is
                        	 // caught as well, so a missing RemoteControlClient class, or a null
                        	 // client, does not abort the rest of the stop.
                        	 screenLockReceiver.remoteControlClient
                             .setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                        }
                        catch(Exception | NoClassDefFoundError e)
                        {
                        	
                        }
                       

                        wasStopped = 1;
                        // Makes the block after the outer try switch every control to the play
                        // icon.
                        paused = true;

                    } else {

                        // The player exists but is not playing, so MainPlayService is started
                        // again and both views switch to the pause icon.
                        startService(new Intent(this, MainPlayService.class));

                        try {

                            // The big view receives the same icon, title, artist and art as the
                            // small view updated further down.
                            MainPlayService.bigView
                                    .setImageViewUri(
                                            R.id.play_pause_button_small,
                                            Uri.parse("android.resource://"
                                                    + getPackageName()
                                                    + "/drawable/click_pause_xml"));
                            MainPlayService.bigView.setTextViewText(
                                    R.id.song_name_small_notification,
                                    prefs.getString("songNameLast", ""));
                            MainPlayService.bigView.setTextViewText(
                                    R.id.album_artist_small_notification,
                                    prefs.getString("artistNameLast", ""));

                            System.out.println("Album Art "
                                    + prefs.getString("albumart", "0"));

                            // Same "0" no-art check as on the other paths, applied here to the big
                            // view.
                            if (!prefs.getString("albumart", "0").equals("0")) {

                                MainPlayService.bigView
                                        .setImageViewUri(
                                                R.id.album_cover_small_notification,
                                                Uri.parse(prefs.getString("albumart",
                                                        "0")));
                            } else {

                                MainPlayService.bigView
                                        .setImageViewUri(
                                                R.id.album_cover_small_notification,
                                                Uri.parse("android.resource://"
                                                        + getPackageName()
                                                        + "/drawable/artimage_normal_thump_small"));

                            }

                            // The small view repeats the big view's update so both notification
                            // layouts match.
                            MainPlayService.smallView
                                    .setImageViewUri(
                                            R.id.play_pause_button_small,
                                            Uri.parse("android.resource://"
                                                    + getPackageName()
                                                    + "/drawable/click_pause_xml"));
                            MainPlayService.smallView.setTextViewText(
                                    R.id.song_name_small_notification,
                                    prefs.getString("songNameLast", ""));
                            MainPlayService.smallView.setTextViewText(
                                    R.id.album_artist_small_notification,
                                    prefs.getString("artistNameLast", ""));
                            System.out.println("Album Art "
                                    + prefs.getString("albumart", "0"));

                            if (!prefs.getString("albumart", "0").equals("0")) {

                                MainPlayService.smallView
                                        .setImageViewUri(
                                                R.id.album_cover_small_notification,
                                                Uri.parse(prefs.getString(
                                                        "albumart", "0")));
                            } else {

                                MainPlayService.smallView
                                        .setImageViewUri(
                                                R.id.album_cover_small_notification,
                                                Uri.parse("android.resource://"
                                                        + getPackageName()
                                                        + "/drawable/artimage_normal_thump_small"));

                            }

                            if (android.os.Build.VERSION.SDK_INT >= 11) {
                                // Calling startForeground again with the same id posts the
                                // notification with the views edited above.
                                startForeground(1, MainPlayService.notification);

                            }
                        } catch (Exception e) {

                        }
                    }

                } catch (Exception e) {
                    // Reached when querying or stopping the player threw; MainPlayService is
                    // started as in the idle case.
                    startService(new Intent(this, MainPlayService.class));

                    try {

                        // On this path the widgets are refreshed here and again at the end of
                        // onStart.
                        refreshWidget();

                        // From here on this path does the same view updates as the idle branch.
                        MainPlayService.bigView
                                .setImageViewUri(
                                        R.id.play_pause_button_small,
                                        Uri.parse("android.resource://"
                                                + getPackageName()
                                                + "/drawable/click_pause_xml"));
                        MainPlayService.bigView.setTextViewText(
                                R.id.song_name_small_notification,
                                prefs.getString("songNameLast", ""));
                        MainPlayService.bigView.setTextViewText(
                                R.id.album_artist_small_notification,
                                prefs.getString("artistNameLast", ""));

                        System.out.println("Album Art "
                                + prefs.getString("albumart", "0"));

                        if (!prefs.getString("albumart", "0").equals("0")) {

                            MainPlayService.bigView
                                    .setImageViewUri(
                                            R.id.album_cover_small_notification,
                                            Uri.parse(prefs.getString("albumart",
                                                    "0")));
                        } else {

                            MainPlayService.bigView
                                    .setImageViewUri(
                                            R.id.album_cover_small_notification,
                                            Uri.parse("android.resource://"
                                                    + getPackageName()
                                                    + "/drawable/artimage_normal_thump_small"));

                        }

                        MainPlayService.smallView
                                .setImageViewUri(
                                        R.id.play_pause_button_small,
                                        Uri.parse("android.resource://"
                                                + getPackageName()
                                                + "/drawable/click_pause_xml"));
                        MainPlayService.smallView.setTextViewText(
                                R.id.song_name_small_notification,
                                prefs.getString("songNameLast", ""));
                        MainPlayService.smallView.setTextViewText(
                                R.id.album_artist_small_notification,
                                prefs.getString("artistNameLast", ""));
                        System.out.println("Album Art "
                                + prefs.getString("albumart", "0"));

                        if (!prefs.getString("albumart", "0").equals("0")) {

                            MainPlayService.smallView
                                    .setImageViewUri(
                                            R.id.album_cover_small_notification,
                                            Uri.parse(prefs.getString(
                                                    "albumart", "0")));
                        } else {

                            MainPlayService.smallView
                                    .setImageViewUri(
                                            R.id.album_cover_small_notification,
                                            Uri.parse("android.resource://"
                                                    + getPackageName()
                                                    + "/drawable/artimage_normal_thump_small"));

                        }

                        if (android.os.Build.VERSION.SDK_INT >= 11) {
                            startForeground(1, MainPlayService.notification);

                        }
                    } catch (Exception ex) {

                    }
                }

            }

        } catch (Exception e) {

        }

        // Set only when this service stopped a playing player. Each step below sits in its own try
        // so that one failure does not skip the rest.
        if (paused) {

            try {
                // click_play_xml replaces the pause icon on both notification views.
                MainPlayService.bigView
                        .setImageViewUri(
                                R.id.play_pause_button_small,
                                Uri.parse("android.resource://"
                                        + getPackageName()
                                        + "/drawable/click_play_xml"));
                MainPlayService.bigView.setTextViewText(R.id.song_name_small_notification,
                        prefs.getString("songNameLast", ""));
                MainPlayService.bigView.setTextViewText(R.id.album_artist_small_notification,
                        prefs.getString("artistNameLast", ""));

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

                // The small view gets the same play icon and song details as the big view.
                MainPlayService.smallView
                        .setImageViewUri(R.id.play_pause_button_small,
                                Uri.parse("android.resource://"
                                        + getPackageName()
                                        + "/drawable/click_play_xml"));
                MainPlayService.smallView.setTextViewText(
                        R.id.song_name_small_notification,
                        prefs.getString("songNameLast", ""));
                MainPlayService.smallView.setTextViewText(
                        R.id.album_artist_small_notification,
                        prefs.getString("artistNameLast", ""));
                System.out.println("Album Art "
                        + prefs.getString("albumart", "0"));

                if (!prefs.getString("albumart", "0").equals("0")) {

                    MainPlayService.smallView.setImageViewUri(
                            R.id.album_cover_small_notification,
                            Uri.parse(prefs.getString("albumart", "0")));
                } else {

                    MainPlayService.smallView
                            .setImageViewUri(
                                    R.id.album_cover_small_notification,
                                    Uri.parse("android.resource://"
                                            + getPackageName()
                                            + "/drawable/artimage_normal_thump_small"));

                }

                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    // Reposts the foreground notification so that it shows the play icon.
                    startForeground(1, MainPlayService.notification);

                }
            } catch (Exception e) {

            }

            // Stops the player page's progress updates, since playback is no longer moving.
            try {
                PlayerDispPage.uiHandler
                        .removeCallbacks(PlayerDispPage.progressUpdater);
            } catch (Exception e) {

            }

            // Each screen's button is reset in its own try, so a screen whose static button is
            // null does not block the others.
            try {
                PlayerDispPage.playButton
                        .setBackgroundResource(R.drawable.play_song_btn);

            } catch (Exception e) {

            }

            try {
                // Main activity's play/pause button.
                PlayerMainActivity.playPauseButton
                        .setBackgroundResource(R.drawable.play_song_btn);

            } catch (Exception e) {

            }

            try {
                // Album, artist and genre screen's play/pause icon.
                albumArtistGenreDisplay.playPauseIcon
                        .setBackgroundResource(R.drawable.play_song_btn);

            } catch (Exception e) {

            }

            

            try {
                // Playlist songs screen's play/pause button; previousService does not reset this
                // one.
                playlistSongsDisp.playPauseButton
                        .setBackgroundResource(R.drawable.play_song_btn);

            } catch (Exception e) {

            }
        }

        // Runs on every path, including when every update above failed.
        refreshWidget();

    }

   /**
    * Rebuilds the widget through Widget.updateWidgets using a fresh AppWidgetManager.
    */
   private void refreshWidget()
   {

       // A new manager instance is fetched on each call and handed to Widget.updateWidgets
       // together with this service as the context.
       AppWidgetManager appWidgetManager= AppWidgetManager.getInstance(this);
       prefs.getString("songNameLast", "");
       Widget.updateWidgets(this,appWidgetManager);
   }

}
