/*
 * After the user confirms, deletes every MediaStore audio row whose artist equals the chosen name,
 * then removes that artist's songs from the recentlyplayed, mostplayed and favourites tables and
 * rebuilds the artist list. It first gathers the artist's songs from the parallel SongListFragment
 * lists into the MusicLibraryFragment lists, because those titles drive the table cleanup. The
 * context and adapter are reached back through the confirm and long-press listeners. Any exception
 * ends the handler silently, leaving the dialog open.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class DeleteArtistClickListener implements DialogInterface.OnClickListener
{
	private DeleteConfirmClickListener2 listener;
	private final ListItem artist;

	DeleteArtistClickListener(DeleteConfirmClickListener2 listener, ListItem item)
	{
		this.listener = listener;
		this.artist = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		try
		{
			/* clearing previous artist songs */
			MusicLibraryFragment.songTitles.clear();
			MusicLibraryFragment.albumIds.clear();
			MusicLibraryFragment.durations.clear();
			MusicLibraryFragment.artists.clear();
			MusicLibraryFragment.albums.clear();
			MusicLibraryFragment.songIndexes.clear();
			MusicLibraryFragment.paths.clear();

			/* filling selected list with songs */
			for (int i2 = 0; i2 < SongListFragment.songTitles.size(); i2++)
			{
				// Exact, case-sensitive match. Example: with songArtists ["A","B","A"] and artist
				// "A", songIndexes becomes ["0","2"].
				if (artist.getName().equals(SongListFragment.songArtists.get(i2)))
				{
					MusicLibraryFragment.songTitles.add(SongListFragment.songTitles.get(i2));
					MusicLibraryFragment.paths.add(SongListFragment.songPaths.get(i2));
					MusicLibraryFragment.durations.add(SongListFragment.songDurations.get(i2));
					MusicLibraryFragment.albumIds.add(SongListFragment.albumIds.get(i2));
					MusicLibraryFragment.artists.add(SongListFragment.songArtists.get(i2));
					MusicLibraryFragment.albums.add(SongListFragment.songAlbums.get(i2));
					MusicLibraryFragment.songIndexes.add(String.valueOf(i2));
				}
			}

			// delete returns how many rows the provider removed; only a positive count runs the
			// cleanup below.
			int deleted = listener.listener.adapter.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.ARTIST + "=?", new String[] { artist.getName() });

			if (deleted > 0)
			{

				Toast.makeText(listener.listener.adapter.context, listener.listener.adapter.fragment.getResources().getString(R.string.entry_deleted), Toast.LENGTH_SHORT).show();

				// remove(Object) drops the first equal entry only, which suffices because
				// ArtistLoadTask adds each name once.
				MusicLibraryFragment.artistNames.remove(artist.getName());// removes artist from
																		// the list.

				/* removes the artist's songs from recently played */
				for (int iii = 0; iii < MusicLibraryFragment.songTitles.size(); iii++)
				{
					String[] parameters =
					{ MusicLibraryFragment.songTitles.get(iii).toString() };
					// Rows in these tables are matched by song title alone, so any row with the
					// same title is removed as well.
					final Cursor c = MusicLibraryFragment.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;", parameters);
					if (c.moveToFirst())
					{
						MusicLibraryFragment.database.delete("recentlyplayed", "songname=?", parameters);
					}
					c.close();
				}

				/* removes the artist's songs from most played */
				for (int iii = 0; iii < MusicLibraryFragment.songTitles.size(); iii++)
				{
					String[] parameters =
					{ MusicLibraryFragment.songTitles.get(iii).toString() };
					final Cursor c = MusicLibraryFragment.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;", parameters);
					if (c.moveToFirst())
					{
						MusicLibraryFragment.database.delete("mostplayed", "songname=?", parameters);
					}
					c.close();
				}

				/* removes the artist's songs from favourites */
				for (int iii = 0; iii < MusicLibraryFragment.songTitles.size(); iii++)
				{
					String[] parameters =
					{ MusicLibraryFragment.songTitles.get(iii).toString() };
					final Cursor c = MusicLibraryFragment.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", parameters);
					if (c.moveToFirst())
					{
						MusicLibraryFragment.database.delete("favourites", "songname=?", parameters);
					}
					c.close();
				}

				// artistItems is the list the adapter was built on, so refilling it from
				// artistNames before notifyDataSetChanged makes the removed artist disappear.
				MusicLibraryFragment.artistItems.clear();

				for (int i = 0; i < MusicLibraryFragment.artistNames.size(); i++)
				{
					MusicLibraryFragment.artistItems.add(new ListItem(MusicLibraryFragment.artistNames.get(i).toString()));
				}
				listener.listener.adapter.notifyDataSetChanged();

			}
			else
			{
				// A zero count shows the error toast; the MediaStore, the tables and the artist
				// list stay as they were, though the song lists above are already refilled.
				Toast.makeText(listener.listener.adapter.context, listener.listener.adapter.fragment.getResources().getString(R.string.delete_error), Toast.LENGTH_SHORT).show();
			}

			/* dismiss dialog */
			dialog.dismiss();

		}
		catch (Exception exception)
		{
		}
	}
}
