/*
 * On a tap on a genre row, reads the song ids in that genre from MediaStore's genre members table,
 * matches them against SongListFragment's song ids, and opens albumArtistGenreDisplay with the
 * matched songs. It works in two phases over static lists in CutterListFragment: memberIds first,
 * then seven index-aligned song lists. position indexes CutterListFragment.genreIds, so it must be
 * the row's position there. Any exception, including a non-numeric genre id, ends the click
 * silently.
 */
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
	private SongListAdapter2 adapter;
	private final int position;

	GenreClickListener(SongListAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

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

			final String[] columns = { MediaStore.Audio.Genres.Members._ID };
			c = adapter.contentResolver.query(genreMembers, columns, null, null, null);

			if (c != null && c.getCount() > 0)
			{
				// A fresh cursor sits before its first row, so moveToNext alone visits every row.
				while (c.moveToNext())
				{
					final String memberId = c.getString(0);
					CutterListFragment.memberIds.add(memberId); // its added to array
															// list of all ids
															// of particular
															// genre id..
				}
			}
			c.close();

			/* clearing previous song lists */
			CutterListFragment.songNames.clear();
			CutterListFragment.songAlbumIds.clear();
			CutterListFragment.songDurations.clear();
			CutterListFragment.songArtists.clear();
			CutterListFragment.songAlbums.clear();
			CutterListFragment.songIndexes.clear();
			CutterListFragment.songPaths.clear();

			int song = 0;
			int member = 0;

			/* filling genre list with songs */
			for (member = 0; member < CutterListFragment.memberIds.size(); member++)
			{
				// Every member id is compared with every song id, so m members and n songs cost m
				// times n comparisons; results follow member order, not song list order.
				for (song = 0; song < SongListFragment.songTitles.size(); song++)
				{
					// Compared with equals, so a match needs songIds to hold strings equal to
					// those read from the cursor.
					if (CutterListFragment.memberIds.get(member).equals(SongListFragment.songIds.get(song)))
					{
						CutterListFragment.songNames.add(SongListFragment.songTitles.get(song));
						CutterListFragment.songPaths.add(SongListFragment.songPaths.get(song));

						CutterListFragment.songDurations.add(SongListFragment.songDurations.get(song));

						CutterListFragment.songAlbumIds.add(SongListFragment.albumIds.get(song));
						CutterListFragment.songArtists.add(SongListFragment.songArtists.get(song));
						CutterListFragment.songAlbums.add(SongListFragment.songAlbums.get(song));
						// Example: member ids ["7","3"] matching songs at positions 4 and 1 give
						// songIndexes ["4","1"].
						CutterListFragment.songIndexes.add(String.valueOf(song));
					}
				}
			}

			final Bundle bundle = new Bundle(getClass().getClassLoader());
			final Intent i = new Intent(adapter.context, albumArtistGenreDisplay.class);
			// The third slot gets songAlbums, as in AlbumClickListener; the last argument is the
			// localized genres label.
			bundle.putParcelable("parce", new parcelablenew(CutterListFragment.songNames, CutterListFragment.songPaths, CutterListFragment.songAlbums, CutterListFragment.songArtists, CutterListFragment.songDurations, CutterListFragment.songAlbumIds, CutterListFragment.songIndexes, adapter.fragment.getResources().getString(R.string.geners)));
			i.putExtras(bundle);
			adapter.context.startActivity(i);
		}
		catch (Exception e)
		{
		}
	}
}
