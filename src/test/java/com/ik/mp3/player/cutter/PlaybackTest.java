/*
 * Tests playback end to end under Robolectric: songs started from the Songs tab or from an outside
 * VIEW intent, the player's buttons and seek bar, auto-advance under repeat and shuffle, errors,
 * notification, widget, media keys and calls, the player's menus, volume bar and equalizer.
 * Robolectric runs no started service or activity by itself, so services() builds, starts and
 * destroys services from the application shadow's queues, and next() builds the activity a screen
 * asked for. The song playing is read from the static MainPlayService.mediaPlayer. The clock moves
 * only through idle().
 */
package com.ik.mp3.player.cutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The playback jobs, from the launcher through the player screen, its service and its controls. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Services now alive, one controller per class: services() adds one on its first start and
     * removes and destroys it when it is stopped or stops itself, and notification() reads
     * MainPlayService's controller from here.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> live = new HashMap<Class<?>, ServiceController<? extends Service>>();
    private SharedPreferences prefs;
    /**
     * Rises with every start command, so each delivery gets a new start id.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        Host.install(Host.samples());
        // The preferences file the app keeps its playback state in; the tests read position, size,
        // repeat, shuffle and the rest from it.
        prefs = app.getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        // Cleared so that no player or pending flag from an earlier test carries into this one.
        MainPlayService.mediaPlayer = null;
        PlayerMainActivity.resumePending = 0;
        playpauseToggleService.wasStopped = 0;
    }

    /** Does what Android's activity manager does with the services the app starts and stops. */
    private void services() throws Exception {
        // Repeats until a whole pass finds no stop or start request, since destroying or starting
        // a service, or running the looper, can queue further ones.
        for (boolean busy = true; busy;) {
            busy = false;
            Intent i;
            while ((i = shadowOf(app).getNextStoppedService()) != null) {
                busy = true;
                // A stop for a service that is not alive is dropped.
                ServiceController<? extends Service> c = live.remove(Class.forName(i.getComponent().getClassName()));
                if (c != null)
                    c.destroy();
            }
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                busy = true;
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> c = live.get(cls);
                // A service is created once; each later start reaches the same instance as a new
                // start command.
                if (c == null)
                    live.put(cls, c = Robolectric.buildService(cls, i).create());
                c.withIntent(i).startCommand(0, ++startId);
                // A service that stopped itself during the command is destroyed at once.
                if (shadowOf(c.get()).isStoppedBySelf())
                    live.remove(cls).destroy();
            }
            // Runs main-thread work that was posted, which may start or stop more services and so
            // keep the loop going.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets background loading finish without moving the clock (the samples last 2 to 4 s). */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 30 ms real sleep followed by an idle, about 300 ms in all, give
        // background threads time to post their results.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Start.quiet();
    }

    /**
     * Advances the main looper's clock by ms and runs all that falls due, which is how elapsed
     * time, song ends and timeouts are reached.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private PlayerMainActivity main() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A new launcher activity on each call, so each tap comes from a freshly loaded list.
        PlayerMainActivity a = (PlayerMainActivity) Robolectric.buildActivity(PlayerMainActivity.class, launch).setup().get();
        settle();
        return a;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    private Activity next(Activity from) throws Exception {
        // Takes one started-activity intent and builds its activity with it, then runs the
        // services it started and lets its loading settle.
        Intent i = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        services();
        settle();
        return a;
    }

    /** Taps the song's row in the Songs tab. */
    private static void tap(String title) {
        // Only the list's child views are searched, so the row must be laid out; the click goes to
        // its row_clickable view.
        ListView list = SongListFragment.listView;
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.row_title).equals(title)) {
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
        // Fails when nothing plays; otherwise compares the player's data source with each file in
        // the Music folder and returns the matching name, or null when none matches.
        assertTrue("playing", MainPlayService.mediaPlayer.isPlaying());
        for (File f : music("").listFiles())
            if (DataSource.toDataSource(f.getPath()).equals(shadowOf(MainPlayService.mediaPlayer).getDataSource()))
                return f.getName();
        return null;
    }

    private static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private void click(View v) throws Exception {
        v.performClick();
        services();
    }

    @Test
    public void playFromSongsTab() throws Exception {
        play("Desert Dust");
        assertEquals("desert_dust.mp3", playing());
        assertEquals("Desert Dust", text(PlayerDispPage.titleView));
        assertEquals("Omar Sands", text(PlayerDispPage.artistView));
        assertEquals("00:02", text(PlayerDispPage.durationView));
        // In the title-sorted list City Run is 0 and Desert Dust is 1, so item 1 carries the
        // now-playing mark.
        assertTrue(((ListItem) SongListFragment.songItems.get(1)).isNowPlaying());
        // After 1100 ms of playback the elapsed view shows 00:01.
        idle(1100);
        assertEquals("00:01", text(PlayerDispPage.elapsedView));
        assertEquals("Desert Dust", prefs.getString("songNameLast", ""));
        assertEquals("Omar Sands", prefs.getString("artistNameLast", ""));
        assertTrue(prefs.getString("pathLast", "").endsWith("desert_dust.mp3"));
        // position is the index in the queue, size its length and songname_N the title at index N:
        // Slow River is last at 4.
        assertEquals(1, prefs.getInt("position", -1));
        assertEquals(5, prefs.getInt("size", 0));
        assertEquals("Slow River", prefs.getString("songname_4", ""));
        assertTrue(prefs.getString("albumart", "").startsWith("content://media/external/audio/albumart/"));
        // played twice: one recent row, a count of 2
        play("Desert Dust");
        play("City Run");
        // Three plays, Desert Dust twice and then City Run, leave two rows in recentlyplayed, and
        // ordered by id City Run comes first.
        SQLiteDatabase db = app.openOrCreateDatabase("mp3CutterMerger", 0, null);
        Cursor c = db.rawQuery("SELECT songname FROM recentlyplayed ORDER BY id", null);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("City Run", c.getString(0));
        c.close();
        // mostplayed counts each song's plays in songtime: 2 for Desert Dust.
        c = db.rawQuery("SELECT songtime FROM mostplayed WHERE songname=?", new String[] { "Desert Dust" });
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(0));
        c.close();
    }

    private static File music(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Music"), name);
    }

    @Test
    public void openAudioFileFromOutside() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(music("slow_river.mp3")), "audio/mpeg");
        // The manifest must route an audio VIEW intent to PlayerDispPage.
        assertEquals(PlayerDispPage.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // The activity is built directly rather than through next(), so services() is called by
        // hand to start playback.
        Robolectric.buildActivity(PlayerDispPage.class, view).setup();
        services();
        assertEquals("slow_river.mp3", playing());
        assertEquals("Slow River", text(PlayerDispPage.titleView));
        Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" },
                "title=?", new String[] { "City Run" }, null);
        c.moveToFirst();
        // The second open uses a MediaStore content URI built from the song's row id instead of a
        // file URI.
        view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getString(0)), "audio/mpeg");
        c.close();
        Robolectric.buildActivity(PlayerDispPage.class, view).setup();
        services();
        assertEquals("city_run.mp3", playing());
        assertEquals("The Pacers", text(PlayerDispPage.artistView));
        // A song opened from outside makes a queue of one.
        assertEquals(1, prefs.getInt("size", 0));
        // One tap takes repeat from 1 to 2, and 2700 ms runs past the song's end, after which the
        // same song must be playing again.
        click(PlayerDispPage.repeatButton);
        idle(2700);
        assertEquals("repeat 2 replays a single song", "city_run.mp3", playing());
    }

    @Test
    public void playerControls() throws Exception {
        PlayerDispPage p = play("City Run");
        // The queue is the five songs in title order, City Run, Desert Dust, door_chime, Morning
        // Bell, Slow River: next goes from 0 to 1, and two previous go from 1 to 0 and then wrap
        // to 4.
        click(p.nextButton);
        assertEquals("desert_dust.mp3", playing());
        assertEquals("Desert Dust", text(PlayerDispPage.titleView));
        click(p.prevButton);
        click(p.prevButton);
        assertEquals("slow_river.mp3", playing());
        assertEquals(4, prefs.getInt("position", -1));
        // Paused at 1500 ms, playing again must resume there within 100 ms.
        idle(1500);
        click(PlayerDispPage.playButton);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        click(PlayerDispPage.playButton);
        assertEquals("slow_river.mp3", playing());
        assertEquals(1500, MainPlayService.mediaPlayer.getCurrentPosition(), 100);
        // setProgress alone does not seek; the seek comes when onStopTrackingTouch is called, and
        // 50 must land at half the duration.
        PlayerDispPage.seekBar.setProgress(50);
        shadowOf(PlayerDispPage.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(PlayerDispPage.seekBar);
        // Runs the posted work without moving the clock.
        idle(0);
        assertEquals(MainPlayService.mediaPlayer.getDuration() / 2, MainPlayService.mediaPlayer.getCurrentPosition(), 100);
    }

    /** A new song starts from its beginning, whatever position an earlier pause saved. */
    @Test
    public void songChangeAfterPauseStartsAtZero() throws Exception {
        PlayerDispPage p = play("Slow River");
        // Paused at 2000 ms, previous goes from Slow River (4) to Morning Bell (3), which must
        // start at 0 and not at the saved 2000.
        idle(2000);
        click(PlayerDispPage.playButton);
        click(p.prevButton);
        assertEquals("morning_bell.mp3", playing());
        assertEquals(0, MainPlayService.mediaPlayer.getCurrentPosition(), 100);
        idle(2000);
        click(PlayerDispPage.playButton);
        // The player screen's own song list, whose item 0 is City Run, must also start from 0
        // after a pause.
        ListView list = (ListView) p.findViewById(R.id.songList);
        list.performItemClick(null, 0, 0);
        services();
        assertEquals("city_run.mp3", playing());
        assertEquals(0, MainPlayService.mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void nowPlayingBar() throws Exception {
        play("Desert Dust");
        // A second launcher activity built while the song plays shows the now-playing bar for it.
        PlayerMainActivity main = main();
        assertEquals(View.VISIBLE, PlayerMainActivity.nowPlayingLayout.getVisibility());
        assertEquals("Desert Dust", text(PlayerMainActivity.songNameView));
        click(PlayerMainActivity.playPauseButton);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        click(PlayerMainActivity.playPauseButton);
        assertEquals("desert_dust.mp3", playing());
        // next goes from Desert Dust (1) to door_chime (2); two previous return to City Run (0).
        click(main.findViewById(R.id.nextButton));
        assertEquals("door_chime.wav", playing());
        assertEquals("door_chime", text(PlayerMainActivity.songNameView));
        click(main.findViewById(R.id.prevButton));
        click(main.findViewById(R.id.prevButton));
        assertEquals("city_run.mp3", playing());
        // Tapping the bar asks for the player screen, which must show the song still playing.
        click(PlayerMainActivity.nowPlayingLayout);
        next(main);
        assertEquals("City Run", text(PlayerDispPage.titleView));
        assertEquals("city_run.mp3", playing());
    }

    /** The now-playing bar's pause, play, previous and next when the song has left the library. */
    @Test
    public void nowPlayingBarAfterTheSongLeftTheList() throws Exception {
        play("Desert Dust");
        // The song is removed from the MediaStore after it has started, before a new launcher list
        // is built.
        app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title=?", new String[] { "Desert Dust" });
        PlayerMainActivity main = main();
        // Paused 500 ms in, playing again must resume at about 500.
        idle(500);
        click(PlayerMainActivity.playPauseButton);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        click(PlayerMainActivity.playPauseButton);
        assertEquals("desert_dust.mp3", playing());
        assertEquals("resumed where paused", 500, MainPlayService.mediaPlayer.getCurrentPosition(), 100);
        // The queue still counts five: previous from Desert Dust (1) reaches City Run (0), and two
        // next reach door_chime at 2.
        click(main.findViewById(R.id.prevButton));
        assertEquals("city_run.mp3", playing());
        click(main.findViewById(R.id.nextButton));
        click(main.findViewById(R.id.nextButton));
        assertEquals("door_chime.wav", playing());
        assertEquals(2, prefs.getInt("position", -1));
    }

    @Test
    public void autoAdvance() throws Exception {
        play("Morning Bell");
        // Morning Bell (3) ends within 3200 ms and Slow River (4) follows; at repeat 1 playback
        // stops once that last song ends.
        idle(3200);
        assertEquals("slow_river.mp3", playing());
        assertEquals("Slow River", text(PlayerDispPage.titleView));
        idle(4200);
        assertFalse("repeat 1 stops after the last song", MainPlayService.mediaPlayer.isPlaying());
        // With shuffle on, the end of the last song picks another position and playback goes on.
        click(PlayerDispPage.shuffleButton);
        play("Slow River");
        idle(4200);
        assertNotEquals("shuffle applies at the last song", 4, prefs.getInt("position", -1));
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        // Shuffle goes off again; two taps take repeat from 1 to 3, under which the last song
        // wraps to City Run at 0.
        click(PlayerDispPage.shuffleButton);
        play("Slow River");
        click(PlayerDispPage.repeatButton);
        click(PlayerDispPage.repeatButton);
        idle(4200);
        assertEquals("repeat 3 wraps", "city_run.mp3", playing());
        assertEquals(0, prefs.getInt("position", -1));
        // Two more taps go from 3 to 1 to 2, under which City Run plays again after it ends.
        click(PlayerDispPage.repeatButton);
        click(PlayerDispPage.repeatButton);
        idle(2700);
        assertEquals("repeat 2 replays", "city_run.mp3", playing());
        click(PlayerDispPage.repeatButton); // 3: shuffle applies at the last song too
        click(PlayerDispPage.shuffleButton);
        // Four times in a row, under repeat 3 and shuffle, waits up to 4.5 s in 100 ms steps for
        // the position to change and checks that a song is still playing.
        for (int i = 0; i < 4; i++) {
            int before = prefs.getInt("position", -1);
            for (int t = 0; t < 45 && prefs.getInt("position", -1) == before; t++)
                idle(100);
            assertNotEquals(before, prefs.getInt("position", -1));
            assertTrue(MainPlayService.mediaPlayer.isPlaying());
        }
    }

    /** Under repeat all a playback error moves on to the next song once, with the notification following it. */
    @Test
    public void errorMovesOnOnce() throws Exception {
        // City Run raises a playback error 500 ms in, which idle(600) passes; at repeat 3 Desert
        // Dust (1) must be playing afterwards and both notification views must name it.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(music("city_run.mp3").getPath())).scheduleErrorAtOffset(500, 1, 0);
        play("City Run");
        click(PlayerDispPage.repeatButton);
        click(PlayerDispPage.repeatButton);
        idle(600);
        assertEquals("desert_dust.mp3", playing());
        assertEquals(1, prefs.getInt("position", -1));
        for (View view : new View[] { notification(false), notification(true) }) {
            assertEquals("Desert Dust", text(view, R.id.song_name_small_notification));
            assertEquals("Omar Sands", text(view, R.id.album_artist_small_notification));
        }
    }

    /** An unreadable next song is passed over; under repeat one an error replays the song. */
    @Test
    public void unreadableSongIsPassedAndErrorReplaysUnderRepeatOne() throws Exception {
        // Opening door_chime throws, so when Desert Dust ends the next song is door_chime and
        // Morning Bell (3) plays in its place.
        ShadowMediaPlayer.addException(DataSource.toDataSource(music("door_chime.wav").getPath()), new IOException("unreadable"));
        play("Desert Dust");
        idle(2200);
        assertEquals("morning_bell.mp3", playing());
        assertEquals("Morning Bell", text(PlayerDispPage.titleView));
        // City Run again errors at 500 ms, this time with one tap taking repeat to 2.
        ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(music("city_run.mp3").getPath())).scheduleErrorAtOffset(500, 1, 0);
        play("City Run");
        // a device refuses calls in a wrong state; Robolectric's player lets them pass unless told
        shadowOf(MainPlayService.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        click(PlayerDispPage.repeatButton);
        idle(600);
        assertEquals("city_run.mp3", playing());
    }

    @Test
    public void repeatAndShuffleKeptInPrefs() throws Exception {
        play("City Run");
        // Icons in the order of the values reached: (i + 1) % 3 + 1 gives repeat 2, 3 and 1 for i
        // = 0, 1 and 2.
        int[] icons = { R.drawable.repeat_all_button, R.drawable.repeat_one_button, R.drawable.repeat_on_button };
        for (int i = 0; i < 3; i++) {
            click(PlayerDispPage.repeatButton);
            assertEquals((i + 1) % 3 + 1, prefs.getInt("repeat", 0));
            assertEquals(icons[i], icon(PlayerDispPage.repeatButton));
        }
        // A fourth tap brings repeat back to 2.
        click(PlayerDispPage.repeatButton);
        click(PlayerDispPage.shuffleButton);
        assertEquals(1, prefs.getInt("shuffle", 0));
        // A new player screen built without an intent must show the kept repeat and shuffle values
        // in its icons.
        Robolectric.buildActivity(PlayerDispPage.class).setup();
        assertEquals(R.drawable.repeat_all_button, icon(PlayerDispPage.repeatButton));
        assertEquals(R.drawable.shuffle_selected_button, icon(PlayerDispPage.shuffleButton));
        click(PlayerDispPage.shuffleButton);
        assertEquals(0, prefs.getInt("shuffle", 1));
    }

    /** The notification's views as the system shows them, buttons wired to their PendingIntents. */
    private View notification(boolean big) {
        // Needs MainPlayService alive in live; apply() inflates the RemoteViews into real views
        // whose clicks the test performs.
        Notification n = shadowOf(live.get(MainPlayService.class).get()).getLastForegroundNotification();
        return (big ? n.bigContentView : n.contentView).apply(app, new FrameLayout(app));
    }

    private static int icon(View v) {
        // Prefers an ImageView's drawable and falls back to the background, returning the resource
        // id the drawable was made from.
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
        d = d != null ? d : v.getBackground();
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void notification() throws Exception {
        play("Desert Dust");
        View small = notification(false);
        assertEquals("Desert Dust", text(small, R.id.song_name_small_notification));
        assertEquals("Omar Sands", text(notification(true), R.id.album_artist_small_notification));
        // next from the small view goes from Desert Dust to door_chime; previous from the big view
        // comes back.
        click(small.findViewById(R.id.next));
        assertEquals("door_chime.wav", playing());
        assertEquals("door_chime", text(notification(false), R.id.song_name_small_notification));
        click(notification(true).findViewById(R.id.previous));
        assertEquals("desert_dust.mp3", playing());
        click(notification(false).findViewById(R.id.play_pause_button_small));
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.click_play_xml, icon(notification(true).findViewById(R.id.play_pause_button_small)));
        // The paused player is kept to check what becomes of it once playing again makes a new
        // one.
        MediaPlayer old = MainPlayService.mediaPlayer;
        click(notification(true).findViewById(R.id.play_pause_button_small));
        assertEquals("desert_dust.mp3", playing());
        assertEquals("a new start releases the old player", ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertEquals(R.drawable.click_pause_xml, icon(notification(false).findViewById(R.id.play_pause_button_small)));
        // finish pauses playback and stops the service, which must leave no call listener or
        // notification; the player screen's button then shows play.
        click(notification(false).findViewById(R.id.finish));
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        assertFalse(live.containsKey(MainPlayService.class));
        Map<?, ?> calls = ReflectionHelpers.getField(shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)), "phoneStateRegistrations");
        assertTrue("no call listener outlives the service", calls.isEmpty());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(R.drawable.button_play_holo_dark, icon(PlayerDispPage.playButton));
    }

    /** After an automatic change both notification views name the new song; the small one shows pause. */
    @Test
    public void notificationFollowsAutoAdvance() throws Exception {
        play("Slow River");
        // Two taps give repeat 3, so Slow River (4) wraps to City Run; one more gives 1, under
        // which City Run ends and Desert Dust follows.
        click(PlayerDispPage.repeatButton);
        click(PlayerDispPage.repeatButton);
        idle(4200);
        assertEquals("city_run.mp3", playing());
        View small = notification(false);
        assertEquals("City Run", text(small, R.id.song_name_small_notification));
        assertEquals("City Run", text(notification(true), R.id.song_name_small_notification));
        assertEquals(R.drawable.click_pause_xml, icon(small.findViewById(R.id.play_pause_button_small)));
        click(PlayerDispPage.repeatButton);
        idle(2700);
        small = notification(false);
        assertEquals("Desert Dust", text(small, R.id.song_name_small_notification));
        assertEquals("Omar Sands", text(small, R.id.album_artist_small_notification));
    }

    @Test
    public void widget() throws Exception {
        play("City Run");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // getViewFor is called again after each click to read the widget's current views.
        int id = widgets.createWidget(Widget.class, R.layout.widget);
        assertEquals("City Run", text(widgets.getViewFor(id), R.id.widget_title));
        click(widgets.getViewFor(id).findViewById(R.id.widget_next));
        assertEquals("desert_dust.mp3", playing());
        assertEquals("Desert Dust", text(widgets.getViewFor(id), R.id.widget_title));
        click(widgets.getViewFor(id).findViewById(R.id.widget_previous));
        assertEquals("city_run.mp3", playing());
        click(widgets.getViewFor(id).findViewById(R.id.widget_play));
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, icon(widgets.getViewFor(id).findViewById(R.id.widget_play)));
        click(widgets.getViewFor(id).findViewById(R.id.widget_play));
        assertEquals("city_run.mp3", playing());
        // The widget's repeat tap takes repeat from 1 to 2 and its shuffle tap stores 1, the same
        // preferences the player screen uses.
        click(widgets.getViewFor(id).findViewById(R.id.widget_repeat));
        assertEquals(2, prefs.getInt("repeat", 0));
        assertEquals(R.drawable.repeat_all_button, icon(widgets.getViewFor(id).findViewById(R.id.widget_repeat)));
        click(widgets.getViewFor(id).findViewById(R.id.widget_shuffle));
        assertEquals(1, prefs.getInt("shuffle", 0));
        assertEquals(R.drawable.shuffle_selected_button, icon(widgets.getViewFor(id).findViewById(R.id.widget_shuffle)));
    }

    private void key(int code) throws Exception {
        // Sends a down and then an up MEDIA_BUTTON broadcast, running services after each.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        services();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, code)));
        services();
    }

    @Test
    public void mediaButtonsAndCalls() throws Exception {
        play("Desert Dust");
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("door_chime.wav", playing());
        key(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("desert_dust.mp3", playing());
        // A single HEADSETHOOK press toggles playback; two presses 100 ms apart skip ahead to
        // door_chime at 2.
        idle(500);
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        idle(500);
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals("desert_dust.mp3", playing());
        idle(500);
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        idle(100);
        key(KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals("a double press skips", "door_chime.wav", playing());
        assertEquals(2, prefs.getInt("position", -1));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback and media keys are ignored until the call state returns
        // to idle, which resumes the song.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        idle(500);
        key(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("keys are ignored during a call", 2, prefs.getInt("position", -1));
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("door_chime.wav", playing());
    }

    /** Opens the satellite menu and taps the item with the given id. */
    private void satellite(PlayerDispPage p, int id) throws Exception {
        ViewGroup menu = (ViewGroup) p.findViewById(R.id.menu);
        // The last child is the main button that opens the menu; item id N is then child N - 1.
        click(menu.getChildAt(menu.getChildCount() - 1));
        // items stand in id order before the main button
        assertEquals(View.VISIBLE, menu.getChildAt(id - 1).getVisibility());
        click(menu.getChildAt(id - 1));
    }

    @Test
    public void satelliteMenu() throws Exception {
        PlayerDispPage p = play("Morning Bell");
        // Item 1 switches between the song list and the cover pager.
        satellite(p, 1);
        assertEquals(View.VISIBLE, p.findViewById(R.id.songList).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.coverPager).getVisibility());
        satellite(p, 1);
        assertEquals(View.GONE, p.findViewById(R.id.songList).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.coverPager).getVisibility());
        satellite(p, 3);
        assertEquals(EqualizerClass.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        satellite(p, 4);
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.parse("file:///" + music("morning_bell.mp3").getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        satellite(p, 2);
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        Intent edit = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(mp3CutterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(music("morning_bell.mp3").getPath(), edit.getData().toString());
    }

    @Test
    public void panel() throws Exception {
        PlayerDispPage p = play("Slow River");
        View panel = p.findViewById(R.id.menu_layout);
        // Each open goes through menu_repeat_item; an entry in started is compared with the
        // intent's class name when it names a component, otherwise with its action.
        int[] opens = { R.id.home_layout, R.id.add_layout, R.id.share_layout, R.id.delete_layout, R.id.preferencesLayout };
        String[] started = { PlayerMainActivity.class.getName(), Intent.ACTION_CHOOSER, Intent.ACTION_SEND, EqualizerClass.class.getName(), settings.class.getName() };
        for (int i = 0; i < opens.length; i++) {
            click(p.findViewById(R.id.menu_repeat_item));
            assertEquals(View.VISIBLE, panel.getVisibility());
            click(p.findViewById(opens[i]));
            Intent in = shadowOf(p).getNextStartedActivity();
            assertEquals(started[i], in.getComponent() != null ? in.getComponent().getClassName() : in.getAction());
            assertNotEquals(View.VISIBLE, panel.getVisibility());
        }
        // add_layout shares the song's file, share_layout the app's link
        click(p.findViewById(R.id.menu_repeat_item));
        click(p.findViewById(R.id.add_layout));
        Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file:///" + music("slow_river.mp3").getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(p.findViewById(R.id.menu_repeat_item));
        click(p.findViewById(R.id.share_layout));
        assertTrue(shadowOf(p).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ik.mp3.player.cutter"));

        // On this screen repeatLayout toggles the song in favourites: the first tap adds a row and
        // lights the button, the second empties the table.
        click(p.findViewById(R.id.repeatLayout));
        SQLiteDatabase db = app.openOrCreateDatabase("mp3CutterMerger", 0, null);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favourites", "songname=?", new String[] { "Slow River" }));
        assertEquals(R.drawable.like_btn_bg_blue_on, icon(PlayerDispPage.favouriteButton));
        click(p.findViewById(R.id.repeatLayout));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favourites", null, null));

        // settings_layout makes the song the default ringtone, marking its MediaStore row as a
        // ringtone and not as music.
        click(p.findViewById(R.id.settings_layout));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        Cursor c = app.getContentResolver().query(ringtone, new String[] { "_data", "is_ringtone", "is_music" }, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals(music("slow_river.mp3").getPath(), c.getString(0));
        assertEquals(1, c.getInt(1));
        assertEquals(0, c.getInt(2));
        c.close();

        // playlist_layout shows a dialog; shuffleLayout finishes the screen.
        click(p.findViewById(R.id.playlist_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(p.findViewById(R.id.shuffleLayout));
        assertTrue(p.isFinishing());
    }

    @Test
    public void volume() throws Exception {
        PlayerDispPage p = play("Desert Dust");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View bar = p.findViewById(R.id.volume_layout);
        // The bar shows on a volume key and hides 4 s after the last press: 3000 ms after the
        // second press it still shows, and 1100 ms later it is gone.
        assertNotEquals(View.VISIBLE, bar.getVisibility());
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(3000);
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(3000);
        assertEquals("each press restarts the 4 s", View.VISIBLE, bar.getVisibility());
        idle(1100);
        assertEquals(View.GONE, bar.getVisibility());
        // controls_layout also shows the bar, and its slider sets the music stream's volume
        // directly.
        click(p.findViewById(R.id.controls_layout));
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((SeekBar) p.findViewById(R.id.sb)).setProgress(60);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle(4100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void equalizer() throws Exception {
        PlayerDispPage p = play("Slow River");
        // The host's equalizer: Robolectric's has 5 bands; give it a device's level range, band
        // levels and two presets.
        Equalizer fx = MainPlayService.equalizer;
        // Band levels are zeroed first, so the values checked later come only from this test.
        for (short i = 0; i < fx.getNumberOfBands(); i++)
            fx.setBandLevel(i, (short) 0);
        fx.setParameter(new int[] { Equalizer.PARAM_LEVEL_RANGE }, new short[] { -1500, 1500 });
        fx.setParameter(new int[] { Equalizer.PARAM_GET_NUM_OF_PRESETS }, new short[] { 2 });
        ReflectionHelpers.setField(fx, "mNumPresets", 2);
        ReflectionHelpers.setField(fx, "mPresetNames", new String[] { "Normal", "Rock" });
        satellite(p, 3);
        EqualizerClass eq = (EqualizerClass) next(p);
        CheckBox enable = (CheckBox) eq.findViewById(R.id.enableEqualizer);
        assertTrue(enable.isChecked());
        click(enable);
        assertFalse(fx.getEnabled());
        assertFalse(prefs.getBoolean("enable", true));
        click(enable);
        assertTrue(prefs.getBoolean("enable", false));
        ((SeekBar) eq.findViewById(R.id.slider0)).setProgress(75);
        // Progress 0 to 100 maps linearly onto the band range: 75 over -1500..1500 gives -1500 +
        // 3000 × 75 / 100 = 750, stored as slider0 and set on band 0.
        assertEquals(fx.getBandLevelRange()[0] + (fx.getBandLevelRange()[1] - fx.getBandLevelRange()[0]) * 75 / 100, prefs.getInt("slider0", -1));
        assertEquals(prefs.getInt("slider0", -1), fx.getBandLevel((short) 0));
        ((SeekBar) eq.findViewById(R.id.bassSeekBar)).setProgress(40);
        assertEquals(40, prefs.getInt("bass", -1));
        // The presets dialog has one row per preset; the view with id 1 in row 1 picks the second
        // preset, stores its index and name, shows the name on the button and stores the resulting
        // band levels under the slider keys.
        click(eq.findViewById(R.id.presetsbutton));
        Dialog presets = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) presets.findViewById(R.id.equalizerpresetcontainer);
        assertEquals(fx.getNumberOfPresets(), rows.getChildCount());
        click(rows.getChildAt(1).findViewById(1));
        assertEquals(1, prefs.getInt("presetvalue", -1));
        assertEquals(fx.getPresetName((short) 1), prefs.getString("presetname", ""));
        assertEquals(fx.getPresetName((short) 1), text(eq.getWindow().getDecorView(), R.id.presetsbutton));
        assertEquals(fx.getBandLevel((short) 2), prefs.getInt("slider2", -1));
        // a new equalizer screen shows what was kept
        eq = (EqualizerClass) Robolectric.buildActivity(EqualizerClass.class).setup().get();
        assertEquals("Rock", text(eq.getWindow().getDecorView(), R.id.presetsbutton));
        assertEquals(75, ((SeekBar) eq.findViewById(R.id.slider0)).getProgress());
        assertTrue(((CheckBox) eq.findViewById(R.id.enableEqualizer)).isChecked());
        click(eq.findViewById(R.id.enableEqualizer));
        eq = (EqualizerClass) Robolectric.buildActivity(EqualizerClass.class).setup().get();
        assertFalse("kept disabled", ((CheckBox) eq.findViewById(R.id.enableEqualizer)).isChecked());
        assertFalse(fx.getEnabled());
    }
}
