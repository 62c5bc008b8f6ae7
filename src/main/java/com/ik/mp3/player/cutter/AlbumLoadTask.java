/*
 * Reads album names and ids from the media store on a background thread and lays them out as
 * two-album rows. onPreExecute clears albumKeys and albumIds, and doInBackground fills them.
 * onPostExecute builds ListItems into albumItems, hides the progress bar, attaches the adapter and
 * starts ArtistLoadTask. The constructor reads AlbumListFragment.appContext, which onCreate sets.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

public final class AlbumLoadTask
extends AsyncTask {
    private ContentResolver resolver;
    private Uri albumUri;

    public AlbumLoadTask() {
        this.resolver = AlbumListFragment.appContext.getContentResolver();
        this.albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected final Object doInBackground(Object ... params) {
        try {
            String[] projection = new String[]{"album", "_id"};
            // Rows come sorted by album_key; column 0 is the album name and column 1 its id.
            Cursor cursor = this.resolver.query(this.albumUri, projection, null, null, "album_key");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // A repeated name is skipped with both lists left untouched, which keeps id i
                    // paired with name i.
                    if (AlbumListFragment.albumKeys.contains(cursor.getString(0))) continue;
                    AlbumListFragment.albumKeys.add(cursor.getString(0));
                    AlbumListFragment.albumIds.add(cursor.getString(1));
                }
            }
            cursor.close();
        }
        catch (Exception | OutOfMemoryError e) {
            // Any failure, including running out of memory, ends the load with whatever was
            // collected so far.
            return null;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute(object);
        try {
            AlbumListFragment.loadingBar.setVisibility(View.GONE);
            AlbumListFragment.albumAdapter.clear();
            // two albums per list row
            for (int i = 0; i < AlbumListFragment.albumKeys.size(); i += 2) {
                // Pairs albums by index: 5 albums give rows (0,1) and (2,3), plus a single-album
                // row for 4, since 4 exceeds 5 - 2.
                if (i <= AlbumListFragment.albumKeys.size() - 2) {
                    AlbumListFragment.albumItems.add(new ListItem((String)AlbumListFragment.albumKeys.get(i), (String)AlbumListFragment.albumKeys.get(i + 1), (String)AlbumListFragment.albumIds.get(i), (String)AlbumListFragment.albumIds.get(i + 1)));
                    continue;
                }
                AlbumListFragment.albumItems.add(new ListItem((String)AlbumListFragment.albumKeys.get(i), (String)AlbumListFragment.albumIds.get(i)));
            }
            AlbumListFragment.albumList.setVisibility(View.VISIBLE);
            AlbumListFragment.albumList.setAdapter(AlbumListFragment.albumAdapter);
            new ArtistLoadTask().execute(new Object[0]);
        }
        catch (Exception e) {
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        AlbumListFragment.albumKeys.clear();
        AlbumListFragment.albumIds.clear();
    }
}
