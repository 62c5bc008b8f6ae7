/*
 * Adds the song to the favourites table or removes it from it, choosing by the favourite flag on
 * the adapter, where true means the song is already a favourite. Adding copies the song's six
 * fields from the parallel lists at the song's index, and each branch shows its own toast before
 * closing the options dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteToggleClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;

	private SongOptionsClickListener owner;
	
	FavouriteToggleClickListener(
			SongOptionsClickListener owner,
			ListItem localSong, Dialog dialog) {
		this.owner = owner;
		song = localSong;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			// Only the insert branch uses this index; the delete matches by name alone.
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			if(owner.adapter.favourite)
			{
				// Deletes every favourites row with this name, so duplicates are removed together.
				albumArtistGenreDisplay.database.delete(
						"favourites",
						"songname=?",
						new String[]{song.getName()});
				Toast.makeText(owner.adapter.context, 
						owner.adapter.display.getResources().getString(
								R.string.removed_from_favourites), 
								Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Values are bound as parameters in the listed column order.
				albumArtistGenreDisplay.database.execSQL(
						"INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon)"
						+ " VALUES (?,?,?,?,?,?);",
						new String[]{
								albumArtistGenreDisplay.songNames.get(songIndex).toString(),
								albumArtistGenreDisplay.songPaths.get(songIndex).toString(),
								albumArtistGenreDisplay.songAlbums.get(songIndex).toString(),
								albumArtistGenreDisplay.songArtists.get(songIndex).toString(),
								albumArtistGenreDisplay.songDurations.get(songIndex).toString(),
								albumArtistGenreDisplay.songIcons.get(songIndex).toString()
						}
						);
				Toast.makeText(owner.adapter.context, 
						owner.adapter.display.getResources().getString(
								R.string.added_to_favourites), 
								Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
		catch(Exception e){

		}
	}
}
