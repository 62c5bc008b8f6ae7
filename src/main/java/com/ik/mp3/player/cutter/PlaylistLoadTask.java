/*
 * Rebuilds the playlist names shown by SongDatabaseFragment. In the background it builds a fresh
 * songList: the three fixed entries, then column 1 of each userplaylist row in query order, then
 * the str_userplaylist entry, which PlaylistOpenListener treats as "create new playlist". On the
 * UI thread, onPostExecute turns songList into ListItems and shows the list. With two saved
 * playlists, the list holds six entries.
 */
package com.ik.mp3.player.cutter;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public final class PlaylistLoadTask extends AsyncTask<Object, Void, Object>{
    @Override
    protected final Object doInBackground(Object... params) {
        try {
            // A new list is assigned before any entry is added, so a failure partway leaves a
            // partial list that is shown as is.
            SongDatabaseFragment.songList = new ArrayList<String>();
            SongDatabaseFragment.songList.add("Recently Played");
            SongDatabaseFragment.songList.add("Mostly Played");
            SongDatabaseFragment.songList.add("Favourites");
            Cursor query = SongDatabaseFragment.database.rawQuery("SELECT * FROM userplaylist;", null);
            if (query.moveToFirst()) {
                do {
                    SongDatabaseFragment.songList.add(query.getString(1));
                } while (query.moveToNext());
            }
            query.close();
            // Always added last when no exception occurs; the new-playlist entry depends on
            // matching this string.
            SongDatabaseFragment.songList.add(SongDatabaseFragment.context.getResources()
                    .getString(R.string.str_userplaylist));
        } catch (OutOfMemoryError ex) {
        } catch (Exception ex2) {
        }
        return null;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            // Runs on the UI thread: adapter and items are cleared and refilled from songList,
            // then the list is shown.
            SongDatabaseFragment.adapter.clear();
            SongDatabaseFragment.items.clear();
            for (int s = 0; s < SongDatabaseFragment.songList.size(); s++) {
                SongDatabaseFragment.items.add(new ListItem((String) SongDatabaseFragment.songList.get(s)));
            }
            SongDatabaseFragment.listView.setVisibility(View.VISIBLE);
            SongDatabaseFragment.listView.setAdapter(SongDatabaseFragment.adapter);
        } catch (Exception e) {
        }
    }
}
