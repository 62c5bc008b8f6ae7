package com.ik.mp3.player.cutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The playback jobs, from the launcher through the player screen, its service and its controls. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, ServiceController<? extends Service>> live = new HashMap<Class<?>, ServiceController<? extends Service>>();
    private SharedPreferences prefs;
    private int startId;

    @Before
    public void setUp() throws Exception {
        Host.install(Host.samples());
        prefs = app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        MainPlayService.mediaPlayer = null;
        PlayerMainActivity.tabLimit = 0;
        playpauseToggleService.wasStopped = 0;
        // Past any double-press window left by an earlier test.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
        idle(1000);
    }

    /** Does what Android's activity manager does with the services the app starts and stops. */
    private void services() throws Exception {
        for (boolean busy = true; busy;) {
            busy = false;
            Intent i;
            while ((i = shadowOf(app).getNextStoppedService()) != null) {
                busy = true;
                ServiceController<? extends Service> c = live.remove(Class.forName(i.getComponent().getClassName()));
                if (c != null)
                    c.destroy();
            }
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                busy = true;
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> c = live.get(cls);
                if (c == null)
                    live.put(cls, c = Robolectric.buildService(cls, i).create());
                c.withIntent(i).startCommand(0, ++startId);
                if (shadowOf(c.get()).isStoppedBySelf())
                    live.remove(cls).destroy();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background loading finish without moving the clock (the samples last 2 to 4 s). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private PlayerMainActivity main() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PlayerMainActivity a = (PlayerMainActivity) Robolectric.buildActivity(PlayerMainActivity.class, launch).setup().get();
        settle();
        return a;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    private Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        services();
        settle();
        return a;
    }

    /** Taps the song's row in the Songs tab. */
    private static void tap(String title) {
        ListView list = SongListFragment.listView;
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString().equals(title)) {
                list.getChildAt(i).findViewById(R.id.row_clickable).performClick();
                return;
            }
        throw new AssertionError("no row " + title);
    }

    /** Plays the song from the Songs tab; the queue is the tab's list (sorted by title). */
    private PlayerDispPage play(String title) throws Exception {
        PlayerMainActivity main = main();
        tap(title);
        return (PlayerDispPage) next(main);
    }

    /** The file the app's media player is playing. */
    private static String playing() {
        assertTrue("playing", MainPlayService.mediaPlayer.isPlaying());
        java.io.File music = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Music");
        for (java.io.File f : music.listFiles())
            if (DataSource.toDataSource(f.getPath()).equals(shadowOf(MainPlayService.mediaPlayer).getDataSource()))
                return f.getName();
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(View v) throws Exception {
        v.performClick();
        services();
    }

    @Test
    public void playFromSongsTab() throws Exception {
        PlayerDispPage player = play("Desert Dust");
        assertEquals("desert_dust.mp3", playing());
        assertEquals("Desert Dust", PlayerDispPage.titleView.getText().toString());
        assertEquals("Omar Sands", PlayerDispPage.artistView.getText().toString());
        assertEquals("00:02", PlayerDispPage.durationView.getText().toString());
        idle(1100);
        assertEquals("00:01", PlayerDispPage.elapsedView.getText().toString());
        assertEquals("Desert Dust", prefs.getString("songNameLast", ""));
        assertEquals("Omar Sands", prefs.getString("artistNameLast", ""));
        assertTrue(prefs.getString("pathLast", "").endsWith("desert_dust.mp3"));
        assertEquals(1, prefs.getInt("position", -1));
        assertEquals(5, prefs.getInt("size", 0));
        assertEquals("Slow River", prefs.getString("songname_4", ""));
        assertTrue(prefs.getString("albumart", "").startsWith("content://media/external/audio/albumart/"));
        // played twice: one recent row, a count of 2
        play("Desert Dust");
        play("City Run");
        SQLiteDatabase db = app.openOrCreateDatabase("mp3CutterMerger", 0, null);
        Cursor c = db.rawQuery("SELECT songname FROM recentlyplayed ORDER BY id", null);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("City Run", c.getString(0));
        c.close();
        c = db.rawQuery("SELECT songtime FROM mostplayed WHERE songname=?", new String[] { "Desert Dust" });
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(0));
        c.close();
    }
}
