/*
 * Toggles a song's row in the favourites table from the long-press menu. The owner's favourite
 * flag chooses between deleting the row by song name and inserting a row built from the shared
 * albumArtistGenreDisplay lists. A toast reports the outcome and then the menu closes.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteSongClickListener implements View.OnClickListener {
	private SongLongClickListener owner;
	private final ListItem song;
	private final Dialog menuDialog;

	FavouriteSongClickListener(SongLongClickListener owner, ListItem song, Dialog menuDialog) {
		this.owner = owner;
		this.song = song;
		this.menuDialog = menuDialog;
	}

	public final void onClick(View view) {
		try {
			// The lookup is by name, so with duplicate names the first match wins. The index is
			// only used by the insert branch.
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName());

			// The flag is read from the owner chain and is not changed here.
			if (this.owner.owner.favourite) {
				albumArtistGenreDisplay.database.delete("favourites", "songname=?", new String[] { this.song.getName() });
				
				Toast.makeText(this.owner.owner.context,
						this.owner.owner.display.getResources().getString(R.string.removed_from_favorites), Toast.LENGTH_SHORT)
						.show();
			} else {
				// All six values come from the same index, so the parallel lists must stay aligned
				// for the row to describe a single song.
				albumArtistGenreDisplay.database
						.execSQL(
								"INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES"
										+ " (?,?,?,?,?,?);",
								new String[] { albumArtistGenreDisplay.songNames.get(selected).toString(),
										albumArtistGenreDisplay.songPaths.get(selected).toString(),
										albumArtistGenreDisplay.songAlbums.get(selected).toString(),
										albumArtistGenreDisplay.songArtists.get(selected).toString(),
										albumArtistGenreDisplay.songDurations.get(selected).toString(),
										albumArtistGenreDisplay.songIcons.get(selected).toString() });
				Toast.makeText(this.owner.owner.context,
						this.owner.owner.display.getResources().getString(R.string.added_to_favorites), Toast.LENGTH_SHORT)
						.show();
			}

			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
		}
	}
}
