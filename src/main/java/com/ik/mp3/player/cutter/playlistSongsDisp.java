/*
 * Shows the songs of one playlist category (recently played, most played, favourites or a named
 * user playlist), loading them from a local SQLite database into the list screen. onCreate creates
 * the tables if needed, wires the now-playing bar, search header, bottom panel and banner ad, then
 * reads the intent extras that pick the category and fills the list; onResume repeats the same
 * load each time the screen returns. Each load refills six static parallel lists (name, path,
 * album, artist, duration, icon), then builds one ListItem per name for the adapter, marking the
 * row whose name matches the last played song while the player is playing. Shared preferences
 * supply the last played song's title, artist and album art.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class playlistSongsDisp extends Activity
{
	private ImageView prevButton, nextButton;
	/**
	 * Static, so the view reference is held by the class and not by one activity instance; the
	 * same holds for the other static views below.
	 */
	private static ImageView playIcon;
	private LinearLayout playAllButton, addButton, optionsButton, searchButton, clearSearchButton;
	LinearLayout bottomBar, searchHeader, normalHeader;
	private ListView songList;
	private TextView titleView;
	/**
	 * Now-playing views are static, so they refer to the most recently created instance of this
	 * screen.
	 */
	static ImageView albumArt;
	static ImageView playPauseButton;
	static TextView nowPlayingTitle;
	private static LinearLayout nowPlayingBar;
	static TextView nowPlayingArtist;
	/**
	 * Name of the user playlist to show; used only when playlistType is not 0, 1 or 2.
	 */
	String playlistName = "";

	/**
	 * Category picked by the "select" extra: 0 recently played, 1 most played, 2 favourites,
	 * anything else a user playlist. It stays 0 when the intent has no extras.
	 */
	int playlistType, songPosition;
	/**
	 * 0 while the bottom panel is hidden, 1 while it is shown; flipped by onCreateOptionsMenu.
	 */
	int menuVisible = 0;
	/**
	 * 1 while the search header replaces the normal header; back and onPause reset it to 0.
	 */
	int searchActive = 0;

	SQLiteDatabase database;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Backing list of ListItem rows handed to the adapter in onCreate.
	 */
	static List songItems = new ArrayList();

	/**
	 * These lists are filled in step, so index i in each one describes the same song; every load
	 * clears and refills them together.
	 */
	static ArrayList songNames = new ArrayList();
	static ArrayList songPaths = new ArrayList();
	static ArrayList songAlbums = new ArrayList();
	static ArrayList songArtists = new ArrayList();
	static ArrayList songDurations = new ArrayList();
	static ArrayList songIcons = new ArrayList();

	EditText searchBox;
	InputMethodManager inputManager;

	Animation showAnimation, hideAnimation;

	/**
	 * Built over songItems, so rows added to that list are what the ListView shows once the
	 * adapter is set.
	 */
	static SongListAdapter4 songAdapter;
	/**
	 * Holds the songtime column of the most played rows, appended in the same order as the other
	 * lists.
	 */
	private static ArrayList songTimes = new ArrayList();

	/**
	 * Asks the Widget helper to redraw the home screen widgets with this activity as the context.
	 */
	public final void refreshWidget()
	{
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

		String songName = prefs.getString("songNameLast", "");

		Widget.updateWidgets(this, appWidgetManager);
	}

	/**
	 * Sets up the database, views, listeners and ad, then loads the chosen category; onResume
	 * follows and runs the same load again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_songs_disp);

		// Opens or creates the private database; every table is created with IF NOT EXISTS, so
		// reopening the screen leaves existing rows intact.
		this.database = openOrCreateDatabase("mp3CutterMerger", 0, null);
		this.database.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		this.database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
		this.database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		this.database.execSQL("CREATE TABLE IF NOT EXISTS userplaylist(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50));");
		this.database.execSQL("CREATE TABLE IF NOT EXISTS userplaylistsongs(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50),songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");

		// Clears the static lists first, since they outlive any earlier instance and would
		// otherwise still hold its songs.
		songNames.clear();
		songPaths.clear();
		songAlbums.clear();
		songArtists.clear();
		songDurations.clear();
		songIcons.clear();
		songTimes.clear();

		songItems.clear();
		
		// Builds a banner ad request that treats the emulator as a test device; the listener is
		// given layout ll2 together with the ad view.
		final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();

		final AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.loadAd(adRequest);
		final LinearLayout layout = (LinearLayout) playlistSongsDisp.this
				.findViewById(R.id.ll2);
		adView.setAdListener(new AdLoadListener(playlistSongsDisp.this, layout, adView));

		// Slide animations used when the bottom panel is shown or hidden.
		this.showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bb_slide_in_from_bottom);
		this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bb_slide_out_to_bottom);

		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

		// Sets up home screen widgets through the Widget helper when the screen is created.
		Widget.setupWidgets(this, appWidgetManager);

		playlistSongsDisp.nowPlayingBar = (LinearLayout) findViewById(R.id.now_playing_bar);
		this.playIcon = (ImageView) findViewById(R.id.play_icon);
		this.titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.select_category));
		this.playAllButton = (LinearLayout) findViewById(R.id.play_all_button);
		this.bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		this.addButton = ((LinearLayout) findViewById(R.id.add_button));
		this.addButton.setOnClickListener(new HidePanelListener(this));
		((ImageView) findViewById(R.id.menu_button)).setOnClickListener(new TogglePanelListener(this));
		this.optionsButton = (LinearLayout) findViewById(R.id.options_button);
		optionsButton.setOnClickListener(new OpenSettingsListener(this));
		this.playAllButton.setOnClickListener(new CloseActivityListener(this));
		this.playIcon.setVisibility(View.VISIBLE);
		this.prevButton = (ImageView) findViewById(R.id.previous_button);
		this.nextButton = (ImageView) findViewById(R.id.next_button);
		playPauseButton = (ImageView) findViewById(R.id.play_pause_button);
		playlistSongsDisp.albumArt = (ImageView) findViewById(R.id.album_art);
		this.searchHeader = (LinearLayout) findViewById(R.id.search_header);
		this.normalHeader = (LinearLayout) findViewById(R.id.normal_header);
		this.searchButton = (LinearLayout) findViewById(R.id.search_button);
		this.clearSearchButton = (LinearLayout) findViewById(R.id.clear_search_button);
		this.inputManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		searchBox = ((EditText) findViewById(R.id.search_text));
		// The adapter receives this activity twice, once as the context and once as the owner for
		// its callbacks.
		this.songAdapter = new SongListAdapter4(this, songItems, this);
		this.songList = ((ListView) findViewById(R.id.songList_lv));
		// Preferences file shared with the rest of the player; "songNameLast", "artistNameLast"
		// and "albumart" describe the last played song.
		this.prefs = getSharedPreferences("myPrefsKey", 0);
		this.prefsEditor = this.prefs.edit();
		this.clearSearchButton.setOnClickListener(new ClearSearchListener(this));
		this.searchButton.setOnClickListener(new ShowSearchListener(this));
		this.searchBox.addTextChangedListener(new SearchTextWatcher3(this));
		playlistSongsDisp.nowPlayingTitle = ((TextView) findViewById(R.id.song_name));
		playlistSongsDisp.nowPlayingArtist = (TextView) findViewById(R.id.artist_name);
		// An empty "songNameLast" means nothing has been played yet, so the now-playing bar is
		// hidden; otherwise it shows the stored title and artist with the play icon.
		if (this.prefs.getString("songNameLast", "").equals(""))
		{
			playlistSongsDisp.nowPlayingBar.setVisibility(View.GONE);
		}
		else
		{
			playlistSongsDisp.nowPlayingBar.setVisibility(View.VISIBLE);
			playlistSongsDisp.nowPlayingTitle.setText(this.prefs.getString(
					"songNameLast", ""));
			playlistSongsDisp.nowPlayingArtist.setText(this.prefs.getString(
					"artistNameLast", ""));
			playlistSongsDisp.playPauseButton
					.setBackgroundResource(R.drawable.play_button_simple);

			// Picasso loads the stored album art location into the bar, showing the loading image
			// until it arrives; the key defaults to "0" when absent.
			com.squareup.picasso.Picasso.with(getApplicationContext())
					.load(prefs.getString("albumart", "0"))
					.placeholder(R.drawable.loading_art)
					.into(playlistSongsDisp.albumArt);
		}

		playlistSongsDisp.nowPlayingBar
				.setOnClickListener(new OpenPlayerClickListener(this));
		playlistSongsDisp.playPauseButton
				.setOnClickListener(new PlayPauseListener(this));
		this.prevButton.setOnClickListener(new PreviousSongListener(this));
		this.nextButton
				.setOnClickListener(new NextSongListener(this));

		// getInt returns 0 for a missing "select" key, so an intent without it also shows recently
		// played.
		Bundle extras = getIntent().getExtras();
		songAdapter.clear();
		if (extras != null)
		{
			playlistType = extras.getInt("select");
			playlistName = extras.getString("name");
		}
		// Every branch follows the same pattern: query, copy each row into the parallel lists,
		// close the cursor, then build ListItems and attach the adapter.
		switch (playlistType)
		{
		case 0: // recently played

			// Columns are read by position: 1 name, 2 path, 3 duration, 4 album, 5 artist, 6 icon,
			// matching the recentlyplayed table layout created above.
			final Cursor recentCursor = database.rawQuery(
					"SELECT * FROM recentlyplayed;", null);

			songNames.clear();
			songPaths.clear();
			songDurations.clear();
			songIcons.clear();
			songArtists.clear();
			songAlbums.clear();

			// moveToFirst returns false on an empty table, so the do-while body is skipped and the
			// list stays empty.
			if (recentCursor.moveToFirst())
			{
				do
				{
					songPaths.add(recentCursor.getString(2));
					songNames.add(recentCursor.getString(1));
					songAlbums.add(recentCursor.getString(4));
					songArtists.add(recentCursor.getString(5));
					songDurations.add(recentCursor.getString(3));
					songIcons.add(recentCursor.getString(6));
				}
				while (recentCursor.moveToNext());
			}

			recentCursor.close();
			// The player state is read once before the loop; if the check itself throws, every row
			// is treated as not playing.
			boolean isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		// Example: player playing, "songNameLast" is "A", names are ["A", "B"]; items become (A,
		// true) and (B, false). With the player stopped both get false.
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				// Matching is by song name only, so every row with that name is marked.
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			// Setting the adapter after the items are added shows the freshly built list.
			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		case 1: // most played

			songNames.clear();
			songPaths.clear();
			songDurations.clear();
			songIcons.clear();
			songArtists.clear();
			songAlbums.clear();

			// ORDER BY songtime DESC puts the rows with the largest songtime first, so list index
			// 0 is the highest value.
			final Cursor mostPlayedCursor = database.rawQuery(
					"SELECT * FROM mostplayed ORDER BY songtime DESC;", null);
			if (mostPlayedCursor.moveToFirst())
			{
				do
				{
					songPaths.add(mostPlayedCursor.getString(2));
					songNames.add(mostPlayedCursor.getString(1));
					songAlbums.add(mostPlayedCursor.getString(4));
					songArtists.add(mostPlayedCursor.getString(5));
					songDurations.add(mostPlayedCursor.getString(3));
					songIcons.add(mostPlayedCursor.getString(6));
					// Column 7 is songtime, the extra column that only the mostplayed table has.
					songTimes.add(mostPlayedCursor.getString(7));
				}
				while (mostPlayedCursor.moveToNext());
			}
			mostPlayedCursor.close();
			

			
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		case 2: // favourites

			songNames.clear();
			songPaths.clear();
			songDurations.clear();
			songIcons.clear();
			songArtists.clear();
			songAlbums.clear();



			// Favourites columns are looked up by name instead of by position.
			final Cursor favouritesCursor = database.rawQuery("SELECT * FROM favourites;",
					null);
			if (favouritesCursor.moveToFirst())
			{
				do
				{
					songPaths.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songpath")));
					songNames.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songname")));
					songAlbums.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songalbum")));
					songArtists.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songartist")));
					songDurations.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songduration")));
					songIcons.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songicon")));
				}
				while (favouritesCursor.moveToNext());
			}

			favouritesCursor.close();
			
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		default:

			songNames.clear();
			songPaths.clear();
			songDurations.clear();
			songIcons.clear();
			songArtists.clear();
			songAlbums.clear();

			// The playlist name is bound as a query argument, so only rows of that playlist are
			// returned.
			final Cursor playlistCursor = database.rawQuery(
					"SELECT * FROM userplaylistsongs WHERE playlistname=?;",
					new String[] { playlistName });
			if (playlistCursor.moveToFirst())
			{
				do
				{
					// userplaylistsongs has playlistname at index 1, so every song column here
					// sits one position later than in recentlyplayed.
					songPaths.add(playlistCursor.getString(3));
					songNames.add(playlistCursor.getString(2));
					songAlbums.add(playlistCursor.getString(5));
					songArtists.add(playlistCursor.getString(6));
					songDurations.add(playlistCursor.getString(4));
					songIcons.add(playlistCursor.getString(7));
				}
				while (playlistCursor.moveToNext());
			}

			playlistCursor.close();
		
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;
		}
	}

	/**
	 * Used as a toggle for the bottom panel instead of a real options menu: each call shows or
	 * hides the panel with its slide animation.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (this.menuVisible == 0)
		{
			this.menuVisible = 1;
			this.bottomBar.setVisibility(View.VISIBLE);
			bottomBar.startAnimation(showAnimation);
		}
		else
		{
			menuVisible = 0;
			bottomBar.startAnimation(hideAnimation);
			bottomBar.setVisibility(View.GONE);
		}
		// Returning false tells the framework not to display an options menu.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		switch (keyCode)
		{
		// With search inactive, back finishes the screen and then, since the case has no break,
		// also passes the key to the superclass in the default branch.
		case KeyEvent.KEYCODE_BACK:
			if (this.searchActive == 0)
			{
				this.finish();
			}
			else
			{
				// Back leaves search mode instead of closing the screen
				this.searchActive = 0;
				// Clearing the text notifies the text watcher added in onCreate before the headers
				// are switched back.
				this.searchBox.setText("");
				this.inputManager.hideSoftInputFromWindow(
						this.searchBox.getWindowToken(), 0);
				this.normalHeader.setVisibility(View.VISIBLE);
				this.searchHeader.setVisibility(View.GONE);
				// Returns false directly, so the superclass never sees this back press.
				return result;
			}

		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Leaves the screen out of search mode when it loses focus: the keyboard is hidden, the query
	 * is cleared and the normal header is restored.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		searchBox.setText("");

		if (searchActive == 1)
		{
			searchActive = 0;
			normalHeader.setVisibility(View.VISIBLE);
			searchHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the play/pause icon from the service's player and reloads the current category
	 * from the database.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			// A null player means no playback has started, so the play icon is shown; any
			// exception from the check leaves the icon as it was.
			if (MainPlayService.mediaPlayer != null)
			{
				if (MainPlayService.mediaPlayer.isPlaying())
				{
					playlistSongsDisp.playPauseButton
							.setBackgroundResource(R.drawable.pause_button_simple);
				}
				else
				{
					playlistSongsDisp.playPauseButton
							.setBackgroundResource(R.drawable.play_button_simple);
				}
			}
			else
			{
				playlistSongsDisp.playPauseButton
						.setBackgroundResource(R.drawable.play_button_simple);
			}
		}
		catch (Exception e)
		{

		}
		
		// The whole reload runs inside one try block whose catch is empty, so an exception stops
		// the reload partway with no message.
		try
		{
		// The adapter and the parallel lists are emptied before the selected category is queried
		// again.
		songAdapter.clear();
		songNames.clear();
		songPaths.clear();
		songDurations.clear();
		songIcons.clear();
		songArtists.clear();
		songAlbums.clear();

		// Same category branches as in onCreate, using the playlistType and playlistName stored
		// then.
		switch (playlistType)
		{
		case 0: // recently played

			final Cursor recentCursor = database.rawQuery(
					"SELECT * FROM recentlyplayed;", null);
			if (recentCursor.moveToFirst())
			{
				do
				{
					songPaths.add(recentCursor.getString(2));
					songNames.add(recentCursor.getString(1));
					songAlbums.add(recentCursor.getString(4));
					songArtists.add(recentCursor.getString(5));
					songDurations.add(recentCursor.getString(3));
					songIcons.add(recentCursor.getString(6));
				}
				while (recentCursor.moveToNext());
			}
			recentCursor.close();
			boolean isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		case 1: // most played

			final Cursor mostPlayedCursor = database.rawQuery(
					"SELECT * FROM mostplayed ORDER BY songtime DESC;", null);
			if (mostPlayedCursor.moveToFirst())
			{
				do
				{
					songPaths.add(mostPlayedCursor.getString(2));
					songNames.add(mostPlayedCursor.getString(1));
					songAlbums.add(mostPlayedCursor.getString(4));
					songArtists.add(mostPlayedCursor.getString(5));
					songDurations.add(mostPlayedCursor.getString(3));
					songIcons.add(mostPlayedCursor.getString(6));
					songTimes.add(mostPlayedCursor.getString(7));
				}
				while (mostPlayedCursor.moveToNext());
			}
			mostPlayedCursor.close();
			
		
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		case 2: // favourites

			final Cursor favouritesCursor = database.rawQuery("SELECT * FROM favourites;",
					null);
			if (favouritesCursor.moveToFirst())
			{
				do
				{
					songPaths.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songpath")));
					songNames.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songname")));
					songAlbums.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songalbum")));
					songArtists.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songartist")));
					songDurations.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songduration")));
					songIcons.add(favouritesCursor.getString(favouritesCursor
							.getColumnIndex("songicon")));
				}
				while (favouritesCursor.moveToNext());
			}
			favouritesCursor.close();
			
			
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;

		default:

			// The lists were already cleared above this switch; clearing them again here leaves
			// them empty before the playlist query.
			songNames.clear();
			songPaths.clear();
			songDurations.clear();
			songIcons.clear();
			songArtists.clear();
			songAlbums.clear();

			final Cursor playlistCursor = database.rawQuery(
					"SELECT * FROM userplaylistsongs WHERE playlistname=?;",
					new String[] { playlistName });
			if (playlistCursor.moveToFirst())
			{
				do
				{
					songPaths.add(playlistCursor.getString(3));
					songNames.add(playlistCursor.getString(2));
					songAlbums.add(playlistCursor.getString(5));
					songArtists.add(playlistCursor.getString(6));
					songDurations.add(playlistCursor.getString(4));
					songIcons.add(playlistCursor.getString(7));
				}
				while (playlistCursor.moveToNext());
			}

			playlistCursor.close();
			
			isPlaying = false;
			try
			{
				if( MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying() )
					isPlaying = true;
				else
					isPlaying = false;
			}
			catch( Exception e )
			{
				isPlaying = false;
			}
			
		for (int i = 0; i < songNames.size(); i++)
		{
			if( isPlaying == true ) {
				if( prefs.getString("songNameLast", "").equals(songNames.get(i)) )
					songItems.add((new ListItem(songNames.get(i).toString(), true)));
				else
					songItems.add((new ListItem(songNames.get(i).toString(), false)));
			}
			else
				songItems.add((new ListItem(songNames.get(i).toString(), false)));
		}

			this.songList.setVisibility(View.VISIBLE);
			this.songList.setAdapter(songAdapter);
			break;
		}
		}
		catch( Exception e ) {
			
		}
	}
}
