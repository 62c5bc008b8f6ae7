/*
 * Adds the song at songPosition to the tapped playlist unless a song with the same name is already
 * in it. The playlist name comes from playlistNames at the tapped view's id, which
 * AddToPlaylistClickListener2 set to the row index. After either outcome a toast reports the
 * result and both dialogs are closed.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class PlaylistItemClickListener2 implements View.OnClickListener {
	private AddToPlaylistClickListener2 parent;

	private final ArrayList playlistNames;
	private final int songPosition;
	private final Dialog pickerDialog;
	private final Dialog itemDialog;
	PlaylistItemClickListener2(AddToPlaylistClickListener2 addToPlaylistClickListener2, ArrayList localPlaylistNames, int localPosition, Dialog dialog, Dialog dialog1) {
		this.parent = addToPlaylistClickListener2;
		playlistNames = localPlaylistNames;
		songPosition = localPosition;
		// itemDialog receives the fourth argument, which AddToPlaylistClickListener2 passes as its
		// picker, and pickerDialog the fifth, the options dialog; both are dismissed together.
		itemDialog = dialog;
		pickerDialog = dialog1;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			boolean inserted = false;
			int playlistId = v.getId();
			Cursor cursorFetch = albumArtistGenreDisplay.database.rawQuery(
					"SELECT * FROM userplaylistsongs WHERE playlistname=?",
					new String[]{playlistNames.get(playlistId).toString()});
			if (cursorFetch.moveToFirst())
			{
				do
				{
					// Column 2 of userplaylistsongs is compared as the song name; after a match
					// the loop keeps scanning, but the result does not change.
					if(albumArtistGenreDisplay.songNames.get(songPosition).toString().equals(cursorFetch.getString(2)))
					{
						inserted = true;
					}
				}
				while (cursorFetch.moveToNext());
			}
			if (!inserted)
			{
				// Playlist rows store a full copy of the song's fields, taken from the parallel
				// lists at songPosition.
				albumArtistGenreDisplay.database.execSQL(
						"INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon)" +
								" VALUES (?,?,?,?,?,?,?);",
								new String[]{
										playlistNames.get(playlistId).toString(),
										albumArtistGenreDisplay.songNames.get(songPosition).toString(),
										albumArtistGenreDisplay.songPaths.get(songPosition).toString(),
										albumArtistGenreDisplay.songAlbums.get(songPosition).toString(),
										albumArtistGenreDisplay.songArtists.get(songPosition).toString(),
										albumArtistGenreDisplay.songDurations.get(songPosition).toString(),
										albumArtistGenreDisplay.songIcons.get(songPosition).toString()
								}
						);
				// parent.parent.owner.display reaches the activity through
				// AddToPlaylistClickListener2 and then SongLongClickListener.
				Toast.makeText(
						parent.parent.owner.display, 
						parent.parent.owner.display.getResources().getString(R.string.added_songto_playlist), 
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(parent.parent.owner.display, 
						parent.parent.owner.display.getResources().getString(R.string.song_already_added), 
						Toast.LENGTH_SHORT).show();
			}

			itemDialog.dismiss();
			pickerDialog.dismiss();
		}
		catch (Exception e) {

		}
	}
}
