/*
 * Activity that lists a set of songs handed to it in a parcelable extra, marks the one now
 * playing, and shows a now-playing bar built from the last song saved in shared preferences.
 * onCreate opens or creates the SQLite database and its tables, loads a banner ad, wires the
 * panel, search and playback listeners, then copies the parcel's lists into static fields and
 * builds the row items. Because most list and view fields are static, each new instance replaces
 * the values left by the previous one. onResume refreshes the playing mark and the play/pause
 * icon, and onPause leaves search mode.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class albumArtistGenreDisplay extends Activity {
    /**
     * Row items backing listAdapter: one ListItem per entry in songNames, flagged true only for
     * the row now playing.
     */
    static List songItems = new ArrayList();
    /**
     * Song lists taken from the incoming parcel; songNames is the list used to build the rows and
     * to find the playing row in onResume.
     */
    static ArrayList songNames = null;
    static ArrayList songPaths = null;
    static ArrayList songDurations = null;
    static ArrayList songAlbums = null;
    static ArrayList songArtists;
    static ArrayList songIcons;
    private static ArrayList songIds;
    private static ImageView coverImage;
    SharedPreferences prefs;
    Animation slideInAnim;
    Animation slideOutAnim;
    SharedPreferences.Editor prefsEditor;
    /**
     * 1 while the search panel replaces the main panel, 0 otherwise; the back key and onPause
     * reset it to 0.
     */
    int searchMode;
    /**
     * 1 while optionsPanel is shown; onCreateOptionsMenu flips it.
     */
    int menuOpen;
    InputMethodManager inputManager;
    LinearLayout searchPanel;
    static LinearLayout nowPlayingBar;
    LinearLayout mainPanel;
    static TextView songNameView;
    static TextView artistNameView;
    static ImageView playPauseIcon;
    /**
     * Adapter over songItems; static, so each onCreate replaces it.
     */
    static SongListAdapter listAdapter;
    ListView songListView;
    private TextView titleView;
    static ImageView albumArtView;
    private ImageView skipForwardButton;
    private ImageView skipBackButton;
    static SQLiteDatabase database;
    private LinearLayout sortLayout;
    private LinearLayout optionsButton;
    private LinearLayout searchLayout;
    LinearLayout optionsPanel;
    private LinearLayout favouritesButton;
    private LinearLayout recentButton;
    int selectedIndex;
    EditText searchEditText;

    public albumArtistGenreDisplay() {
        this.searchMode = 0;
        this.menuOpen = 0;
    }

    /**
     * Asks Widget.updateWidgets to refresh the app widgets; prefs must already be assigned, so it
     * can only run after onCreate.
     */
    public final void refreshWidget() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance((Context) this);
        this.prefs.getString("songNameLast", "");
        Widget.updateWidgets((Context) this, appWidgetManager);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainplaylist_list);
        // Ad request that treats the emulator as a test device.
        final AdRequest testDevices = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

        // Google
        final AdView bannerAd1 = new AdView(albumArtistGenreDisplay.this);
        bannerAd1.setAdSize(AdSize.BANNER);
        bannerAd1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The three song tables share their columns, and mostplayed adds songtime; the playlist
        // tables follow. IF NOT EXISTS lets later launches reuse the tables. The field is static,
        // so each onCreate replaces the shared handle.
        this.database = openOrCreateDatabase("mp3CutterMerger", 0, null);
        this.database
                .execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        this.database
                .execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        this.database
                .execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
        this.database
                .execSQL("CREATE TABLE IF NOT EXISTS userplaylist(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50));");
        this.database
                .execSQL("CREATE TABLE IF NOT EXISTS userplaylistsongs(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50),songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        bannerAd1.loadAd(testDevices);
        LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout2);
        bannerAd1.setAdListener(new AdContainerListener2(albumArtistGenreDisplay.this, adViewLayout, bannerAd1));

        Widget.setupWidgets(albumArtistGenreDisplay.this, AppWidgetManager.getInstance(albumArtistGenreDisplay.this));

        // Slide animations used to open and close optionsPanel.
        this.slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
        this.slideOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);

        this.nowPlayingBar = (LinearLayout) findViewById(R.id.footerLayout);
        this.coverImage = (ImageView) findViewById(R.id.coverImage);
        this.titleView = (TextView) findViewById(R.id.title);
        this.optionsButton = (LinearLayout) findViewById(R.id.optionsButton);
        this.optionsPanel = (LinearLayout) findViewById(R.id.optionsPanel);
        this.recentButton = (LinearLayout) findViewById(R.id.recentButton);

        this.recentButton.setOnClickListener(new HidePanelClickListener2(albumArtistGenreDisplay.this));
        ImageView prefButton = (ImageView) findViewById(R.id.preferenceButton);
        prefButton.setOnClickListener(new TogglePanelClickListener(albumArtistGenreDisplay.this));

        this.favouritesButton = (LinearLayout) findViewById(R.id.favouritesButton);
        this.favouritesButton.setOnClickListener(new SettingsClickListener2(albumArtistGenreDisplay.this));
        this.optionsButton.setOnClickListener(new CloseClickListener2(albumArtistGenreDisplay.this));
        this.coverImage.setVisibility(View.VISIBLE);
        this.skipForwardButton = (ImageView) findViewById(R.id.skipForwardButton);
        this.skipBackButton = (ImageView) findViewById(R.id.skipBackButton);
        this.playPauseIcon = (ImageView) findViewById(R.id.playPauseIcon);
        this.albumArtView = (ImageView) findViewById(R.id.albumArtView);
        this.searchPanel = (LinearLayout) findViewById(R.id.searchPanel);
        this.mainPanel = (LinearLayout) findViewById(R.id.mainPanel);
        this.searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        this.sortLayout = (LinearLayout) findViewById(R.id.sortLayout);
        this.inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.searchEditText = (EditText) findViewById(R.id.searchEditText);
        // The adapter is bound to the static songItems list, so rows added further down appear
        // once the adapter is set on the list view.
        this.listAdapter = new SongListAdapter(this, this.songItems, this);
        this.songListView = (ListView) findViewById(R.id.songInfoListView);
        // prefs is read just below for the now-playing bar, so it must be assigned before that
        // check.
        this.prefs = getSharedPreferences("myPrefsKey", 0);
        this.prefsEditor = this.prefs.edit();

        this.songListView.setOnScrollListener(new ListScrollListener(albumArtistGenreDisplay.this));

        this.sortLayout.setOnClickListener(new SearchCloseClickListener(albumArtistGenreDisplay.this));
        this.searchLayout.setOnClickListener(new SearchOpenClickListener(albumArtistGenreDisplay.this));
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(albumArtistGenreDisplay.this));
        this.songNameView = (TextView) findViewById(R.id.songNameView);
        this.artistNameView = (TextView) findViewById(R.id.artistNameView);
        // A non-empty saved song name shows the bar with the saved title, artist and album art;
        // the icon starts as play here and onResume switches it to pause if the player is running.
        // An empty name hides the bar.
        if (!this.prefs.getString("songNameLast", "").equals("")) {
            this.nowPlayingBar.setVisibility(View.VISIBLE);
            this.songNameView.setText(this.prefs.getString("songNameLast", ""));
            this.artistNameView.setText(this.prefs.getString("artistNameLast", ""));
            this.playPauseIcon.setBackgroundResource(R.drawable.play);
            // Picasso shows default_art while the saved album-art location loads.
            com.squareup.picasso.Picasso.with(getApplicationContext()).load(this.prefs.getString("albumart", "0"))
                    .placeholder((int) R.drawable.default_art).into(this.albumArtView);
        } else {
            this.nowPlayingBar.setVisibility(View.GONE);
        }

        this.nowPlayingBar.setOnClickListener(new NowPlayingClickListener(this));
        this.playPauseIcon.setOnClickListener(new PlayPauseClickListener2(this));
        this.skipForwardButton.setOnClickListener(new NextSongClickListener(this));
        this.skipBackButton.setOnClickListener(new PreviousSongClickListener(this));

        // A BadParcelableException while reading the extra ends this block, leaving the list view
        // without its adapter.
        try {
            this.songNames = new ArrayList();
            this.songPaths = new ArrayList();
            this.songAlbums = new ArrayList();
            this.songArtists = new ArrayList();
            this.songDurations = new ArrayList();
            this.songIcons = new ArrayList();
            this.songIds = new ArrayList();
            this.songNames.clear();
            this.songPaths.clear();
            this.songAlbums.clear();
            this.songArtists.clear();
            this.songDurations.clear();
            this.songIcons.clear();
            this.songIds.clear();
            // songItems is static and outlives the previous instance, so clearing it drops rows
            // left from an earlier screen before new ones are added.
            this.songItems.clear();
            // With no parcel the lists stay empty and no rows are built; with one, its lists and
            // title replace the fresh lists.
            parcelablenew newParcel = (parcelablenew) getIntent().getParcelableExtra("parce");
            if (newParcel != null) {
                this.songNames = newParcel.songNames;
                this.songPaths = newParcel.songPaths;
                this.songAlbums = newParcel.songAlbums;
                this.songArtists = newParcel.songArtists;
                this.songDurations = newParcel.songDurations;
                this.songIcons = newParcel.songIcons;
                this.songIds = newParcel.songIds;
                this.titleView.setText(newParcel.title);
            }

            // isPlaying stays false when the player is null or isPlaying throws, so no row is then
            // marked.
            boolean isPlaying = false;
            try {
                if (MainPlayService.mediaPlayer != null) {
                    if (MainPlayService.mediaPlayer.isPlaying()) {
                        isPlaying = true;
                    }
                }
            } catch (Exception e) {

            }

            // Example: songNames A, B, C with songNameLast B and playback running gives rows
            // false, true, false; with playback stopped all three are false.
            for (int i = 0; i < this.songNames.size(); i++) {
                if (isPlaying == true) {
                    if (this.prefs.getString("songNameLast", "").equals(this.songNames.get(i))) {
                        this.songItems.add(new ListItem((String) this.songNames.get(i), true));
                    } else {
                        this.songItems.add(new ListItem((String) this.songNames.get(i), false));
                    }
                } else {
                    this.songItems.add(new ListItem((String) this.songNames.get(i), false));
                }
            }
            this.songListView.setVisibility(View.VISIBLE);
            this.songListView.setAdapter(this.listAdapter);

        } catch (BadParcelableException e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu key toggles optionsPanel with the slide animations; returning false
        // keeps the system options menu from being shown.
        if (this.menuOpen == 0) {
            this.menuOpen = 1;
            this.optionsPanel.setVisibility(View.VISIBLE);
            this.optionsPanel.startAnimation(this.slideInAnim);
        } else {
            this.menuOpen = 0;
            this.optionsPanel.startAnimation(this.slideOutAnim);
            this.optionsPanel.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back finishes the activity when not searching and still passes the key to the
        // superclass; while searching it only leaves search mode, clearing the query, hiding the
        // keyboard, restoring the main panel, and returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.searchMode == 0) {
                    finish();
                    break;
                } else {
                    this.searchMode = 0;
                    this.searchEditText.setText("");
                    this.inputManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
                    this.mainPanel.setVisibility(View.VISIBLE);
                    this.searchPanel.setVisibility(View.GONE);
                    return false;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The query and keyboard are always cleared on pause; the panels are swapped back only
        // when search mode was on.
        this.searchEditText.setText("");
        this.inputManager.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);

        if (this.searchMode == 1) {
            this.searchMode = 0;
            this.mainPanel.setVisibility(View.VISIBLE);
            this.searchPanel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the playing flag on the row whose name matches songNameLast, true only when the
        // player exists and is playing. If that name is not in songNames, indexOf gives -1, set
        // throws, and the catch leaves the rows unchanged.
        try {
            if (MainPlayService.mediaPlayer != null) {
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    int i = this.songNames.indexOf(this.prefs.getString("songNameLast", ""));
                    this.songItems.set(i, new ListItem(this.prefs.getString("songNameLast", ""), true));
                    this.listAdapter.notifyDataSetChanged();
                } else {
                    int i = this.songNames.indexOf(this.prefs.getString("songNameLast", ""));
                    this.songItems.set(i, new ListItem(this.prefs.getString("songNameLast", ""), false));
                    this.listAdapter.notifyDataSetChanged();
                }
            } else {
                int i = this.songNames.indexOf(this.prefs.getString("songNameLast", ""));
                this.songItems.set(i, new ListItem(this.prefs.getString("songNameLast", ""), false));
                this.listAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        // Shows pause while the player is playing, and play when it is stopped or null.
        try {
            if (MainPlayService.mediaPlayer != null) {
                if (MainPlayService.mediaPlayer.isPlaying()) {
                    this.playPauseIcon.setBackgroundResource(R.drawable.pause);
                } else {
                    this.playPauseIcon.setBackgroundResource(R.drawable.play);
                }
            } else {
                this.playPauseIcon.setBackgroundResource(R.drawable.play);
            }
        } catch (Exception e) {
        }
    }
}
