/*
 * Loads distinct artist names from the external MediaStore albums table off the UI thread, then
 * shows them in the artist list. onPreExecute clears MusicLibraryFragment.artistNames,
 * doInBackground fills it, and onPostExecute builds a ListItem per name in artistItems before
 * showing the list view and hiding the progress bar. The constructor reads MusicLibraryFragment's
 * static context, and onPostExecute uses its adapter, list view and progress bar, so all must be
 * set first.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

public final class ArtistLoadTask extends AsyncTask
{
	private ContentResolver resolver;
	private Uri albumUri;

	public ArtistLoadTask()
	{
		this.resolver = MusicLibraryFragment.context.getContentResolver();
		this.albumUri = android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		Cursor c = null;

		try
		{

			final String[] columns = { MediaStore.Audio.Albums.ARTIST };
			// Sorted by ALBUM_KEY, so artist names come out in album order, each at the place of
			// its first album.
			c = resolver.query(albumUri, columns, null, null, android.provider.MediaStore.Audio.Albums.ALBUM_KEY);

			if (c != null && c.getCount() > 0)
			{
				if (c.moveToFirst())
				{
					do
					{
						/* collecting each artist once */
						if (!MusicLibraryFragment.artistNames.contains(c.getString(0)))
						{
							MusicLibraryFragment.artistNames.add(c.getString(0));
						}
					}
					while (c.moveToNext());
				}
			}

			c.close();

		}
		catch (Exception exception)
		{

		}
		catch (OutOfMemoryError exception)
		{

		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		try
		{
			// ArrayAdapter.clear empties the backing artistItems list, so the loop below rebuilds
			// it instead of appending duplicates.
			MusicLibraryFragment.adapter.clear();
			MusicLibraryFragment.progressBar.setVisibility(View.GONE);
			for (int i = 0; i < MusicLibraryFragment.artistNames.size(); i++)
			{
				MusicLibraryFragment.artistItems.add(new ListItem((String) MusicLibraryFragment.artistNames.get(i)));
			}
			MusicLibraryFragment.listView.setVisibility(View.VISIBLE);
			MusicLibraryFragment.listView.setAdapter(MusicLibraryFragment.adapter);
		}
		catch (Exception e)
		{
		}

	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Runs on the UI thread before doInBackground, so each load starts from an empty name
		// list.
		MusicLibraryFragment.artistNames.clear();
	}
}
