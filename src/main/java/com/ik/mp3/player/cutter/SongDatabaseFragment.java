/*
 * Sets up the app's private SQLite store and the playlist tab. onCreate opens the database and
 * creates the recently played, most played, favourites, playlist and playlist-song tables if they
 * are missing. onCreateView then builds the list adapter and starts PlaylistLoadTask. The
 * database, context, list view, adapter and item list are static, so every instance shares them
 * and other classes can reach them. Android calls onCreate before onCreateView, so the database
 * and context are set before the load task starts.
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

import java.util.ArrayList;
import java.util.List;

public final class SongDatabaseFragment extends Fragment
{
    static int lastIndex;
    static ListView listView;
    static SongListAdapter3 adapter;
    static Context context;
    /**
     * The list is created once in the static block and handed to every new adapter, so a recreated
     * view shows the same list object.
     */
    static List items;
    static SQLiteDatabase database;
    static ArrayList songList;
    ArrayList recentList;

    static {
        SongDatabaseFragment.items = new ArrayList();
    }
    ArrayList mostList;
    ArrayList favouriteList;
    ArrayList playlistList;
    ArrayList playlistSongList;
    ArrayList songBuffer;
    ArrayList selectedList;

    public SongDatabaseFragment() {
        this.recentList = new ArrayList();
        this.mostList = new ArrayList();
        this.favouriteList = new ArrayList();
        this.playlistList = new ArrayList();
        this.playlistSongList = new ArrayList();
        this.songBuffer = new ArrayList();
        this.selectedList = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (SongDatabaseFragment.database = this.getActivity().openOrCreateDatabase("mp3CutterMerger", 0, null)).execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        // Only mostplayed has songtime, an integer column added beside the song fields that the
        // other song tables share.
        SongDatabaseFragment.database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
        SongDatabaseFragment.database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        SongDatabaseFragment.database.execSQL("CREATE TABLE IF NOT EXISTS userplaylist(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50));");
        // Playlist songs are tied to their playlist by the playlistname text, not by
        // userplaylist's id.
        SongDatabaseFragment.database.execSQL("CREATE TABLE IF NOT EXISTS userplaylistsongs(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50),songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
        SongDatabaseFragment.context = this.getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.list_fragment, viewGroup, false);
        SongDatabaseFragment.adapter = new SongListAdapter3(this, SongDatabaseFragment.items, this.getActivity());
        SongDatabaseFragment.listView = (ListView)view.findViewById(R.id.list_fragment_list);
        // A new load task is started on each view creation, after listView and adapter have been
        // assigned.
        new PlaylistLoadTask().execute();
        return view;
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
