package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/* This is the onClick Listener for the button Save on the New Playlist dialog. In this function, we first check if the
 user has typed something in the editbox for the name of the new playlist. If yes, then we check if this name already
 exists. If not, then insert new entries into the appropriate tables in the database and dismiss all the dialogs
 */

final class SavePlaylistClickListener2 implements View.OnClickListener {
	private CreatePlaylistClickListener owner;
	private final EditText nameInput;
	private final int position;
	private final Dialog createDialog;
	private final Dialog menuDialog;
	private final Dialog optionsDialog;

	/**
	 * The dialogs are stored under new names: nameDialog becomes createDialog, parentDialog
	 * becomes menuDialog, and dialog3 becomes optionsDialog.
	 */
	SavePlaylistClickListener2(CreatePlaylistClickListener owner, EditText nameInput, int position, Dialog nameDialog,
			Dialog parentDialog, Dialog dialog3) {
		this.owner = owner;
		this.nameInput = nameInput;
		this.position = position;
		this.createDialog = nameDialog;
		this.menuDialog = parentDialog;
		this.optionsDialog = dialog3;

	}

	public final void onClick(View view) {
		// Any exception, such as a position out of range, ends the click silently and leaves every
		// dialog open.
		try {
			// Only an empty string is rejected, so a name of just spaces is accepted.
			if (this.nameInput.getText().toString().length() > 0) { // a name was entered
				ArrayList<String> existingPlaylists = new ArrayList<String>();
				// Column 1 of each userplaylist row is read as the playlist name.
				Cursor dbCursor = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM userplaylist;", null);
				if (dbCursor.moveToFirst()) { // add the existing user playlists to an ArrayList
					do {
						existingPlaylists.add(dbCursor.getString(1));
					} while (dbCursor.moveToNext());
					dbCursor.close();
				}
				// The match is exact and case-sensitive, so names that differ only in case both
				// get created.
				if (!existingPlaylists.contains(this.nameInput.getText().toString()))
				 { 						
					// check if any playlist already has this name - if not
					albumArtistGenreDisplay.database.execSQL("INSERT INTO userplaylist(playlistname) VALUES (?);",
							new String[] { nameInput.getText().toString() });
					// The chosen song is written in the same step, so a new playlist always starts
					// with one entry. Every list is read at the same position, so the parallel
					// lists must stay aligned.
					albumArtistGenreDisplay.database
							.execSQL(
									"INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES"
											+ " (?,?,?,?,?,?,?);",
									new String[] { nameInput.getText().toString(),
											albumArtistGenreDisplay.songNames.get(position).toString(),
											albumArtistGenreDisplay.songPaths.get(position).toString(),
											albumArtistGenreDisplay.songAlbums.get(position).toString(),
											albumArtistGenreDisplay.songArtists.get(position).toString(),
											albumArtistGenreDisplay.songDurations.get(position).toString(),
											albumArtistGenreDisplay.songIcons.get(position).toString() }); 
					// insert a new playlist entry into the userplaylists table and a new entry into the userplaylistsongs
					// table for the selected song

					PlaylistLoadTask refresh = new PlaylistLoadTask(); 
					refresh.execute();
					Toast.makeText(this.owner.owner.parent.owner.display,
							this.owner.owner.parent.owner.display.getResources().getString(R.string.song_added_to_playlist),
							Toast.LENGTH_SHORT).show();
					// The dialogs are closed only after the insert, the refresh and the toast have
					// all run.
					this.createDialog.dismiss(); 
					// First close all the dialogs - the playlist (New Playlist) dialog, the parent dialog box and
					// the menu dialog box
					this.menuDialog.dismiss();
					this.optionsDialog.dismiss();
				} else { // We found that a playlist exists with the same name - show a toast message
					// The entered name comes first, followed by the duplicate-name message.
					Toast.makeText(this.owner.owner.parent.owner.display, new StringBuilder(
							String.valueOf(nameInput.getText().toString())).append(" ").append(
							owner.owner.parent.owner.display.getResources().getString(R.string.name_exists))
							.toString(), Toast.LENGTH_SHORT).show();
				}
			} else { // toast message for an empty name
				Toast.makeText(this.owner.owner.parent.owner.display,
						this.owner.owner.parent.owner.display.getResources().getString(R.string.empty_playlist_name), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
		}
	}
}
