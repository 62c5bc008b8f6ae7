/*
 * Loads genre ids and names from the media store's genre table and shows them in
 * CutterListFragment's list. onPreExecute clears genreNames and genreIds on the UI thread.
 * doInBackground appends each genre whose name is not yet listed, keeping both lists aligned index
 * for index. onPostExecute clears the adapter, and with it listItems, hides the progress bar, adds
 * one ListItem per name and attaches the adapter. The constructor reads
 * CutterListFragment.context, so the fragment's onCreate must have run.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

public final class GenreLoadTask extends AsyncTask
{

    private ContentResolver contentResolver;
    private Uri uri;

    public GenreLoadTask()
    {
        uri = android.provider.MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
        contentResolver = CutterListFragment.context.getContentResolver();
    }

    protected final Object doInBackground(Object params[])
    {
        try
        {
        String projection[] = new String[2];
        projection[0] = "_id";
        projection[1] = "name";
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        if(cursor != null && cursor.getCount() > 0)
        {
            while(cursor.moveToNext()) 
            {
                // A repeated name keeps only its first id: the rows (3, Rock) and (9, Rock) store
                // id 3.
                if(!CutterListFragment.genreNames.contains(cursor.getString(1)))
                {
                    CutterListFragment.genreIds.add(cursor.getString(0));
                    CutterListFragment.genreNames.add(cursor.getString(1));
                }
            }
        }
        cursor.close();
        }
        catch (Exception e){}
        catch (OutOfMemoryError e){}
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        try
        {
        CutterListFragment.adapter.clear();
        CutterListFragment.progressBar.setVisibility(View.GONE);
        for(int i = 0; i < CutterListFragment.genreNames.size(); i++)
            CutterListFragment.listItems.add(new ListItem((String)CutterListFragment.genreNames.get(i)));
    
        CutterListFragment.listView.setVisibility(View.VISIBLE);
        CutterListFragment.listView.setAdapter(CutterListFragment.adapter);
        }catch (Exception e){}
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
        CutterListFragment.genreNames.clear();
        CutterListFragment.genreIds.clear();
    }
}
