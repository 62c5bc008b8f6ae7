package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * Click Listener for Genre ListView
 * 
 */
final class GenreClickListener implements View.OnClickListener
{
	/**
	 * Rebuilds the shared CutterListFragment lists from one genre's members and opens
	 * albumArtistGenreDisplay with them.
	 */
	private SongListAdapter2 adapter;
	private final int position;

	GenreClickListener(SongListAdapter2 mActivity, int position)
	{
		adapter = mActivity;
		this.position = position;
	}

	/**
	 * Any exception ends the click silently, so the shared lists may be left partly filled and no
	 * screen opens.
	 */
	@Override
	public final void onClick(View v)
	{
		Cursor c;

		try
		{
			/* clearing previous genre members */
			CutterListFragment.memberIds.clear();

			/* genre id */
			final Uri genreMembers = MediaStore.Audio.Genres.Members.getContentUri("external", Integer.parseInt(CutterListFragment.genreIds.get(position).toString()));

			// Only the member _ID is read. Each id is compared as a string with
			// SongListFragment.songIds.
			final String[] columns = { MediaStore.Audio.Genres.Members._ID };
			c = adapter.contentResolver.query(genreMembers, columns, null, null, null);

			if (c != null && c.getCount() > 0)
			{
				while (c.moveToNext())
				{
					final String name = c.getString(0);
					CutterListFragment.memberIds.add(name); // its added to array
															// list of all ids
															// of particular
															// genre id..
				}
			}
			c.close();

			/* clearing previous song lists */
			CutterListFragment.songNames.clear();
			CutterListFragment.songArtists.clear();
			CutterListFragment.songAlbumIds.clear();
			CutterListFragment.songDurations.clear();
			CutterListFragment.songAlbums.clear();
			CutterListFragment.songIndexes.clear();
			CutterListFragment.songPaths.clear();

			// Every member id is checked against every loaded song. For example, 50 members and
			// 2000 songs make 100000 comparisons. Results follow member order, and members with no
			// loaded song are skipped.
			int iii = 0;
			int iiii = 0;

			/* filling genre list with songs */
			for (iiii = 0; iiii < CutterListFragment.memberIds.size(); iiii++)
			{
				for (iii = 0; iii < SongListFragment.songTitles.size(); iii++)
				{
					if (CutterListFragment.memberIds.get(iiii).equals(SongListFragment.songIds.get(iii)))
					{
						CutterListFragment.songNames.add(SongListFragment.songTitles.get(iii));
						CutterListFragment.songPaths.add(SongListFragment.songPaths.get(iii));

						CutterListFragment.songAlbumIds.add(SongListFragment.songDurations.get(iii));

						CutterListFragment.songArtists.add(SongListFragment.albumIds.get(iii));
						CutterListFragment.songDurations.add(SongListFragment.songArtists.get(iii));
						CutterListFragment.songAlbums.add(SongListFragment.songAlbums.get(iii));
						// This is the position in the full SongListFragment lists, kept as a
						// string.
						CutterListFragment.songIndexes.add(String.valueOf(iii));
					}
				}
			}

			// The bundle uses this class's loader when its parcelable contents are read back.
			final Bundle bundle = new Bundle(getClass().getClassLoader());
			final Intent i = new Intent(adapter.context, albumArtistGenreDisplay.class);
			// The parcelablenew arguments are positional. The last one is the heading text.
			bundle.putParcelable("parce", new parcelablenew(CutterListFragment.songNames, CutterListFragment.songPaths, CutterListFragment.songAlbums, CutterListFragment.songDurations, CutterListFragment.songAlbumIds, CutterListFragment.songArtists, CutterListFragment.songIndexes, adapter.fragment.getResources().getString(R.string.geners)));
			i.putExtras(bundle);
			adapter.context.startActivity(i);
		}
		catch (Exception e)
		{
		}
	}
}
