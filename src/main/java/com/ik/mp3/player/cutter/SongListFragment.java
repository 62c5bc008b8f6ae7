/*
 * Fragment that holds the app's shared song state in static fields. This covers parallel lists of
 * title, path, album, artist, duration, album id and MediaStore id, and the list view, adapter,
 * database and preferences used by listeners and loader tasks. onCreate makes fresh lists, opens
 * the database and ensures its tables exist. onCreateView builds the adapter over songItems and
 * starts LoadSongsTask2 to fill everything in the background.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class SongListFragment extends Fragment {
	static Context context;
	/**
	 * These lists are parallel: index i in each refers to the same song, so any add or remove must
	 * touch every list at that index.
	 */
	static ArrayList<String> songTitles;
	static ArrayList<String> songPaths;
	static ArrayList<String> songAlbums;
	static ArrayList<String> songArtists;
	static ArrayList<String> songDurations;
	static ArrayList<String> albumIds;
	static ArrayList<String> songIds;
	static ListView listView;
	/**
	 * songItems is created once per process in the static initializer and shared with the adapter.
	 * The lists, by contrast, are replaced in each onCreate.
	 */
	static List songItems;
	static ProgressBar loadingBar;
	static SongListAdapter5 adapter;
	static SQLiteDatabase database;
	static SharedPreferences prefs;

	static {
		SongListFragment.songItems = new ArrayList();
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		// Each onCreate replaces the lists with new empty ones, so references to the old lists
		// held elsewhere stop seeing updates.
		songTitles = new ArrayList();
		SongListFragment.songPaths = new ArrayList();
		SongListFragment.songAlbums = new ArrayList();
		SongListFragment.songArtists = new ArrayList();
		SongListFragment.songDurations = new ArrayList();
		SongListFragment.albumIds = new ArrayList();
		SongListFragment.songIds = new ArrayList();
		// Preferences and database are opened with mode 0, private to the app. favourites,
		// recentlyplayed and mostplayed share the same song columns, and mostplayed adds an
		// integer songtime column.
		SongListFragment.prefs = this.getActivity().getSharedPreferences(
				"myPrefsKey", 0);
		(SongListFragment.database = this.getActivity().openOrCreateDatabase(
				"mp3CutterMerger", 0, (SQLiteDatabase.CursorFactory) null))
				.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		// CREATE TABLE IF NOT EXISTS keeps existing rows when the fragment is created again.
		SongListFragment.database
				.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		SongListFragment.database
				.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
		SongListFragment.database
				.execSQL("CREATE TABLE IF NOT EXISTS userplaylist(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50));");
		SongListFragment.database
				.execSQL("CREATE TABLE IF NOT EXISTS userplaylistsongs(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50),songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		// context is set after the database exists. LoadSongsTask2 reads it in its constructor,
		// which onCreateView calls later.
		SongListFragment.context = this.getActivity();
	}

	@Override
	public final View onCreateView(final LayoutInflater layoutInflater,
			final ViewGroup viewGroup, final Bundle bundle) {
		try {
			final View view = layoutInflater.inflate(R.layout.activity_custom_list_fragment,
					viewGroup, false);
			// The adapter is built before the task starts, because onPostExecute sets it on the
			// list view.
			SongListFragment.adapter = new SongListAdapter5(this,
					SongListFragment.songItems, this.getActivity());
			SongListFragment.listView = (ListView) view
					.findViewById(R.id.listView5);
			(SongListFragment.loadingBar = (ProgressBar) view
					.findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
			new LoadSongsTask2().execute((Object[]) new Void[0]);
			return view;
		} catch (Exception ex) {
			ex.printStackTrace();
			// On failure the fragment returns no view.
			return null;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
