/*
 * Hosts the artist list. onCreateView inflates the layout, resets the shared static lists, builds
 * ArtistListAdapter over the static songs list, shows the progress bar and starts AlbumLoadTask2.
 * The per-instance track lists are filled by the row listeners before they launch a page.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public final class ArtistsFragment extends Fragment{

	/**
	 * Parallel lists filled by the row listeners: entry i of each describes the same song.
	 */
	ArrayList<String> songTitles, songAlbumIds, songDurations, songArtists, songAlbums, songIndices, songPaths;
	static ListView listView;
	static ProgressBar progressBar;
	/**
	 * These are static, so all instances and the listeners share them; songCounts[i] is how many
	 * consecutive entries of songFileNames belong to artist i.
	 */
	static ArrayList<String> songFileNames, artistNames, albumNames;
	static ArrayList<Integer> songCounts;
	/**
	 * Created once for the class and handed to each new adapter, so its contents outlive a single
	 * view.
	 */
	static List songs = new ArrayList();
	static com.ik.mp3.player.cutter.ArtistListAdapter songAdapter;
	static Context context;
	public ArtistsFragment() {
		songTitles = new ArrayList<String>();
		songAlbumIds = new ArrayList<String>();
		songDurations = new ArrayList<String>();
		songArtists = new ArrayList<String>();
		songAlbums = new ArrayList<String>();
		songIndices = new ArrayList<String>();
		songPaths = new ArrayList<String>();
		new ArrayList<String>();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is kept in a static field once the fragment is created.
		context = getActivity();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the view of this fragment

		View view = inflater.inflate(R.layout.fragment_songs, container, false);
		// These are replaced with empty lists each time the view is built.
		albumNames = new ArrayList<String>();
		artistNames = new ArrayList<String>();
		songFileNames = new ArrayList<String>();
		songCounts = new ArrayList<Integer>();
		songAdapter = new com.ik.mp3.player.cutter.ArtistListAdapter(this, songs, getActivity());
		listView = (ListView) view.findViewById(R.id.listViewSongs);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarSong);
		progressBar.setVisibility(View.VISIBLE);
		new AlbumLoadTask2().execute();
		return view;
	}
}
