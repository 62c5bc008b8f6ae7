/*
 * Drives the cutter's screens end to end under Robolectric. Each test opens an activity with the
 * Intent the app itself sends, acts through clicks, dialogs, touches and keys, and then checks
 * fields, started Intents, files on external storage, media-store rows and default sounds. The
 * static helpers follow one pattern: act, then advance the paused main looper with idle or frames,
 * or poll it with waitFor, so that posted work and background work finish before the asserts run.
 * next consumes each started activity, so a test checks the starts in the order they happen.
 */
package com.ik.mp3.player.cutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ik.statsserver.StatsServer;
import com.soundfile.SoundFile;

import org.jaudiotagger.audio.AudioFileIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The ringtone cutter: picker, editor, saving, the set-as screens and the stats reports. */
@RunWith(RobolectricTestRunner.class)
public class CutterTest {
    /**
     * Set fresh in setUp: music is where the source songs are opened from, and tones is the folder
     * the saves land in.
     */
    File music, tones;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the same set of files.
        Host.install(Host.samples());
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        tones = new File(Environment.getExternalStorageDirectory(), "kingMp3Player/TrimmedTones");
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // time; idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls for up to 10 seconds. Between checks it sleeps 20 ms and runs the main looper, because
     * background work posts its results there and they would otherwise never run. It fails with
     * "timed out" once the deadline has passed.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the test touches them.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity a, Class<?> expected) {
        // This removes the Intent from the queue, so a second call checks the next start. The
        // assert fails if the activity started a different class.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static mp3CutterActivity loaded(mp3CutterActivity a) throws InterruptedException {
        // Both conditions are needed: the waveform is drawn from the decoded file, and play and
        // seek need the player. The extra 300 ms lets delayed UI work posted after loading run.
        waitFor(() -> a.waveformView.isLoaded() && a.player != null);
        idle(300);
        return a;
    }

    /** The editor opened with the Intent the song menus and the picker build. */
    mp3CutterActivity editor(String name, boolean getContent) throws Exception {
        // The data Uri is the bare file path with no scheme, and the tests compare it with a file
        // path in that same form.
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(new File(music, name).getAbsolutePath()));
        intent.putExtra("was_get_content_intent", getContent);
        intent.setClassName("com.ik.mp3.player.cutter", "com.ik.mp3.player.cutter.mp3CutterActivity");
        return open(mp3CutterActivity.class, intent);
    }

    static AlertDialog alert() throws InterruptedException {
        // ProgressDialog is a subclass of AlertDialog, so it has to be excluded; otherwise the
        // decoding progress dialog would be returned in place of the message dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        idle(0);
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Save, then OK in the name dialog; returns the save's path. */
    static File save(mp3CutterActivity a) {
        a.findViewById(R.id.save).performClick();
        NameRingtoneDialog d = (NameRingtoneDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.namebutton).performClick();
        // The expected path is the typed name plus the source's extension, dot included. For
        // example, slow_river.mp3 with the name "slow_river Ringtone" gives
        // TrimmedTones/slow_river Ringtone.mp3, which is what saveThePart asserts.
        return new File(Environment.getExternalStorageDirectory(), "kingMp3Player/TrimmedTones/" + d.nameInput.getText()
                + a.audioFile.getName().substring(a.audioFile.getName().lastIndexOf('.')));
    }

    static void type(mp3CutterActivity a, EditText field, String seconds) {
        // The field takes focus before the text changes and gives focus to focusSink afterwards,
        // so the editor sees an edit that ended. Then 200 ms pass for its delayed update of the
        // markers.
        field.requestFocus();
        field.setText(seconds);
        a.focusSink.requestFocus();
        idle(200);
    }

    /** Lets ms pass while the screen draws the waveform every 50 ms, as the display does. */
    static void frames(mp3CutterActivity a, int ms) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                a.waveformView.getWidth(), a.waveformView.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // The loop rounds up to whole 50 ms steps: ms = 1000 gives 20 draws and ms = 30 gives one.
        for (int t = 0; t < ms; t += 50) {
            idle(50);
            a.waveformView.draw(canvas);
        }
    }

    static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and y is fixed at 10, so only x changes
        // between events.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    static void key(View v, int code) {
        // A full press needs both the down and the up event.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    Cursor row(Uri uri) {
        // Callers read the columns by position: 0 is the path, and 1 to 4 are the ringtone,
        // notification, alarm and music flags.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[] { "_data", "is_ringtone", "is_notification", "is_alarm", "is_music" }, null, null, null);
        // Fails the test when the Uri has no row, so callers can read column values at once.
        assertTrue(c.moveToFirst());
        return c;
    }

    static Uri ringtone(int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), type);
    }

    PlayerMainActivity main() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Opens the app the way the launcher does, through the package's launch Intent.
        PlayerMainActivity m = open(PlayerMainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Start.settle();
        return m;
    }

    // Job 1: a song's menu sends ACTION_EDIT with the path; the editor decodes it with a progress
    // dialog and shows the waveform with its markers on the whole file.
    @Test
    public void songMenuOpensTheFileInTheEditor() throws Exception {
        PlayerMainActivity m = main();
        // Uses the first row of the song list; its three-dots control opens the menu dialog that
        // holds the edit item.
        SongListFragment.listView.getChildAt(0).findViewById(R.id.three_dots_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit).performClick();
        Intent edit = next(m, mp3CutterActivity.class);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        String path = edit.getData().toString();
        assertTrue(path, path.startsWith(music.getPath()));

        mp3CutterActivity a = open(mp3CutterActivity.class, edit);
        // Checked straight after opening, while decoding is still running and before the looper is
        // idled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        loaded(a);
        assertFalse(a.progressDialog.isShowing());
        assertEquals(path, a.audioFile.getPath());
        // Before any zoom, the end marker sits on the last level sample, so maxPos and endPixel
        // both equal the sample count.
        assertEquals(a.waveformView.getLevelSampleCount(), a.maxPos);
        assertEquals(0, a.startPixel);
        assertEquals(a.maxPos, a.endPixel);
        assertEquals("0.00", a.startTimeView.getText().toString());
        Cursor c = a.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "duration" }, "_data=?", new String[] { path }, null);
        c.moveToFirst();
        // The media store gives the duration in milliseconds, so it is divided by 1000 to compare
        // with the seconds shown. The 0.1 s tolerance allows for the two-decimal text and for
        // differences in decoding.
        assertEquals(c.getInt(0) / 1000.0, Double.parseDouble(a.endTimeView.getText().toString()), 0.1);
    }

    // Job 2: typed times, zoom, keys on a focused marker, dragging it, set start/end at the play
    // position, rewind/forward and reset; the shown times follow.
    @Test
    public void choosePart() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        type(a, a.startTimeView, "1.00");
        assertEquals(a.waveformView.secondsToZoomedPixels(1.0), a.startPixel);
        int max = a.maxPos;
        a.findViewById(R.id.zoom_out).performClick();
        // Zooming out halves maxPos, and the start marker is placed again from its time; rounding
        // may move it by one pixel.
        assertEquals(a.waveformView.secondsToZoomedPixels(1.0), a.startPixel, 1);
        assertEquals(max / 2, a.maxPos);
        a.findViewById(R.id.zoom_in).performClick();
        assertEquals(max, a.maxPos);
        int start = a.startPixel;

        a.startMarker.requestFocus();
        key(a.startMarker, KeyEvent.KEYCODE_DPAD_RIGHT);
        // A D-pad key on the focused marker moves it by exactly one pixel.
        assertEquals(start + 1, a.startPixel);
        key(a.startMarker, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(start, a.startPixel);
        touch(a.endMarker, MotionEvent.ACTION_DOWN, 200);
        touch(a.endMarker, MotionEvent.ACTION_MOVE, 190);
        touch(a.endMarker, MotionEvent.ACTION_UP, 190);
        // The drag moves the marker by the change in x, not to x: going from 200 to 190 takes the
        // end marker from max to max - 10.
        assertEquals(max - 10, a.endPixel);
        a.focusSink.requestFocus();
        idle(300);
        assertEquals(a.pixelsToTimeText(a.endPixel), a.endTimeView.getText().toString());

        a.findViewById(R.id.play).performClick();
        idle(500);
        a.findViewById(R.id.rew).performClick();
        idle(0);
        // Rewind seeks to the start of the played range while playback continues, so the
        // mark_start below catches a later position.
        assertEquals(a.playStartMillis, a.player.getCurrentPosition());
        idle(500);
        a.findViewById(R.id.mark_start).performClick();
        assertEquals(a.waveformView.millisToPixels(a.player.getCurrentPosition()), a.startPixel, 1);
        a.findViewById(R.id.ffwd).performClick();
        idle(0);
        assertEquals(a.playEndMillis, a.player.getCurrentPosition());
        a.findViewById(R.id.mark_end).performClick();
        assertEquals(a.waveformView.millisToPixels(a.playEndMillis), a.endPixel);
        // The test expects playback to have stopped once fast-forward sent it to playEndMillis.
        assertFalse(a.isPlaying);
        idle(300);
        assertEquals(a.pixelsToTimeText(a.startPixel), a.startTimeView.getText().toString());

        // Reset takes both markers back to the whole file at the current zoom.
        a.findViewById(R.id.reset).performClick();
        assertEquals(0, a.startPixel);
        assertEquals(a.maxPos, a.endPixel);
    }

    // Job 3: play from the start marker and stop at the end marker; a tap plays from that point and
    // another tap stops.
    @Test
    public void playPart() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        type(a, a.startTimeView, "0.50");
        type(a, a.endTimeView, "1.00");
        a.findViewById(R.id.play).performClick();
        idle(0);
        assertTrue(a.player.isPlaying());
        // Play starts at the start marker's time in milliseconds, here the 0.50 s typed above.
        assertEquals(a.waveformView.pixelsToMillis(a.startPixel), a.player.getCurrentPosition());
        // 1000 ms of drawn frames is more than the 0.5 s part, so the player has reached the end
        // marker and stopped.
        frames(a, 1000);
        assertFalse(a.isPlaying);
        assertFalse(a.player.isPlaying());

        touch(a.waveformView, MotionEvent.ACTION_DOWN, 100);
        touch(a.waveformView, MotionEvent.ACTION_UP, 100);
        idle(0);
        assertTrue(a.player.isPlaying());
        // The tap x is in view coordinates, so offset (the scrolled-in pixels) is added to get the
        // waveform pixel. The 30 ms tolerance covers the seek and the first idle.
        assertEquals(a.waveformView.pixelsToMillis(100 + a.offset), a.player.getCurrentPosition(), 30);
        touch(a.waveformView, MotionEvent.ACTION_DOWN, 100);
        touch(a.waveformView, MotionEvent.ACTION_UP, 100);
        assertFalse(a.player.isPlaying());
    }

    // A typed time lets go of the focus: Reset then selects the whole file and shows its end.
    @Test
    public void typedEndLetsGo() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        // type moves the focus away, so Reset below can rewrite the end field; the assert checks
        // that the text follows the new end.
        type(a, a.endTimeView, "1");
        a.findViewById(R.id.reset).performClick();
        idle(300);
        assertEquals(a.maxPos, a.endPixel);
        assertEquals(a.pixelsToTimeText(a.maxPos), a.endTimeView.getText().toString());
    }

    // Play plays the part again on a second and a third press.
    @Test
    public void playAgain() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        type(a, a.endTimeView, "1.00");
        // Each press has to start playback again: the part is 1 s long, it is still playing after
        // 300 ms and has stopped after a further 1000 ms.
        for (int press = 1; press <= 3; press++) {
            a.findViewById(R.id.play).performClick();
            frames(a, 300);
            assertTrue("press " + press, a.isPlaying);
            frames(a, 1000);
            assertFalse("press " + press, a.isPlaying);
        }
    }

    // An encoder's Info header frame is no sound: the end reads the length it states, and a part
    // cut from 0 s states its own length.
    @Test
    public void mp3InfoFrameIsNoSound() throws Exception {
        // Switches to the test data folder, which holds a file that starts with an encoder's Info
        // frame.
        Host.install(new File(System.getProperty("user.dir"), "src/test/data"));
        double length = AudioFileIO.read(new File(music, "lame_info_frame.mp3")).getAudioHeader().getPreciseTrackLength();
        mp3CutterActivity a = loaded(editor("lame_info_frame.mp3", false));
        // A tolerance of 0.005 s is the rounding of the two-decimal text, so the end shown has to
        // match the length the header states.
        assertEquals(length, Double.parseDouble(a.endTimeView.getText().toString()), 0.005);
        type(a, a.endTimeView, "2.90");
        File saved = save(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The part runs from 0 to 2.90 s, so the saved file's header has to state about 2.9 s,
        // within one frame's rounding.
        assertEquals(2.9, AudioFileIO.read(saved).getAudioHeader().getPreciseTrackLength(), 0.05);
    }

    // Job 4: name dialog, CutSaveThread writes the chosen frames to TrimmedTones, the media store
    // gets a ringtone row and afterSavingRingtone opens with its URI.
    @Test
    public void saveThePart() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        type(a, a.startTimeView, "1.00");
        // Converts the start pixel to seconds and then to decoder frames, the same unit the saved
        // file's frame count uses.
        int startFrame = a.waveformView.secondsToFrames(a.waveformView.pixelsToSeconds(a.startPixel));
        File saved = save(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent after = next(a, afterSavingRingtone.class);
        assertEquals(new File(tones, "slow_river Ringtone.mp3"), saved);
        // The end marker was left at the end of the file, so the saved part holds every frame from
        // startFrame to the end.
        assertEquals(a.soundFile.getNumFrames() - startFrame, SoundFile.create(saved.getPath(), f -> true).getNumFrames());
        Cursor c = row(Uri.parse(after.getStringExtra("Uri")));
        assertEquals(saved.getPath(), c.getString(0));
        // The four flags are joined in column order, so "1000" means a ringtone row that is not a
        // notification, alarm or music.
        assertEquals("1000", "" + c.getInt(1) + c.getInt(2) + c.getInt(3) + c.getInt(4));
    }

    // Job 5: afterSavingRingtone sets the ticked defaults, goes back to the editor or closes the
    // cutter.
    @Test
    public void afterSaving() throws Exception {
        mp3CutterActivity a = loaded(editor("city_run.mp3", false));
        save(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = next(a, afterSavingRingtone.class);
        Uri uri = Uri.parse(intent.getStringExtra("Uri"));
        afterSavingRingtone after = open(afterSavingRingtone.class, intent);
        after.findViewById(R.id.button1third).performClick();
        // The third button shows the layout with the three checkboxes.
        assertEquals(View.VISIBLE, after.secondLayout.getVisibility());
        after.firstCheckBox.setChecked(false);
        after.secondCheckBox.setChecked(true);
        after.thirdCheckBox.setChecked(true);
        after.findViewById(R.id.button2).performClick();
        // The second and third boxes map to the notification and alarm defaults; the first box,
        // the ringtone, was unticked and is left unchanged.
        assertEquals(uri, ringtone(RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(uri, ringtone(RingtoneManager.TYPE_ALARM));
        assertNotEquals(uri, ringtone(RingtoneManager.TYPE_RINGTONE));
        after.findViewById(R.id.ok).performClick();
        assertTrue(after.isFinishing());
        // OK closes only this screen and goes back to the editor, while button_first below closes
        // the editor too.
        assertFalse(a.isFinishing());
        after = open(afterSavingRingtone.class, intent);
        after.findViewById(R.id.button_first).performClick();
        assertTrue(after.isFinishing());
        assertTrue(a.isFinishing());
    }

    // Job 6: the main menu's "Cutter" opens the picker (ACTION_MAIN): it lists the audio files,
    // searches, and a row's popup edits, renames, sets as ringtone or deletes that row's file.
    @Test
    public void pickerFromTheMainMenu() throws Exception {
        PlayerMainActivity m = main();
        m.findViewById(R.id.menuForward).performClick();
        Intent intent = next(m, mp3selectactivity.class);
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        mp3selectactivity p = open(mp3selectactivity.class, intent);
        ListView list = p.getListView();
        // Five audio files are expected in total; typing "river" filters the list down to one, and
        // clearing the text brings all five back.
        assertEquals(5, list.getAdapter().getCount());
        ((EditText) p.findViewById(R.id._name)).setText("river");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) p.findViewById(R.id._name)).setText("");
        // Makes the list build its row views so that item clicks reach real rows.
        shadowOf(list).populateItems();

        String[] paths = new String[5];
        long[] ids = new long[5];
        Cursor c = p.mAdapter.getCursor();
        // Paths and ids are read before any action, because the delete below changes the list.
        for (int i = 0; i < 5; i++) {
            c.moveToPosition(i);
            paths[i] = c.getString(c.getColumnIndexOrThrow("_data"));
            ids[i] = c.getLong(c.getColumnIndexOrThrow("_id"));
        }
        pick(p, 2, R.string.set_as_ringtone);
        Intent folder = next(p, selectfolder.class);
        assertEquals(paths[2], folder.getStringExtra("path"));
        // Setting a ringtone from the popup makes the row the default ringtone at once, and the
        // Uri passed on ends in that row's id.
        assertEquals(Uri.parse(folder.getStringExtra("Uri")), ringtone(RingtoneManager.TYPE_RINGTONE));
        assertEquals(ids[2], Long.parseLong(Uri.parse(folder.getStringExtra("Uri")).getLastPathSegment()));

        pick(p, 3, R.string.shorten_mp3);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertEquals(new File(paths[3]).getName(), ((EditText) rename.findViewById(R.id.rename_input)).getText().toString());
        // a rename that fails (into a folder that is not there) leaves the file and its row
        ((EditText) rename.findViewById(R.id.rename_input)).setText("no_folder/tone");
        rename.findViewById(R.id.box_ok).performClick();
        assertTrue(new File(paths[3]).exists());
        // After the failed rename the media row still holds the old path.
        assertEquals(paths[3], row(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ids[3])).getString(0));
        assertEquals(p.getString(R.string.write_error), ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        rename.dismiss();

        pick(p, 4, R.string.delete_mp3);
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(paths[4]).exists());
        assertTrue(new File(paths[0]).exists());
        // After the delete the picker restarts itself with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, next(p, mp3selectactivity.class).getAction());

        pick(p, 1, R.string.edit_mp3);
        Intent edit = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(paths[1], edit.getData().toString());
        // Because the picker was opened with ACTION_MAIN, it closes once it has handed the file to
        // the editor; saveBranches shows that a GET_CONTENT picker stays open.
        assertTrue(p.isFinishing());
    }

    /** Taps row `position` and the popup's item titled `title`. */
    static void pick(mp3selectactivity p, int position, int title) {
        ListView list = p.getListView();
        shadowOf(list).performItemClick(position);
        String text = p.getString(title);
        // Walks every view in the popup and clicks the parent of the TextView whose text equals
        // the title, since the parent row handles the click. When no title matches, nothing is
        // clicked.
        for (View v : Start.views(p.actionMenu.popupWindow.getContentView()))
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                ((View) v.getParent()).performClick();
    }

    // Job 7: the editor's saved-tones button lists TrimmedTones; a tap opens selectfolder, which
    // sets the ticked defaults.
    @Test
    public void savedTones() throws Exception {
        // Puts exactly one file into the saved-tones folder, so the list shows one entry.
        tones.mkdirs();
        Files.copy(new File(music, "desert_dust.mp3").toPath(), new File(tones, "desert_dust.mp3").toPath());
        mp3CutterActivity a = loaded(editor("city_run.mp3", false));
        a.findViewById(R.id.saved_tones).performClick();
        selectFromDevice s = open(selectFromDevice.class, next(a, selectFromDevice.class));
        ListView files = (ListView) s.findViewById(R.id.FileList);
        assertEquals(1, files.getAdapter().getCount());
        shadowOf(files).populateItems();
        shadowOf(files).performItemClick(0);
        next(s, selectfolder.class);
        // a second tap replaces the tone's row; its file stays
        shadowOf(files).performItemClick(0);
        assertTrue(new File(tones, "desert_dust.mp3").exists());
        Intent intent = next(s, selectfolder.class);
        Uri uri = Uri.parse(intent.getStringExtra("Uri"));
        // After the second tap the new row still points at the same file path.
        assertEquals(new File(tones, "desert_dust.mp3").getPath(), row(uri).getString(0));
        selectfolder f = open(selectfolder.class, intent);
        f.findViewById(R.id.buttonCancel).performClick();
        // Cancel reveals the top layout, which holds the checkboxes.
        assertEquals(View.VISIBLE, f.layoutTop.getVisibility());
        f.checkBoxOne.setChecked(true);
        f.checkBoxThree.setChecked(true);
        f.findViewById(R.id.play).performClick();
        // Boxes one and three set the ringtone and alarm defaults; the notification default is
        // left unchanged.
        assertEquals(uri, ringtone(RingtoneManager.TYPE_RINGTONE));
        assertEquals(uri, ringtone(RingtoneManager.TYPE_ALARM));
        assertNotEquals(uri, ringtone(RingtoneManager.TYPE_NOTIFICATION));
    }

    // Job 8: after the third save the consent question; Allow stores 2 and the counts go to the
    // stats server; an error then goes to the error server.
    @Test
    public void statsAndErrorReports() throws Exception {
        StatsServer server = new StatsServer(0).start();
        // The editor is sent to this local server through the cutter.server property for the
        // length of the test.
        System.setProperty("cutter.server", server.url());
        try {
            mp3CutterActivity a = loaded(editor("morning_bell.mp3", false));
            SharedPreferences prefs = a.getPreferences(Context.MODE_PRIVATE);
            // The count is set to 2, so this save is the third and brings up the consent question.
            prefs.edit().putInt("success_count", 2).commit();
            save(a);
            press(alert(), AlertDialog.BUTTON_POSITIVE);
            assertEquals(2, prefs.getInt("stats_server_allowed", 0));
            next(a, afterSavingRingtone.class);
            List<StatsServer.Request> r = server.await(1, 5000);
            assertEquals("/add", r.get(0).path);
            // The counts arrive as a form body whose first field is the new count, 3.
            assertTrue(r.get(0).body, r.get(0).body.startsWith("success_count=3"));

            // A hundred zero bytes cannot be decoded, which brings up the read-error dialog and a
            // second request to /err.
            Files.write(new File(music, "broken.mp3").toPath(), new byte[100]);
            open(mp3CutterActivity.class, new Intent(Intent.ACTION_EDIT, Uri.parse(new File(music, "broken.mp3").getPath())));
            alert();
            r = server.await(2, 5000);
            assertEquals("/err", r.get(1).path);
            // The body is form-encoded, so spaces in the message appear as plus signs.
            assertTrue(r.get(1).body, r.get(1).body.contains("message=Could+not+read+the+file."));
        } finally {
            // Cleared in finally so that a failure leaves no server setting for the other tests.
            System.clearProperty("cutter.server");
            server.stop();
        }
    }

    // Positions and times agree at every zoom level: typed seconds, pixelsToMillis and
    // millisToPixels.
    @Test
    public void timesAtEveryZoomLevel() throws Exception {
        mp3CutterActivity a = loaded(editor("slow_river.mp3", false));
        // Zooms in until no further step is possible, then moves outward one level per pass.
        while (a.waveformView.canZoomIn())
            a.findViewById(R.id.zoom_in).performClick();
        do {
            type(a, a.startTimeView, "2.00");
            // The tolerance is one pixel's width in milliseconds at the current zoom, so the time
            // shown may be off by that much at the most.
            int pixel = a.waveformView.pixelsToMillis(1);
            assertEquals(2000, a.waveformView.pixelsToMillis(a.startPixel), pixel);
            assertEquals(a.startPixel, a.waveformView.millisToPixels(2000));
            assertEquals(2.0, Double.parseDouble(a.startTimeView.getText().toString()), pixel / 1000.0);
            a.findViewById(R.id.zoom_out).performClick();
        } while (a.waveformView.canZoomOut());
    }

    // What the editor shows for files it cannot open: an unknown type, no extension, a broken MP3.
    @Test
    public void openErrors() throws Exception {
        // The three cases take three message branches: no extension, an extension that is not
        // supported (its name is added to the message), and content that cannot be read.
        for (String name : new String[] { "tone.ogg", "tone", "broken.mp3" }) {
            Files.write(new File(music, name).toPath(), new byte[100]);
            mp3CutterActivity a = editor(name, false);
            AlertDialog d = alert();
            String expected = name.equals("tone") ? a.getString(R.string.no_extension_error)
                    : name.endsWith(".ogg") ? a.getString(R.string.bad_extension_error) + " ogg" : a.getString(R.string.read_error);
            assertEquals(expected, message(d));
            press(d, AlertDialog.BUTTON_POSITIVE);
            // Pressing OK on an open error closes the editor.
            assertTrue(a.isFinishing());
        }
    }

    // Saving: a WAV cut stays a WAV of the chosen frames; a write error shows its message; started
    // to pick a sound, the picker waits for the editor and passes the new row's URI on.
    @Test
    public void saveBranches() throws Exception {
        // A picker opened with GET_CONTENT starts the editor for a result and stays open until the
        // result comes back.
        mp3selectactivity p = open(mp3selectactivity.class, new Intent(Intent.ACTION_GET_CONTENT));
        ((EditText) p.findViewById(R.id._name)).setText("door");
        shadowOf(p.getListView()).populateItems();
        pick(p, 0, R.string.edit_mp3);
        Intent edit = shadowOf(p).getNextStartedActivityForResult().intent;
        assertFalse(p.isFinishing());
        mp3CutterActivity a = loaded(open(mp3CutterActivity.class, edit));
        type(a, a.endTimeView, "1.00");
        // The start stays at 0, so the saved WAV should hold exactly the frames up to the end
        // marker.
        int endFrame = a.waveformView.secondsToFrames(a.waveformView.pixelsToSeconds(a.endPixel));
        File saved = save(a);
        // The editor closes itself after the save when it was started to pick a sound.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(saved.getPath(), row(shadowOf(a).getResultIntent().getData()).getString(0));
        // Hands the editor's result to the picker, which passes the same row Uri on as its own
        // result and then finishes.
        shadowOf(p).receiveResult(edit, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(shadowOf(a).getResultIntent().getData(), shadowOf(p).getResultIntent().getData());
        assertTrue(p.isFinishing());
        SoundFile wav = SoundFile.create(saved.getPath(), f -> true);
        assertEquals(8000, wav.getSampleRate());
        assertEquals(endFrame, wav.getNumFrames());

        mp3CutterActivity b = loaded(editor("door_chime.wav", false));
        // A directory now sits at the path the next save of this file writes to, so that write
        // fails.
        saved.delete();
        saved.mkdirs();
        save(b);
        assertEquals(b.getString(R.string.write_error), message(alert()));
    }

    // The consent question on leaving: "Only this time" allows error reports too, "Later" waits
    // until more tones were saved.
    @Test
    public void consentOnLeaving() throws Exception {
        mp3CutterActivity a = loaded(editor("city_run.mp3", false));
        SharedPreferences prefs = a.getPreferences(Context.MODE_PRIVATE);
        // A count of 5 is enough for leaving the editor to ask for consent.
        prefs.edit().putInt("success_count", 5).commit();
        a.onBackPressed();
        // The neutral answer stores 1 for both stats and error reports and still lets the editor
        // close.
        press(alert(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, prefs.getInt("stats_server_allowed", 0));
        assertEquals(1, prefs.getInt("err_server_allowed", 0));
        assertTrue(a.isFinishing());

        prefs.edit().clear().putInt("success_count", 5).commit();
        mp3CutterActivity b = loaded(editor("city_run.mp3", false));
        b.onBackPressed();
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        // The negative answer stores the current count, 5, as stats_server_check.
        assertEquals(5, prefs.getInt("stats_server_check", 0));
        assertTrue(b.isFinishing());
        mp3CutterActivity c = loaded(editor("city_run.mp3", false));
        // With the count still at 5, leaving asks nothing and the editor finishes straight away.
        c.onBackPressed();
        assertTrue(c.isFinishing());
    }
}
