/*
 * Handles a tap on one playlist row of the add-to-playlist picker. It reads the songs already
 * stored for that playlist and inserts the selected song into userplaylistsongs only when no
 * stored row matches its title. It shows a toast either way, then closes both the picker and the
 * song options dialog. Song fields come from SongListFragment's static parallel lists at one
 * shared index, and the toast context is reached through the PlaylistDialogListener,
 * SongOptionsListener2 and adapter chain.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.ArrayList;

final class AddSongToPlaylistListener implements OnClickListener {
	private final ArrayList playlistNames;
	private final Dialog menuDialog;
	private final Dialog pickerDialog;
	/**
	 * Index into SongListFragment's parallel song lists; every column of the inserted row is read
	 * at this same index.
	 */
	private final int position;

	private PlaylistDialogListener parentListener;
	AddSongToPlaylistListener(PlaylistDialogListener parentListener,ArrayList playlistNames,
			int position, Dialog pickerDialog, Dialog menuDialog) {
		this.parentListener = parentListener;
		this.playlistNames = playlistNames;
		this.position = position;
		this.pickerDialog = pickerDialog;
		this.menuDialog = menuDialog;
	}

	@Override
	public void onClick(View v) {

		try {
			// The clicked view's id is used as the index into playlistNames, so it must match the
			// row's place in that list.
			int id = v.getId();
			boolean isSongPresent = false;
			Cursor cursor = SongListFragment.database.rawQuery(
					"SELECT * FROM userplaylistsongs WHERE playlistname=?",
					new String[] { playlistNames.get(id).toString() });
			if (cursor.moveToFirst()) {
				do {
					// Duplicates are found by title only: column 2 of each stored row is compared
					// with the song title, so another song with an identical title also counts as
					// present.
					if (SongListFragment.songTitles.get(position).toString()
							.equals(cursor.getString(2))) {
						isSongPresent = true;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

			if (isSongPresent == false) {
				SongListFragment.database
						.execSQL(
								"INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);",
								new String[] { playlistNames.get(id).toString(),
										SongListFragment.songTitles.get(position).toString(),
										SongListFragment.songPaths.get((int) position).toString(),
										SongListFragment.songAlbums.get(position).toString(),
										SongListFragment.songArtists.get(position).toString(),
										SongListFragment.songDurations.get(position).toString(),
										SongListFragment.albumIds.get(position).toString() });

				Toast.makeText(parentListener.parentListener.adapter.fragment.getActivity(),
						parentListener.parentListener.adapter.fragment.getResources().getString(
								R.string.song_added_playlist), Toast.LENGTH_SHORT)
						.show();
			} else {

				Toast.makeText(
						parentListener.parentListener.adapter.fragment.getActivity(),
						parentListener.parentListener.adapter.fragment.getResources().getString(
								R.string.duplicate_playlist_song_added), Toast.LENGTH_SHORT)
						.show();
			}

			// Both dialogs close whichever toast was shown.
			pickerDialog.dismiss();
			menuDialog.dismiss();
		} catch (Exception e) {
		}

	}
}
