/*
 * Drives the launcher activity under Robolectric and checks its main screen: the six-tab pager and
 * the rows each tab lists, the search bar's filtering, the menu's share and screen-opening
 * intents, and the two ways the back key leaves the app. launch() runs before every test and
 * builds the activity from the package's launch intent. tab() and search() move the pager and read
 * the shown rows back as strings through Start.rows. Start.settle is called after each change
 * before rows are read. click() taps a view by id and returns the next activity the tap asked to
 * start.
 */
package com.ik.mp3.player.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Both are set anew by launch(); the pager's current item is the tab whose rows the tests
     * read.
     */
    PlayerMainActivity activity;
    ViewPager pager;

    @Before
    public void launch() throws Exception {
        // Runs before the activity is built, so the rows the tests assert come from the samples it
        // installs.
        Host.install(Host.samples());
        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry rather than being named, so
        // the cast below also checks that PlayerMainActivity is the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = (PlayerMainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Lets loading started during setup finish before the pager is looked up and its rows are
        // read.
        Start.settle();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    List<String> tab(int page) throws Exception {
        // false turns off the scroll animation, so the switch takes effect at once.
        pager.setCurrentItem(page, false);
        Start.settle();
        return Start.rows(activity, pager);
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        // Each call takes one intent from the shadow's queue of started activities; it is null
        // when the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sixTabsListTheLibrary() throws Exception {
        assertEquals(6, pager.getAdapter().getCount());
        String[] titles = new String[6];
        for (int i = 0; i < 6; i++)
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        assertEquals(Arrays.asList("SONGS", "PLAYLISTS", "ALBUMS", "ARTISTS", "GENRES", "FOLDERS"), Arrays.asList(titles));

        // Songs come in title order without regard to case: door_chime falls between Desert Dust
        // and Morning Bell.
        assertEquals(Arrays.asList("City Run | •••", "Desert Dust | •••", "door_chime | •••", "Morning Bell | •••",
                "Slow River | •••"), tab(0));
        // The playlists tab shows three fixed lists followed by a Create playlist row.
        assertEquals(Arrays.asList("Recently Played | •••", "Mostly Played | •••", "Favourites | •••", "Create playlist"), tab(1));
        // Albums two to a row.
        assertEquals(Arrays.asList("Dry Season | ••• | First Light | •••", "Music | ••• | Night Streets | •••"),
                tab(2).subList(0, 2));
        assertEquals(3, AlbumListFragment.albumItems.size());
        // Artists in the order of their albums.
        assertEquals(Arrays.asList("Omar Sands | •••", "Ana Ray | •••", "<unknown> | •••", "The Pacers | •••",
                "Lena Brook | •••"), tab(3));
        List<String> genres = tab(4);
        // The genres tab's order is not asserted, so the rows are sorted before they are compared.
        java.util.Collections.sort(genres);
        assertEquals(Arrays.asList("Ambient | •••", "Folk | •••", "Jazz | •••", "Rock | •••"), genres);
        // All five songs sit in one folder, shown as a single row with its song count.
        assertEquals(Arrays.asList("Music | 5 songs | •••"), tab(5));
    }

    @Test
    public void searchFiltersTheOpenTabAndCloseRestoresIt() throws Exception {
        View searchBar = activity.findViewById(R.id.searchforNowPlayingLayout);
        assertFalse(searchBar.isShown());
        // On this screen repeatLayout opens the search bar and settingsLayout closes it.
        activity.findViewById(R.id.repeatLayout).performClick();
        assertTrue(searchBar.isShown());

        ((EditText) activity.findViewById(R.id.searchBox)).setText("d");
        // With these samples a row matches only where the title begins with the text, ignoring
        // case: "m" later keeps Morning Bell but not door_chime.
        Start.settle();
        assertEquals(Arrays.asList("Desert Dust | •••", "door_chime | •••"), Start.rows(activity, pager));
        ((EditText) activity.findViewById(R.id.searchBox)).setText("do");
        Start.settle();
        assertEquals(Arrays.asList("door_chime | •••"), Start.rows(activity, pager));

        // Closing the search hides the bar and brings back all five songs.
        activity.findViewById(R.id.settingsLayout).performClick();
        Start.settle();
        assertFalse(searchBar.isShown());
        assertEquals(5, Start.rows(activity, pager).size());

        // On the albums tab a row matches on either of its two albums.
        pager.setCurrentItem(2, false);
        Start.settle();
        // The unfiltered album row count, compared after the tab is left and shown again.
        int albums = Start.rows(activity, pager).size();
        activity.findViewById(R.id.repeatLayout).performClick();
        ((EditText) activity.findViewById(R.id.searchBox)).setText("First");
        Start.settle();
        assertEquals(1, Start.rows(activity, pager).size());

        // Another tab closes the search; the filtered tab shows its whole list again.
        pager.setCurrentItem(0, false);
        Start.settle();
        assertFalse(searchBar.isShown());
        pager.setCurrentItem(2, false);
        Start.settle();
        assertEquals(albums, Start.rows(activity, pager).size());
    }

    /**
     * Opens the search on the given tab and types each text in turn, each one replacing the last,
     * with a settle after each.
     */
    List<String> search(int page, String... texts) throws Exception {
        tab(page);
        activity.findViewById(R.id.repeatLayout).performClick();
        for (String text : texts) {
            ((EditText) activity.findViewById(R.id.searchBox)).setText(text);
            Start.settle();
        }
        return Start.rows(activity, pager);
    }

    @Test
    public void searchMatchesTheWholeListAfterTheTextChanges() throws Exception {
        // Text changed at the same length (the box restores the list only on a shorter text).
        assertEquals(Arrays.asList("Morning Bell | •••"), search(0, "d", "m"));
        // On the albums tab "D" first keeps only the Dry Season row, so "M" finds the Music row
        // only if it is matched against every row again.
        assertEquals(Arrays.asList("Music | ••• | Night Streets | •••"), search(2, "D", "M"));
        assertEquals(Arrays.asList("Lena Brook | •••"), search(3, "O", "L"));
        assertEquals(Arrays.asList("Jazz | •••"), search(4, "F", "J"));
        // Text that matches nothing leaves nothing to show.
        search(2, "D", "zz");
        // With nothing matched there are no rows to read, so the count is taken from the static
        // adapter.
        assertEquals(0, AlbumListFragment.albumAdapter.getCount());

        // The songs tab's filter given a longer text and then a shorter one; the playlists tab's filter.
        tab(0);
        // Calls the songs adapter's filter directly, bypassing the box, for the shorter-text path:
        // "do" narrows to one song and "d" must widen back to two.
        SongListFragment.adapter.getFilter().filter("do");
        Start.settle();
        SongListFragment.adapter.getFilter().filter("d");
        Start.settle();
        assertEquals(Arrays.asList("Desert Dust | •••", "door_chime | •••"), Start.rows(activity, pager));
        tab(1);
        // On the playlists tab "M" keeps Mostly Played, and the same-length "F" must still find
        // Favourites among all the rows.
        SongDatabaseFragment.adapter.getFilter().filter("M");
        Start.settle();
        SongDatabaseFragment.adapter.getFilter().filter("F");
        Start.settle();
        assertEquals(Arrays.asList("Favourites | •••"), Start.rows(activity, pager));
    }

    @Test
    public void menuSharesOpensSettingsCutterAndEqualizer() throws Exception {
        View menu = activity.findViewById(R.id.menuLayout);
        assertFalse(menu.isShown());
        // menubutton shows the menu layout and menuPlay hides it.
        activity.findViewById(R.id.menubutton).performClick();
        assertTrue(menu.isShown());
        activity.findViewById(R.id.menuPlay).performClick();
        assertFalse(menu.isShown());

        // Called with a null Menu, onCreateOptionsMenu is expected to show the same custom menu
        // layout.
        activity.onCreateOptionsMenu(null);
        assertTrue(menu.isShown());
        // menuPrevious shares the app as ACTION_SEND text holding its store id, and closes the
        // menu.
        Intent share = click(R.id.menuPrevious);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ik.mp3.player.cutter"));
        assertFalse(menu.isShown());

        // menuNext, menuForward and menuSort open settings, the cutter's file selection (started
        // with ACTION_MAIN) and the equalizer.
        assertEquals(settings.class.getName(), click(R.id.menuNext).getComponent().getClassName());
        Intent cutter = click(R.id.menuForward);
        assertEquals(mp3selectactivity.class.getName(), cutter.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, cutter.getAction());
        assertEquals(EqualizerClass.class.getName(), click(R.id.menuSort).getComponent().getClassName());
    }

    @Test
    public void backShowsTheRatingDialogThenLaterExits() throws Exception {
        // With the preferences at their defaults, the first back press shows the rating dialog;
        // btnlater closes it, finishes the activity and stores 1 under later.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnlater).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(1, activity.prefs.getInt("later", 0));

        // Rate opens the store page and is not asked again.
        launch();
        // The second run starts from enter1 at 0, the state in which back is expected to show the
        // dialog.
        activity.prefsEditor.putInt("enter1", 0).commit();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        // btnyes opens the app's store page by its market URI and stores 1 under rate.
        assertEquals("market://details?id=com.ik.mp3.player.cutter",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, activity.prefs.getInt("rate", 0));
    }

    @Test
    public void secondBackWithinFiveSecondsExitsAndStopsTheServices() throws Exception {
        // With rate and start1 at 1, back skips the rating dialog and instead shows the
        // press-again toast without finishing.
        activity.prefsEditor.putInt("rate", 1).putInt("start1", 1).commit();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.pressbackagain), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        // After 5 s the first press no longer counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());

        // A press within five seconds of the last one finishes the activity, stores 1 under enter1
        // and stops the four playback services.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertEquals(1, activity.prefs.getInt("enter1", 0));
        java.util.Set<String> stopped = new java.util.HashSet<String>();
        // Drains every stop request the application shadow recorded; the set is printed if the
        // check fails.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; )
            stopped.add(i.getComponent().getClassName());
        assertTrue(stopped.toString(), stopped.containsAll(Arrays.asList(previousService.class.getName(),
                forwardService.class.getName(), playpauseToggleService.class.getName(), mp3StopService.class.getName())));
    }
}
