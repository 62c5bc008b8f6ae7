package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * OK button of the delete confirmation. It removes the song from MediaStore, the in-memory lists
 * and the history tables.
 */
final class ConfirmDeleteClickListener2 implements DialogInterface.OnClickListener {
	private DeleteSongClickListener2 owner;
	private final ListItem song;

	ConfirmDeleteClickListener2(DeleteSongClickListener2 owner, ListItem song) {
		this.owner = owner;
		this.song = song;
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			int pos = albumArtistGenreDisplay.songNames.indexOf(this.song.getName()); 
			/*
			 * we find the index of the selected song from the name
			 */
			final  int i;
			// i counts the MediaStore rows removed for this exact path. If it is 0, the lists and
			// tables are left as they are.
			i = this.owner.owner.owner.context
					.getContentResolver()
					.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?",
							new String[] { albumArtistGenreDisplay.songPaths.get(pos).toString() });
			if (i > 0) {
				Toast.makeText(
						this.owner.owner.owner.context,
						owner.owner.owner.display.getResources().getQuantityString(R.plurals.songs_deleted, 1, Integer.valueOf(1)),
						Toast.LENGTH_SHORT).show(); // toast message - file deleted

				// remove file metadata from the various ArrayLists and the songItems one
				albumArtistGenreDisplay.songNames.remove(pos);
				// All six parallel lists drop the same index so they stay aligned. pos is read
				// before any removal.
				albumArtistGenreDisplay.songPaths.remove(pos);
				albumArtistGenreDisplay.songIcons.remove(pos);
				albumArtistGenreDisplay.songDurations.remove(pos);
				albumArtistGenreDisplay.songArtists.remove(pos);
				albumArtistGenreDisplay.songAlbums.remove(pos);

				// The history tables are matched by name, so every song with this name loses its
				// entries.
				String[] selectionArgs = { song.getName() };

				// we check if recentlyplayed, mostplayed or favourites contain any entry for this song and delete if
				// they are found to contain those songs
				Cursor recents = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;",
						selectionArgs);
				if (recents.moveToFirst())
					albumArtistGenreDisplay.database.delete("recentlyplayed", "songname=?", selectionArgs);
				recents.close();

				recents = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;",
						selectionArgs);
				if (recents.moveToFirst())
					albumArtistGenreDisplay.database.delete("mostplayed", "songname=?", selectionArgs);
				recents.close();

				recents = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", selectionArgs);
				if (recents.moveToFirst())
					albumArtistGenreDisplay.database.delete("favourites", "songname=?", selectionArgs);
				recents.close();
				
				// songItems is rebuilt from songNames, so its order matches the lists after the
				// removal.
				albumArtistGenreDisplay.songItems.clear(); // rebuild the songItems list from the remaining song names
				for (int position = 0; position < albumArtistGenreDisplay.songNames.size(); position++)
					albumArtistGenreDisplay.songItems.add(new ListItem(albumArtistGenreDisplay.songNames.get(position).toString()));

				this.owner.owner.owner.notifyDataSetChanged();
			} else
				Toast.makeText(this.owner.owner.owner.context,
						this.owner.owner.owner.display.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT)
						.show(); // toast message for error deleting song
			// The confirmation closes in both outcomes unless an exception came first.
			dialog.dismiss(); // close the confirmation dialog
		} catch (Exception e) {
		}
	}
}
