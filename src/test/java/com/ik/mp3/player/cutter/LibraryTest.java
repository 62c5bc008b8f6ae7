/*
 * Robolectric tests that drive the player app from its launcher intent through the library tabs,
 * the album, artist, genre, folder and playlist screens, their song menus, the playlist tab and
 * the settings page. Each test first calls launch, which stores the main activity in the field
 * main. Clicks are made on rows bound fresh by the adapters, and then the activities, dialogs,
 * toasts and service commands those clicks queued are read back. The results are checked against
 * the media store, the app's own database tables and the shared preferences. Most helpers call
 * idle after each action, so that work posted to the main looper is done before anything is read.
 */
package com.ik.mp3.player.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library screens and song actions (issue 4), each run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Set by launch and used as the starting activity by openFolder, openPlaylist and the tests'
     * calls to next, so it must be set before any of them runs.
     */
    private PlayerMainActivity main;

    /**
     * Uses the project's sample folder, which is five songs that Host.install copies into external
     * storage's Music folder.
     */
    private PlayerMainActivity launch() throws Exception {
        return launch(Host.samples());
    }

    /**
     * Host.install copies the folder, fills the media store and registers each file's duration
     * with the shadow media player, so this step must come before the activity reads the library.
     */
    private PlayerMainActivity launch(File music) throws Exception {
        Host.install(music);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity is built from the package's own launch intent and taken through setup, just
        // as a tap on the launcher icon would start it.
        main = Robolectric.buildActivity(PlayerMainActivity.class, launch).setup().get();
        Start.settle();
        return main;
    }

    /** The activity the given one started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The shadow application keeps started activities in a queue, and each call removes one.
        // Any intent the test does not read stays in the queue and would be the one returned by
        // the next call.
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A fresh activity is built from the recorded intent, because Robolectric only records the
        // start and does not run it. The screen therefore sees the same extras, such as the
        // parcelable under "parce", that the app put in.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /**
     * Returns null when nothing more was started, and each call removes the intent it returns.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs what is due on the main thread, after the app's worker threads had a moment; the clock stands. */
    private static void idle() throws InterruptedException {
        // There are five rounds of a 20 ms sleep and a main-looper idle, which gives background
        // work roughly 100 ms to post results before those results are run on the main thread.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Start.quiet();
    }

    /** Row pos of the list, as its adapter binds it. */
    private static View row(ListView list, int pos) {
        // A null convertView makes the adapter inflate and bind a new row on every call, so the
        // listeners on the returned view are the ones the adapter sets for that position.
        return list.getAdapter().getView(pos, null, list);
    }

    /**
     * Binds every row the adapter currently counts, so a filtered list yields only its remaining
     * rows. Each row must hold a TextView under id, or the cast or the lookup throws.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Runs the services the app asked to start, as Android would. */
    private static void serve() throws Exception {
        // Empties the queue of started services. Only MainPlayService intents are built, created
        // and given one start command with flags 0 and start id 1. Intents for any other service
        // are dropped.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (intent.getComponent().getClassName().equals(MainPlayService.class.getName()))
                Robolectric.buildService(MainPlayService.class, intent).create().startCommand(0, 1);
        idle();
    }

    /**
     * setText fires the field's text watchers, and the idle then lets any filtering they post
     * finish before the list is read.
     */
    private static void type(EditText field, String text) throws Exception {
        field.setText(text);
        idle();
    }

    /**
     * The first row of ArtistsFragment's list is treated as the music folder that Host.install
     * filled. Its text container opens an albumArtistGenreDisplay that lists the whole folder.
     */
    private albumArtistGenreDisplay openFolder() throws Exception {
        row(ArtistsFragment.listView, 0).findViewById(R.id.TextContainer).performClick();
        return next(main, albumArtistGenreDisplay.class);
    }

    /**
     * The titles the song list of the screen shows now, after any search filter has been applied.
     */
    private static List<String> shown(albumArtistGenreDisplay d) {
        return texts(d.songListView, R.id.titleView);
    }

    @Test
    public void albumArtistGenreAndFolderScreensShowTheirSongs() throws Exception {
        // Album rows hold two albums each, a first and a second layout, so row 0 covers the first
        // two albums. Each of the screens these clicks open holds a single song.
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
        // Row 0 of CutterListFragment's list is the genre row here. It is checked to open the
        // screen for the one song of that genre.
        row(CutterListFragment.listView, 0).findViewById(R.id.playlist_row_layout).performClick();
        assertEquals(Arrays.asList("City Run"), shown(next(main, albumArtistGenreDisplay.class)));
        albumArtistGenreDisplay folder = openFolder();
        // This order sorts the titles alphabetically without regard to case, so door_chime falls
        // between Desert Dust and Morning Bell.
        assertEquals(Arrays.asList("City Run", "Desert Dust", "door_chime", "Morning Bell", "Slow River"), shown(folder));

        // search within the folder
        folder.findViewById(R.id.searchLayout).performClick();
        // Only Morning Bell is expected, although door_chime also contains an m. The expected rows
        // match a title that starts with the typed text, ignoring case.
        type(folder.searchEditText, "m");
        assertEquals(Arrays.asList("Morning Bell"), shown(folder));
        // a changed text is matched against every song, not the rows left by the last one
        type(folder.searchEditText, "d");
        // With "d" the rows left are Desert Dust and door_chime, and these two rows are still
        // shown when the song is tapped below.
        assertEquals(Arrays.asList("Desert Dust", "door_chime"), shown(folder));
        // a menu of the filtered list acts on its own song
        click(menu(folder.songListView, R.id.titleView, "Desert Dust", R.id.songoptions, false), R.id.songoptions_songinfo);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("Desert Dust", "Dry Season")));
        // the options panel opens and closes (its settings entry: see the settings test)
        folder.findViewById(R.id.preferenceButton).performClick();
        assertEquals(View.VISIBLE, folder.optionsPanel.getVisibility());
        folder.findViewById(R.id.preferenceButton).performClick();
        assertEquals(View.GONE, folder.optionsPanel.getVisibility());

        // play a song of the screen, then the now-playing bar of a fresh screen
        row(folder.songListView, 1).findViewById(R.id.songinfo).performClick();
        // Row 1 of the filtered list is door_chime. The player screen receives it as the entry at
        // position within the list that the parcelable carries.
        parcelable tapped = next(folder, PlayerDispPage.class).getIntent().getParcelableExtra("parce");
        int at = tapped.position;
        // The wav file has no tags, so its album is the folder name and its artist is the media
        // store's unknown marker.
        assertEquals("door_chime|Music|<unknown>", tapped.songNames.get(at) + "|" + tapped.songAlbums.get(at) + "|" + tapped.songArtists.get(at));
        // Playback only begins once MainPlayService runs the start command the player queued.
        // serve runs it, and it needs the duration that Host.install registered.
        serve();
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        // A fresh folder screen shows the song that is playing in its now-playing views, which are
        // read here as static fields of albumArtistGenreDisplay.
        folder = openFolder();
        assertEquals("door_chime", albumArtistGenreDisplay.songNameView.getText().toString());
        assertEquals(View.VISIBLE, albumArtistGenreDisplay.nowPlayingBar.getVisibility());
        // Pausing from the bar both stops the player and stops the service. The stopped-service
        // queue is read to prove the second effect.
        albumArtistGenreDisplay.playPauseIcon.performClick();
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        assertEquals(MainPlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Resuming starts the service again, so serve has to run it before the player reports that
        // it is playing.
        albumArtistGenreDisplay.playPauseIcon.performClick();
        serve();
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        // Tapping the bar opens the player screen, and next checks the class of that screen.
        albumArtistGenreDisplay.nowPlayingBar.performClick();
        next(folder, PlayerDispPage.class);
    }

    /** The row of list whose text view id shows text. */
    private static View rowOf(ListView list, int id, String text) {
        // Returns the first row whose text is exactly equal. A title that appears twice therefore
        // always resolves to the upper row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text))
                return row;
        }
        throw new AssertionError(text + " not in the list");
    }

    /** Clicks (or long-clicks) view id of the row showing title, and returns the dialog it opened. */
    private static Dialog menu(ListView list, int titleId, String title, int id, boolean longClick) throws Exception {
        // The title picks the row and id picks the view inside it that opens the menu. The same
        // row can hold a tap target and a long-press target.
        View v = rowOf(list, titleId, title).findViewById(id);
        if (longClick)
            v.performLongClick();
        else
            v.performClick();
        idle();
        // If the click opened no dialog, this is still the dialog shown before it, so callers
        // check the rows or identity of the result.
        return ShadowDialog.getLatestDialog();
    }

    /** Song menu m (see TITLES) of the row showing title. */
    private static Dialog songMenu(ListView list, int m, String title) throws Exception {
        // Even menu numbers use a tap and odd numbers a long press. For example, m = 3
        // long-presses songinfo on the folder screen's row with the title in titleView.
        return menu(list, TITLES[m], title, OPENERS[m], m % 2 == 1);
    }

    private static void click(Dialog dialog, int id) throws Exception {
        // A missing row fails with its id in the message, which is clearer than the null pointer
        // error the click would otherwise raise.
        assertTrue("no row " + id, dialog.findViewById(id) != null);
        dialog.findViewById(id).performClick();
        idle();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        // Collects the text of every TextView among Start.views(root), in the order that call
        // yields them.
        for (View v : Start.views(root))
            if (v instanceof TextView)
                texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static String path(String name) {
        // This is the same Music folder that Host.install copies into, so it gives the path the
        // media store keeps in _data.
        return new File(new File(Environment.getExternalStorageDirectory(), "Music"), name).getPath();
    }

    private static Cursor media(String where, String... args) {
        // Column order matters to callers: 0 is _id, 1 title, 2 is_ringtone, 3 album and 4 artist.
        return RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id", "title", "is_ringtone", "album", "artist" }, where, args, null);
    }

    /** The song menus: songs tab (three dots, long press), album/artist/genre/folder screen (the same), playlist screen (the same). */
    private static final int[] TITLES = { R.id.row_title, R.id.row_title, R.id.titleView, R.id.titleView, R.id.songItemText, R.id.songItemText };
    /**
     * This table is aligned with TITLES, so index m names both the title view of the row and the
     * view that opens menu m.
     */
    private static final int[] OPENERS = { R.id.three_dots_layout, R.id.row_clickable, R.id.songoptions, R.id.songinfo, R.id.actionMenu, R.id.songholder };

    /** Menu row ids: play, edit, share, favourite, ringtone, info (0: the menu has none). */
    private static final int[][] MENU_ROWS = {
        { R.id.play, R.id.edit, R.id.share, R.id.setfavr, R.id.ringtone, R.id.sng_detl },
        { R.id.play_pause_noti, R.id.edit_song, R.id.share_song, R.id.fav_song_dialog, R.id.set_as_ringtone, R.id.song_information },
        { R.id.songoptions_playside, R.id.songoptions_cutside, R.id.songoptions_shareside, R.id.songoptions_favouriteside,
                R.id.songoptions_ringtoneside, R.id.songoptions_songinfo },
        { R.id.playmusic, R.id.editmusic, R.id.sharemusic, R.id.favouritemusic, R.id.ringtonemusic, R.id.infomusic },
        { R.id.play_menu_option, R.id.edit_menu_option, R.id.share_menu_option, R.id.favorite_menu_option, R.id.ringtone_menu_option, 0 },
        { R.id.play_menu_option, R.id.edit_menu_option, R.id.share_menu_option, R.id.favorite_menu_option, R.id.ringtone_menu_option, 0 },
    };

    @Test
    public void songMenusPlayEditShareSetRingtoneAndShowInfo() throws Exception {
        // The playlist screen's menus, numbers 4 and 5, are exercised on Favourites, which is why
        // two songs are made favourites first.
        launch();
        Context context = RuntimeEnvironment.getApplication();
        // Favourites from the songs tab fill the playlist screen whose menus are the last two
        for (String title : new String[] { "Slow River", "City Run" })
            click(menu(SongListFragment.listView, R.id.row_title, title, R.id.three_dots_layout, false), R.id.setfavr);
        // Row 2 of the playlist tab is Favourites, after Recently Played and Mostly Played.
        row(SongDatabaseFragment.listView, 2).findViewById(R.id.playlist_row_layout).performClick();
        playlistSongsDisp favourites = next(main, playlistSongsDisp.class);
        albumArtistGenreDisplay folder = openFolder();
        // lists[m] is the list that menu m is opened on: two entries each for the songs tab, the
        // folder screen and the Favourites screen.
        ListView[] lists = { SongListFragment.listView, SongListFragment.listView, folder.songListView, folder.songListView,
                (ListView) favourites.findViewById(R.id.songList_lv), (ListView) favourites.findViewById(R.id.songList_lv) };
        for (int m = 0; m < MENU_ROWS.length; m++) {
            // Desert Dust is not in Favourites, so menus 4 and 5 use Slow River instead. The
            // expected file and tags follow that same choice.
            String title = m < 4 ? "Desert Dust" : "Slow River", file = m < 4 ? "desert_dust.mp3" : "slow_river.mp3";
            String where = "menu " + m, tags = m < 4 ? "Dry Season|Omar Sands" : "Quiet Waters|Lena Brook";
            click(songMenu(lists[m], m, title), MENU_ROWS[m][0]);
            Intent play = started();
            assertEquals(where, PlayerDispPage.class.getName(), play.getComponent().getClassName());
            parcelable songs = play.getParcelableExtra("parce");
            assertEquals(where, title, songs.songNames.get(songs.position));
            assertEquals(where, path(file), songs.songPaths.get(songs.position));
            assertEquals(where, tags, songs.songAlbums.get(songs.position) + "|" + songs.songArtists.get(songs.position));

            click(songMenu(lists[m], m, title), MENU_ROWS[m][1]);
            Intent edit = started();
            assertEquals(where, Intent.ACTION_EDIT, edit.getAction());
            assertEquals(where, path(file), edit.getData().toString());
            assertEquals(where, mp3CutterActivity.class.getName(), edit.getComponent().getClassName());

            click(songMenu(lists[m], m, title), MENU_ROWS[m][2]);
            Intent share = started();
            // A share may come wrapped in a chooser, and then the actual send intent is the one
            // found under EXTRA_INTENT.
            if (Intent.ACTION_CHOOSER.equals(share.getAction()))
                share = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(where, Intent.ACTION_SEND, share.getAction());
            assertEquals(where, "audio/*", share.getType());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(where, "file", stream.getScheme());
            assertEquals(where, new File(path(file)), new File(stream.getPath()));

            click(songMenu(lists[m], m, title), MENU_ROWS[m][4]);
            // The cursor holds the store rows for this file that are flagged as ringtones, and
            // moveToLast takes the last of them.
            Cursor c = media("_data=? AND is_ringtone=1", path(file));
            assertTrue(where, c.moveToLast());
            assertEquals(where, tags, c.getString(3) + "|" + c.getString(4));
            // The default ringtone setting must point at this store row, as the audio content URI
            // with the row's _id appended.
            assertEquals(where, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getLong(0)),
                    RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
            c.close();

            // Menus 4 and 5 have no info row, so their loop turns end after the ringtone step. The
            // info texts expected below therefore only ever come from Desert Dust.
            if (MENU_ROWS[m][5] == 0)
                continue;
            Dialog menu = songMenu(lists[m], m, title);
            click(menu, MENU_ROWS[m][5]);
            Dialog info = ShadowDialog.getLatestDialog();
            // The info dialog has to be a new one. If the latest dialog were still the menu, the
            // click would have opened nothing.
            assertTrue(where, info != menu);
            List<String> shown = texts(info.getWindow().getDecorView());
            assertTrue(where + shown, shown.containsAll(Arrays.asList(title, path(file), "Omar Sands", "Dry Season")));
        }
    }

    /** Clicks the clickable view holding the text in dialog (a playlist row of a picker). */
    private static void pick(Dialog dialog, String text) throws Exception {
        // Finds the first TextView showing exactly text. The click goes to the nearest ancestor
        // that has a click listener, because the picker's listener may sit on the row's container
        // and not on the label.
        for (View v : Start.views(dialog.getWindow().getDecorView()))
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                while (!v.hasOnClickListeners())
                    v = (View) v.getParent();
                v.performClick();
                idle();
                return;
            }
        throw new AssertionError(text + " not in the dialog");
    }

    /** Name, file, album and artist of the rows of an app table. */
    private static List<String> songRows(String table, String where, String... args) {
        List<String> rows = new ArrayList<String>();
        // where is appended straight after the table name, so it must be empty or start with a
        // space.
        Cursor c = SongDatabaseFragment.database.rawQuery("SELECT songname, songpath, songalbum, songartist FROM " + table + where, args);
        while (c.moveToNext())
            rows.add(c.getString(0) + "|" + new File(c.getString(1)).getName() + "|" + c.getString(2) + "|" + c.getString(3));
        c.close();
        return rows;
    }

    private static List<String> playlist(String name) {
        // Rows come back in the order the query returns them. The playlist test relies on that
        // order matching the order in which songs were added.
        return songRows("userplaylistsongs", " WHERE playlistname=?", name);
    }

    private static List<String> playlistTab() {
        return texts(SongDatabaseFragment.listView, R.id.playlist_row_title);
    }

    private static void positive() throws Exception {
        // Confirms the latest AlertDialog. This applies to the delete and clear questions, whose
        // effect is checked only after this call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void playlistsAreCreatedFilledPlayedClearedAndDeleted() throws Exception {
        launch();
        // create: an empty name and a taken one are refused
        String create = main.getString(R.string.str_userplaylist);
        // The create row is found by its label from the string resources, so the check does not
        // depend on the row's position.
        rowOf(SongDatabaseFragment.listView, R.id.playlist_row_title, create).findViewById(R.id.playlist_row_layout).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        click(box, R.id.input_ok);
        // An empty name is refused with a toast and no playlist is added, and the same box then
        // accepts "Road".
        assertEquals(main.getString(R.string.str_noe), ShadowToast.getTextOfLatestToast());
        type((EditText) box.findViewById(R.id.input_field), "Road");
        click(box, R.id.input_ok);
        // New playlists are placed after the three built-in lists and before the create row.
        assertEquals(Arrays.asList("Recently Played", "Mostly Played", "Favourites", "Road", create), playlistTab());
        rowOf(SongDatabaseFragment.listView, R.id.playlist_row_title, create).findViewById(R.id.playlist_row_layout).performClick();
        box = ShadowDialog.getLatestDialog();
        type((EditText) box.findViewById(R.id.input_field), "Road");
        click(box, R.id.input_ok);
        assertEquals("Road " + main.getString(R.string.str_exists), ShadowToast.getTextOfLatestToast());
        // A taken name leaves the tab with five rows: three built-in lists, Road and the create
        // row.
        assertEquals(5, playlistTab().size());

        // add to Road and to a new playlist from each song menu: the songs tab's two, the folder screen's two
        albumArtistGenreDisplay folder = openFolder();
        ListView[] lists = { SongListFragment.listView, SongListFragment.listView, folder.songListView, folder.songListView };
        // For each of the four song menus, the ids are, in order: open the playlist picker, choose
        // to create a new playlist, the name field, and the confirm button.
        int[][] rows = { { R.id.addplay, R.id.createplay, R.id.foldName, R.id.create },
            { R.id.add_to_playlist, R.id.create_playlist_wrap, R.id.new_playlist_name, R.id.name_yes_button },
            { R.id.songoptions_addtoplaylist, R.id.playlistdialogcloseLl, R.id.playlistNameInput2, R.id.playlistSave2 },
            { R.id.playlistmusic, R.id.addplaylist, R.id.box_input, R.id.box_ok } };
        // Each expected entry follows songRows' format: name|file name|album|artist.
        String[] songs = { "City Run|city_run.mp3|Night Streets|The Pacers", "Desert Dust|desert_dust.mp3|Dry Season|Omar Sands",
            "Morning Bell|morning_bell.mp3|First Light|Ana Ray", "Slow River|slow_river.mp3|Quiet Waters|Lena Brook" };
        List<String> road = new ArrayList<String>();
        // Each turn adds one song to Road, so after turn m Road holds songs 0 to m in that order.
        // It also makes "New m", which holds only that song.
        for (int m = 0; m < 4; m++) {
            String title = songs[m].split("\\|")[0];
            click(songMenu(lists[m], m, title), rows[m][0]);
            pick(ShadowDialog.getLatestDialog(), "Road");
            road.add(songs[m]);
            assertEquals("menu " + m, road, playlist("Road"));
            click(songMenu(lists[m], m, title), rows[m][0]);
            click(ShadowDialog.getLatestDialog(), rows[m][1]);
            Dialog name = ShadowDialog.getLatestDialog();
            type((EditText) name.findViewById(rows[m][2]), "New " + m);
            click(name, rows[m][3]);
            assertEquals("menu " + m, Arrays.asList(songs[m]), playlist("New " + m));
        }
        // The indexes skip the three built-in lists, so the five playlists made here fill indexes
        // 3 to 7.
        assertEquals(Arrays.asList("Road", "New 0", "New 1", "New 2", "New 3"), playlistTab().subList(3, 8));

        // from the player: the song playing goes to Road
        rowOf(SongListFragment.listView, R.id.row_title, "door_chime").findViewById(R.id.row_clickable).performClick();
        // A short tap on row_clickable opens the player. A long press on the same view is menu 1.
        PlayerDispPage player = next(main, PlayerDispPage.class);
        player.findViewById(R.id.playlist_layout).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), "Road");
        // door_chime becomes Road's fifth row, index 4, after the four songs added from the menus.
        assertEquals("door_chime|door_chime.wav|Music|<unknown>", playlist("Road").get(4));

        // play the whole of Road
        click(menu(SongDatabaseFragment.listView, R.id.playlist_row_title, "Road", R.id.first_album_options, false), R.id.playsongs);
        Intent play = started();
        assertEquals(PlayerDispPage.class.getName(), play.getComponent().getClassName());
        parcelable whole = play.getParcelableExtra("parce");
        // Playing a playlist hands the player every song of it, in the order the songs were added.
        assertEquals(Arrays.asList("City Run", "Desert Dust", "Morning Bell", "Slow River", "door_chime"), whole.songNames);

        // clear Road, then delete it; the built-in lists offer clearing only
        click(menu(SongDatabaseFragment.listView, R.id.playlist_row_title, "Road", R.id.first_album_options, false), R.id.clearplaylist);
        positive();
        // Clearing removes the playlist's songs but keeps its row in the tab, which the next
        // assertion checks.
        assertEquals(0, playlist("Road").size());
        assertTrue(playlistTab().contains("Road"));
        // Long-pressing a built-in list shows a menu in which delete is hidden and clear is
        // visible.
        Dialog builtIn = menu(SongDatabaseFragment.listView, R.id.playlist_row_title, "Favourites", R.id.playlist_row_layout, true);
        assertEquals(View.GONE, builtIn.findViewById(R.id.menu_delete).getVisibility());
        assertEquals(View.VISIBLE, builtIn.findViewById(R.id.menu_clear).getVisibility());
        // Deleting a playlist that the user made removes both its songs and its tab row.
        click(menu(SongDatabaseFragment.listView, R.id.playlist_row_title, "New 1", R.id.playlist_row_layout, true), R.id.menu_delete);
        positive();
        assertEquals(0, playlist("New 1").size());
        assertFalse(playlistTab().contains("New 1"));
    }

    private static List<String> shown(playlistSongsDisp screen) {
        // Reads the titles that the playlist screen's list binds under songItemText.
        return texts((ListView) screen.findViewById(R.id.songList_lv), R.id.songItemText);
    }

    /** A new playlist holding the song, made from the songs tab's menu. */
    private static void newPlaylist(String song, String name) throws Exception {
        // The same steps as menu 0 in the playlist test: open the picker, choose to create a
        // playlist, type the name and confirm.
        click(menu(SongListFragment.listView, R.id.row_title, song, R.id.three_dots_layout, false), R.id.addplay);
        click(ShadowDialog.getLatestDialog(), R.id.createplay);
        type((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.foldName), name);
        click(ShadowDialog.getLatestDialog(), R.id.create);
        // Callers look the new list up by name in the playlist tab right after this, so a
        // PlaylistLoadTask is run and the main thread idled before returning.
        new PlaylistLoadTask().execute();
        idle();
    }

    private playlistSongsDisp openPlaylist(String name) throws Exception {
        // Matching is by exact title. The playlist activity is then taken from the queue of
        // started activities.
        rowOf(SongDatabaseFragment.listView, R.id.playlist_row_title, name).findViewById(R.id.playlist_row_layout).performClick();
        return next(main, playlistSongsDisp.class);
    }

    @Test
    public void playlistScreenShowsEachListWithSearchAndNowPlayingBar() throws Exception {
        launch();
        // Each song is played in turn, and serve runs its start command, so the three songs are
        // recorded as played. door_chime is the last of them and keeps playing.
        for (String title : new String[] { "City Run", "Desert Dust", "door_chime" }) {
            rowOf(SongListFragment.listView, R.id.row_title, title).findViewById(R.id.row_clickable).performClick();
            next(main, PlayerDispPage.class);
            serve();
        }
        click(menu(SongListFragment.listView, R.id.row_title, "Slow River", R.id.three_dots_layout, false), R.id.setfavr);
        newPlaylist("Morning Bell", "Mine");

        // Recently Played lists the most recent song first, which is the reverse of the order they
        // were played above.
        assertEquals(Arrays.asList("door_chime", "Desert Dust", "City Run"), shown(openPlaylist("Recently Played")));
        // Only membership is checked here, because all three songs were played once each.
        assertTrue(shown(openPlaylist("Mostly Played")).containsAll(Arrays.asList("City Run", "Desert Dust", "door_chime")));
        assertEquals(Arrays.asList("Slow River"), shown(openPlaylist("Favourites")));
        assertEquals(Arrays.asList("Morning Bell"), shown(openPlaylist("Mine")));

        playlistSongsDisp recent = openPlaylist("Recently Played");
        recent.findViewById(R.id.search_button).performClick();
        type((EditText) recent.findViewById(R.id.search_text), "d");
        // The filter keeps the list's own order. door_chime and Desert Dust both start with d,
        // while City Run does not.
        assertEquals(Arrays.asList("door_chime", "Desert Dust"), shown(recent));
        type((EditText) recent.findViewById(R.id.search_text), "c");
        // door_chime contains a c but is left out, which matches the start-of-title match seen on
        // the folder screen.
        assertEquals(Arrays.asList("City Run"), shown(recent));

        // the bar: door_chime plays, the last of the three in the player's list
        assertEquals(View.VISIBLE, recent.findViewById(R.id.now_playing_bar).getVisibility());
        assertEquals("door_chime", ((TextView) recent.findViewById(R.id.song_name)).getText().toString());
        recent.findViewById(R.id.play_pause_button).performClick();
        assertFalse(MainPlayService.mediaPlayer.isPlaying());
        recent.findViewById(R.id.play_pause_button).performClick();
        serve();
        assertTrue(MainPlayService.mediaPlayer.isPlaying());
        // The player keeps its current index and the length of its list in these preferences, and
        // the buttons below are checked through them.
        SharedPreferences prefs = main.getSharedPreferences("myPrefsKey", 0);
        int at = prefs.getInt("position", -1), size = prefs.getInt("size", 0);
        recent.findViewById(R.id.next_button).performClick();
        serve();
        // Next wraps around at the end. For example, with size 5 and at 4 the expected position is
        // 0.
        assertEquals((at + 1) % size, prefs.getInt("position", -1));
        recent.findViewById(R.id.previous_button).performClick();
        serve();
        // Previous goes back to the index saved before next was pressed, so the bar shows
        // door_chime again.
        assertEquals(at, prefs.getInt("position", -1));
        assertEquals("door_chime", ((TextView) recent.findViewById(R.id.song_name)).getText().toString());
        recent.findViewById(R.id.now_playing_bar).performClick();
        next(recent, PlayerDispPage.class);
    }

    private static List<String> favourites() {
        return songRows("favourites", "");
    }

    @Test
    public void favouritesAreAddedAndRemovedFromEverySongMenu() throws Exception {
        launch();
        // Mine is made to hold Slow River, so the playlist screen menus, 4 and 5, have that song
        // to act on.
        newPlaylist("Slow River", "Mine");
        albumArtistGenreDisplay folder = openFolder();
        ListView[] lists = { SongListFragment.listView, SongListFragment.listView, folder.songListView, folder.songListView, null, null };
        for (int m = 0; m < MENU_ROWS.length; m++) {
            if (m >= 4) // the playlist screen's lists are shared: open Mine again
                lists[m] = (ListView) openPlaylist("Mine").findViewById(R.id.songList_lv);
            // The expected favourites row uses songRows' format, and the title is its first field.
            String song = m < 4 ? "Desert Dust|desert_dust.mp3|Dry Season|Omar Sands" : "Slow River|slow_river.mp3|Quiet Waters|Lena Brook";
            String title = song.split("\\|")[0];
            click(songMenu(lists[m], m, title), MENU_ROWS[m][3]);
            assertEquals("menu " + m, Arrays.asList(song), favourites());
            assertEquals(Arrays.asList(title), shown(openPlaylist("Favourites")));
            Dialog again = songMenu(lists[m], m, title);
            // Once a song is a favourite, its menu shows the remove text, and the same row then
            // removes the song.
            assertTrue("menu " + m, texts(again.getWindow().getDecorView()).contains(main.getString(R.string.remove_from_favorites)));
            click(again, MENU_ROWS[m][3]);
            // After each turn the favourites table and the Favourites screen are both empty again,
            // so the next menu starts from nothing.
            assertEquals("menu " + m, 0, favourites().size());
            assertEquals(0, shown(openPlaylist("Favourites")).size());
        }
    }

    @Test
    public void songMenusDeleteAfterConfirmation() throws Exception {
        // a sixth song, one for each menu
        File music = Files.createTempDirectory("music").toFile();
        // The samples and one extra wav copy give six songs, one to delete from each menu. Each
        // menu removes a different song, so no deletion affects the song another menu acts on.
        for (File f : Host.samples().listFiles())
            Files.copy(f.toPath(), new File(music, f.getName()).toPath());
        // The copy has its own file name, so the store indexes it as a separate song titled
        // door_bell.
        Files.copy(new File(music, "door_chime.wav").toPath(), new File(music, "door_bell.wav").toPath());
        launch(music);
        for (String title : new String[] { "City Run", "Desert Dust" })
            click(menu(SongListFragment.listView, R.id.row_title, title, R.id.three_dots_layout, false), R.id.setfavr);
        albumArtistGenreDisplay folder = openFolder();
        ListView favourites = (ListView) openPlaylist("Favourites").findViewById(R.id.songList_lv);
        ListView[] lists = { SongListFragment.listView, SongListFragment.listView, folder.songListView, folder.songListView, favourites, favourites };
        int[] deletes = { R.id.delsng, R.id.delete_song, R.id.songoptions_deleteside, R.id.deletemusic, R.id.delete_menu_option, R.id.delete_menu_option };
        // Menus 4 and 5 delete City Run and Desert Dust, which are the two songs made favourites
        // above.
        String[] songs = { "Morning Bell", "Slow River", "door_chime", "door_bell", "City Run", "Desert Dust" };
        String[] files = { "morning_bell.mp3", "slow_river.mp3", "door_chime.wav", "door_bell.wav", "city_run.mp3", "desert_dust.mp3" };
        for (int m = 0; m < deletes.length; m++) {
            String where = "menu " + m;
            click(songMenu(lists[m], m, songs[m]), deletes[m]);
            Cursor c = media("_data=?", path(files[m]));
            // Until the dialog is confirmed, the store still holds the song's single row.
            assertEquals(where, 1, c.getCount()); // nothing before the confirmation
            c.close();
            positive();
            // the playlist screen deletes from its list only; the others the song's row, and the
            // folder screen's side menu its file too, recounting the Folders tab
            boolean song = m < 4;
            c = media("_data=?", path(files[m]));
            assertEquals(where, song ? 0 : 1, c.getCount());
            c.close();
            // Only menu 2, the folder screen's tap menu, also removes the file from storage. Every
            // other menu leaves the file in place.
            assertEquals(where, m != 2, new File(path(files[m])).exists());
            // By menu 2 three songs are gone: Morning Bell, Slow River and door_chime. That leaves
            // three, and the Folders tab must show that count with the tracks label.
            if (m == 2)
                assertEquals(Arrays.asList("3 " + main.getString(R.string.tracks2)), texts(ArtistsFragment.listView, R.id.songArtist));
            assertFalse(where, texts(lists[m], TITLES[m]).contains(songs[m]));
        }
        // The playlist screen's deletes took both favourites out of the table, even though their
        // files and store rows remain.
        assertEquals(0, favourites().size());
    }

    private static int count(String where, String... args) {
        // A null where counts every audio row in the store.
        Cursor c = media(where, args);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Each album row shows names with their own ids (art), as the media store has them. */
    private static void assertAlbumIdsMatch() {
        // Each item pairs two albums. The second name is null when no album is left for it, and
        // that half is skipped.
        for (Object o : AlbumListFragment.albumItems) {
            ListItem item = (ListItem) o;
            // Each pair holds the album name shown on the row and the id the row holds for it.
            String[][] pairs = { { item.getFirstName(), item.getFirstId() }, { item.getSecondName(), item.getSecondId() } };
            for (String[] pair : pairs)
                if (pair[0] != null) {
                    Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            new String[] { "album_id" }, "album=?", new String[] { pair[0] }, null);
                    assertTrue(pair[0], c.moveToFirst());
                    // The store's album_id of the first song of that album must equal the id the
                    // row holds. This shows that re-pairing after a delete did not shift the ids.
                    assertEquals(pair[0], c.getString(0), pair[1]);
                    c.close();
                }
        }
    }

    @Test
    public void albumsAreDeletedWithTheirSongsAfterConfirmation() throws Exception {
        launch();
        // the row's own album, the second album's long press, the second album's options
        int[][] ways = { { R.id.first_album_layout, 1 }, { R.id.second_album_layout, 1 }, { R.id.second_album_options, 0 } };
        // Each sample album holds one song, as the first assertion of each turn checks, so each
        // delete removes exactly one song.
        String[] albums = { "Dry Season", "Music", "Night Streets" };
        for (int w = 0; w < ways.length; w++) {
            // The second entry of each way selects a long press when it is 1 and a tap when it is
            // 0. The name view checked matches whichever half of the row the way uses.
            assertEquals(1, count("album=?", albums[w]));
            Dialog menu = menu(AlbumListFragment.albumList, ways[w][0] == R.id.first_album_layout ? R.id.first_album_name : R.id.second_album_name,
                    albums[w], ways[w][0], ways[w][1] == 1);
            click(menu, R.id.deletePlaylist);
            // The song is still there before confirmation. Only the confirm button deletes it.
            assertEquals(1, count("album=?", albums[w]));
            positive();
            assertEquals(albums[w], 0, count("album=?", albums[w]));
            // The five samples lose one song per turn, so 4, 3 and 2 songs remain after turns 0, 1
            // and 2.
            assertEquals(5 - w - 1, count(null));
            assertAlbumIdsMatch();
        }
    }

    @Test
    public void artistsAndGenresAreDeletedWithTheirSongsAfterConfirmation() throws Exception {
        launch();
        // An artist is deleted through the tap menu of its action layout here, and below through
        // the long press of its row, whose delete row has the id n9.
        click(menu(MusicLibraryFragment.listView, R.id.title, "Omar Sands", R.id.actionLayout, false), R.id.opt_delete);
        assertEquals(1, count("artist=?", "Omar Sands"));
        positive();
        assertEquals(0, count("artist=?", "Omar Sands"));
        click(menu(MusicLibraryFragment.listView, R.id.title, "Ana Ray", R.id.rowLayout, true), R.id.n9);
        positive();
        assertEquals(0, count("artist=?", "Ana Ray"));
        // Two of the five songs are gone after the two artist deletes.
        assertEquals(3, count(null));

        String[] genres = new String[2];
        String[] songs = { "City Run", "Slow River" };
        // The genre names are read from the store for two songs rather than written into the test.
        // Deleting each genre is expected to remove only its own song.
        for (int g = 0; g < 2; g++) {
            Cursor genre = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[] { "genre" }, "title=?", new String[] { songs[g] }, null);
            genre.moveToFirst();
            genres[g] = genre.getString(0);
            genre.close();
        }
        // The first genre is deleted through its options button and the second through a long
        // press on its row. Both use the same delete row and confirmation.
        click(menu(CutterListFragment.listView, R.id.playlist_row_title, genres[0], R.id.first_album_options, false), R.id.menu_delete);
        assertEquals(1, count("genre=?", genres[0]));
        positive();
        assertEquals(0, count("genre=?", genres[0]));
        assertEquals(main.getString(R.string.genre_deleted), ShadowToast.getTextOfLatestToast());
        click(menu(CutterListFragment.listView, R.id.playlist_row_title, genres[1], R.id.playlist_row_layout, true), R.id.menu_delete);
        positive();
        assertEquals(0, count("genre=?", genres[1]));
        // One song is left after all four deletes, and it is door_chime.
        assertEquals(1, count(null));
        assertEquals(1, count("title=?", "door_chime"));
    }

    @Test
    public void settingsScreenOpensAboutRatingSharingAndFeedback() throws Exception {
        launch();
        // The settings page is reached through the folder screen's options panel. Inside that
        // panel the entry has the id favouritesButton.
        albumArtistGenreDisplay folder = openFolder();
        folder.findViewById(R.id.preferenceButton).performClick();
        // The settings page is then taken as the next started activity, after the options panel
        // has been opened.
        folder.findViewById(R.id.favouritesButton).performClick();
        settings page = next(folder, settings.class);

        page.findViewById(R.id.layoutOne).performClick();
        aboutclass about = next(page, aboutclass.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains(about.getString(R.string.app_name)));

        page.findViewById(R.id.layoutTwo).performClick();
        idle();
        // The second entry opens a dialog whose WebView must have loaded the bundled HTML asset.
        // The shadow WebView records the last URL it was given.
        WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.textView178);
        assertEquals("file:///android_asset/aboutplayer.html", shadowOf(web).getLastLoadedUrl());
        InputStream asset = page.getAssets().open("aboutplayer.html");
        // read returns the first byte, or -1 at the end of the stream, so a positive value means
        // the asset is present and not empty.
        assertTrue(asset.read() > 0);
        asset.close();

        page.findViewById(R.id.layoutThree).performClick();
        // The rating entry opens the store's details page for the app's own package through a VIEW
        // intent.
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ik.mp3.player.cutter", rate.getData().toString());

        page.findViewById(R.id.sortLayout).performClick();
        // Sharing sends plain text that contains the app's web store link.
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ik.mp3.player.cutter"));

        page.findViewById(R.id.layoutFour).performClick();
        Intent feedback = started();
        // The feedback mail may be wrapped in a chooser, so it is unwrapped before its SENDTO
        // action and mailto address are checked.
        if (Intent.ACTION_CHOOSER.equals(feedback.getAction()))
            feedback = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertEquals("feedback@player.example", feedback.getData().getSchemeSpecificPart());
    }
}
