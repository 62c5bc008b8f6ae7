/*
 * Hosts the artist list and keeps in static fields the state that ArtistLoadTask and the artist
 * listeners share: context, database, adapter, list view, progress bar and several song lists.
 * onCreate opens the mp3CutterMerger database and makes sure the favourites, recentlyplayed and
 * mostplayed tables exist; onCreateView builds the adapter over artistItems and shows the progress
 * bar. Because the fields are static, each new fragment instance overwrites them for every reader.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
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

public final class MusicLibraryFragment extends Fragment
{
	static ProgressBar progressBar;
	static Context context;
	static SQLiteDatabase database;
	static ArtistAdapter adapter;
	static ListView listView;

	/**
	 * These seven lists are cleared and refilled together by the artist play and delete listeners,
	 * so index k of each describes the same song.
	 */
	static ArrayList paths = new ArrayList();
	static ArrayList albumIds = new ArrayList();
	static ArrayList durations = new ArrayList();
	static ArrayList artists = new ArrayList();
	static ArrayList albums = new ArrayList();
	static ArrayList songIndexes = new ArrayList();
	static ArrayList songTitles = new ArrayList();
	/**
	 * Distinct artist names; each ListItem in artistItems is built from one of these.
	 */
	static ArrayList artistNames = new ArrayList();
	/**
	 * The adapter's backing list, refilled from artistNames by ArtistLoadTask and
	 * DeleteArtistClickListener.
	 */
	static List artistItems = new ArrayList();

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Mode 0 is Context.MODE_PRIVATE, so the database file belongs to this app alone.
		database = getActivity().openOrCreateDatabase("mp3CutterMerger", 0, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
		// Only mostplayed has the songtime column.
		database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = null;
		try
		{
			// inflating view item layout
			v = inflater.inflate(R.layout.view_list, container, false);
			// The adapter is created here but attached to the list view only by ArtistLoadTask
			// after loading.
			adapter = new ArtistAdapter(this, artistItems, getActivity());
			listView = ((ListView) v.findViewById(R.id.listView));
			progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
			progressBar.setVisibility(View.VISIBLE);

		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// Returning null gives the fragment no view; the static list view and progress bar may
			// then still point at an earlier view or be null.
			v = null;
		}
		return v;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();

	}
}
