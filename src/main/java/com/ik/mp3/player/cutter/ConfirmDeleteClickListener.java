/*
 * Carries out a confirmed song delete. It removes the song's MediaStore audio row by file path,
 * and on success it deletes the file and drops the song from the six parallel
 * albumArtistGenreDisplay lists. It also removes the song from the recentlyplayed, mostplayed and
 * favourites tables and rebuilds songItems so the adapter redraws. If no MediaStore row matched,
 * only a toast is shown and the lists stay as they are.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

	private final ListItem song;

	private DeleteSongClickListener parent;
	ConfirmDeleteClickListener(DeleteSongClickListener parent, ListItem song) {
		this.parent = parent;
		this.song = song;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Songs are matched by name, so with duplicate names the first matching index is used.
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			String songPath = albumArtistGenreDisplay.songPaths.get(songIndex).toString();
			int rowCounter = parent.owner.adapter.context.getContentResolver().delete(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					"_data=?",
					new String[]{songPath});
			// delete returns the number of rows removed; 0 means MediaStore had no entry for this
			// path.
			if (rowCounter > 0)
			{
				// Quantity 1 picks the singular plural form and fills its placeholder with 1.
				Toast.makeText(parent.owner.adapter.context,
						parent.owner.adapter.display.getResources().getQuantityString(
								R.plurals.song_deleted,
								1,
								1),
								Toast.LENGTH_SHORT).show();
				// The songs and folders reload only when the file itself was deleted. A failure here
				// does not stop the list and table cleanup below.
				try
				{
					File file = new File(albumArtistGenreDisplay.songPaths.get(songIndex).toString());
					boolean deleted = false;
					if (file.exists())
					{
						deleted =  file.delete(); 
					}

					if (deleted)
					{
						new LoadSongsTask2().execute();
					}
				}
				catch(Exception e){

				}
				// All six lists are removed at the same index; removing from only some would
				// misalign name, path, album, artist, icon and duration for every later song.
				albumArtistGenreDisplay.songNames.remove(songIndex);
				albumArtistGenreDisplay.songPaths.remove(songIndex);
				albumArtistGenreDisplay.songAlbums.remove(songIndex);
				albumArtistGenreDisplay.songArtists.remove(songIndex);
				albumArtistGenreDisplay.songIcons.remove(songIndex);
				albumArtistGenreDisplay.songDurations.remove(songIndex);
				// drop the song from the recent, most played and favourite lists
				Cursor cursorFetch = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;", new String[]{song.getName()});
				// The delete runs only when a matching row exists; an empty cursor skips it.
				if (cursorFetch.moveToFirst())
				{
					albumArtistGenreDisplay.database.delete ("recentlyplayed", "songname=?", new String[]{song.getName()});
				}
				cursorFetch.close();
				Cursor cursorFetch1 = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;", new String[]{song.getName()});
				if (cursorFetch1.moveToFirst())
				{
					albumArtistGenreDisplay.database.delete("mostplayed", "songname=?", new String[]{song.getName()});
				}
				cursorFetch1.close();
				Cursor cursorFetch2 = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", new String[]{song.getName()});
				if (cursorFetch2.moveToFirst())
				{
					albumArtistGenreDisplay.database.delete("favourites", "songname=?", new String[]{song.getName()});
				}
				cursorFetch2.close();

				// songItems is rebuilt from the shortened name list, so it holds one ListItem per
				// remaining name, in the same order.
				albumArtistGenreDisplay.songItems.clear();
				for (int songCount = 0; songCount < albumArtistGenreDisplay.songNames.size(); songCount++){
					albumArtistGenreDisplay.songItems.add(new ListItem(albumArtistGenreDisplay.songNames.get(songCount).toString()));
				}
				parent.owner.adapter.notifyDataSetChanged();
			}
			else
			{
				Toast.makeText(parent.owner.adapter.context,
						parent.owner.adapter.display.getResources().getString(R.string.file_not_exists),
						Toast.LENGTH_SHORT).show();
			}
			// The alert is dismissed in both branches, but not when an exception jumps to the
			// catch.
			dialog.dismiss();
		}
		catch (Exception e){}
	}	
}
