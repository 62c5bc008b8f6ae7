package com.ik.mp3.player.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library screens and song actions (issue 4), each run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private PlayerMainActivity main;

    private PlayerMainActivity launch() throws Exception {
        Host.install(Host.samples());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        main = Robolectric.buildActivity(PlayerMainActivity.class, launch).setup().get();
        Start.settle();
        return main;
    }

    /** The activity the given one started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /** Runs what is due on the main thread, after the app's worker threads had a moment; the clock stands. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Row pos of the list, as its adapter binds it. */
    private static View row(ListView list, int pos) {
        return list.getAdapter().getView(pos, null, list);
    }

    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Runs the services the app asked to start, as Android would. */
    private static void serve() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (intent.getComponent().getClassName().equals(MainPlayService.class.getName()))
                Robolectric.buildService(MainPlayService.class, intent).create().startCommand(0, 1);
        idle();
    }

    private static void type(EditText field, String text) throws Exception {
        field.setText(text);
        idle();
    }

    private static List<String> shown(albumArtistGenreDisplay d) {
        return texts(d.songListView, R.id.titleView);
    }

    @Test
    public void albumArtistGenreAndFolderScreensShowTheirSongs() throws Exception {
        launch();
        row(AlbumListFragment.albumList, 0).findViewById(R.id.first_album_layout).performClick();
        albumArtistGenreDisplay album = next(main, albumArtistGenreDisplay.class);
        assertEquals(Arrays.asList("Desert Dust"), shown(album));
        row(AlbumListFragment.albumList, 0).findViewById(R.id.second_album_layout).performClick();
        assertEquals(Arrays.asList("Morning Bell"), shown(next(main, albumArtistGenreDisplay.class)));
        View artistRow = row(MusicLibraryFragment.listView, 0);
        assertEquals("Omar Sands", ((TextView) artistRow.findViewById(R.id.title)).getText().toString());
        artistRow.findViewById(R.id.rowLayout).performClick();
        assertEquals(Arrays.asList("Desert Dust"), shown(next(main, albumArtistGenreDisplay.class)));
        View genreRow = row(CutterListFragment.listView, 0);
        System.out.println(((TextView) genreRow.findViewById(R.id.playlist_row_title)).getText().toString());
        genreRow.findViewById(R.id.playlist_row_layout).performClick();
        assertEquals(Arrays.asList("City Run"), shown(next(main, albumArtistGenreDisplay.class)));
        row(ArtistsFragment.listView, 0).findViewById(R.id.TextContainer).performClick();
        albumArtistGenreDisplay folder = next(main, albumArtistGenreDisplay.class);
        assertEquals(Arrays.asList("City Run", "Desert Dust", "door_chime", "Morning Bell", "Slow River"), shown(folder));

        // search within the folder
        folder.findViewById(R.id.searchLayout).performClick();
        type(folder.searchEditText, "d");
        assertEquals(Arrays.asList("Desert Dust", "door_chime"), shown(folder));
        shadowOf(folder).resetIsFinishing();
        // options panel: settings
        folder.findViewById(R.id.preferenceButton).performClick();
        assertEquals(View.VISIBLE, folder.optionsPanel.getVisibility());
        folder.findViewById(R.id.favouritesButton).performClick();
        next(folder, settings.class);
        assertEquals(View.GONE, folder.optionsPanel.getVisibility());

        // play a song of the screen, then the now-playing bar of a fresh screen
        row(folder.songListView, 1).findViewById(R.id.songinfo).performClick();
        next(folder, PlayerDispPage.class);
        serve();
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        row(ArtistsFragment.listView, 0).findViewById(R.id.TextContainer).performClick();
        folder = next(main, albumArtistGenreDisplay.class);
        assertEquals("door_chime", albumArtistGenreDisplay.songNameView.getText().toString());
        assertEquals(View.VISIBLE, albumArtistGenreDisplay.nowPlayingBar.getVisibility());
        albumArtistGenreDisplay.playPauseIcon.performClick();
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        assertEquals(MainPlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        albumArtistGenreDisplay.playPauseIcon.performClick();
        serve();
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        albumArtistGenreDisplay.nowPlayingBar.performClick();
        next(folder, PlayerDispPage.class);
    }
}
