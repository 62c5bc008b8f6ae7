/*
 * Hosts the album list and holds, in static fields, the state shared by the album loader and the
 * album click handlers. onCreate stores the activity as appContext, opens the mp3CutterMerger
 * database and creates the favourites, recentlyplayed and mostplayed tables if they are absent.
 * onCreateView inflates the list layout, makes a fresh albumIds list and an AlbumAdapter over
 * albumItems, and shows the progress bar until AlbumLoadTask fills and reveals the list.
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

public final class AlbumListFragment extends Fragment {
    static ArrayList albumIds;
    static SQLiteDatabase database;
    static ListView albumList;
    static Context appContext;
    static ProgressBar loadingBar;
	/**
	 * The selected lists are parallel: entry i of each describes the same song. The play and
	 * delete handlers fill them together.
	 */
	static ArrayList selectedPaths = new ArrayList();
    static ArrayList selectedAlbums = new ArrayList();
    static ArrayList selectedDurations = new ArrayList();
    static ArrayList selectedArtists = new ArrayList();
    static ArrayList selectedIcons = new ArrayList();
    static ArrayList selectedIndexes = new ArrayList();
    static ArrayList selectedNames = new ArrayList();
    /**
     * Holds album names, with albumIds holding their media store ids at matching indexes.
     */
    static ArrayList albumKeys = new ArrayList();
    static List albumItems = new ArrayList();
    static AlbumAdapter albumAdapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        appContext = this.getActivity();
        database = this.getActivity().openOrCreateDatabase("mp3CutterMerger", 0, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = null;
        try {
            v = layoutInflater.inflate(R.layout.list_fragment, viewGroup, false);
            // albumIds is recreated here, so AlbumLoadTask must run after this view has been
            // created.
            albumIds = new ArrayList();
            albumAdapter = new AlbumAdapter(this, albumItems, this.getActivity());
            albumList = (ListView)v.findViewById(R.id.list_fragment_list);
            loadingBar = (ProgressBar)v.findViewById(R.id.list_fragment_progress);
            loadingBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // If inflation fails, the fragment returns no view.
            v = null;
        }
        return v;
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
