/*
 * Hosts the genre list and the static state that GenreLoadTask, SongListAdapter2 and the menu
 * listeners read and write directly. onCreate stores the activity in context, which
 * GenreLoadTask's constructor reads, so the task can only be built after onCreate. onCreateView
 * then builds the adapter over listItems, opens the app database and makes sure its three song
 * tables exist, shows the progress bar and starts GenreLoadTask, which fills genreNames and
 * genreIds and then the list.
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

public final class CutterListFragment extends Fragment
{

    static SongListAdapter2 adapter;
    static Context context;
    static SQLiteDatabase database;
    /**
     * GenreLoadTask fills genreIds and genreNames together, one entry each per distinct genre
     * name. The song lists below are parallel lists rebuilt by the play and delete listeners, and
     * songIndexes holds each match's SongListFragment index as text.
     */
    static ArrayList genreIds;
    static ArrayList genreNames;
    static List listItems;
    static ListView listView;
    static ArrayList memberIds;
    static ProgressBar progressBar;
    static ArrayList songDurations;
    static ArrayList songAlbums;
    static ArrayList songAlbumIds;
    static ArrayList songArtists;
    static ArrayList songIndexes;
    static ArrayList songNames;
    static ArrayList songPaths;

    public CutterListFragment()
    {
    }

    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        context = getActivity();
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.list_fragment, viewgroup, false);
        adapter = new SongListAdapter2(this, listItems, getActivity());
        listView = (ListView)view.findViewById(R.id.list_fragment_list);
        // Mode 0 is Context.MODE_PRIVATE; the delete listeners use this same handle to prune the
        // tables.
        database = getActivity().openOrCreateDatabase("mp3CutterMerger", 0, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
        progressBar = (ProgressBar)view.findViewById(R.id.list_fragment_progress);
        progressBar.setVisibility(View.VISIBLE);
        (new GenreLoadTask()).execute(new Object[0]);
        return view;
    }

    /**
     * The lists are created once per class load, so their contents outlive fragment instances,
     * while the view-bound fields stay null until onCreate and onCreateView run.
     */
    static 
    {
        genreNames = new ArrayList();
        genreIds = new ArrayList();
        memberIds = new ArrayList();
        songNames = new ArrayList();
        songAlbumIds = new ArrayList();
        songDurations = new ArrayList();
        songArtists = new ArrayList();
        songAlbums = new ArrayList();
        songIndexes = new ArrayList();
        songPaths = new ArrayList();
        listItems = new ArrayList();
    }
}
