/*
 * Confirms the new-playlist name dialog. For a non-empty name that no stored playlist uses, it
 * inserts the playlist into userplaylist and adds the selected song as its first entry in
 * userplaylistsongs. It then starts PlaylistLoadTask, shows a success toast and closes the name,
 * options and picker dialogs. An existing name or empty input only shows a toast and leaves the
 * dialogs open, so the user can retry. The toast context is reached through three parentListener
 * hops back to the song adapter's fragment.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

final class CreatePlaylistListener3 implements OnClickListener {
	private final EditText nameInput;
	private final int position;
	private final Dialog nameDialog;
	private final Dialog dialog;
	private final Dialog pickerDialog;

	private NewPlaylistDialogListener2 parentListener;
	CreatePlaylistListener3(NewPlaylistDialogListener2 parentListener,EditText nameInput, int position,
			Dialog nameDialog, Dialog dialog, Dialog pickerDialog) {
		this.parentListener = parentListener;
		this.nameInput = nameInput;
		this.position = position;
		this.nameDialog = nameDialog;
		this.dialog = dialog;
		this.pickerDialog = pickerDialog;
	}

	@Override
	public void onClick(View v) {

		try {
			// Only an empty string is rejected; the text is not trimmed, so a name made of spaces
			// passes.
			if (nameInput.getText().toString().length() > 0) {
				ArrayList playlistNamesList = new ArrayList();
				Cursor cursor = SongListFragment.database.rawQuery(
						"SELECT * FROM userplaylist;", null);
				if (cursor.moveToFirst()) {
					do {
						// Column 1 of each userplaylist row is taken as the name; the contains
						// check below uses equals, so it is exact and case-sensitive, and "Rock"
						// and "rock" count as different playlists.
						playlistNamesList.add(cursor.getString(1));
					} while (cursor.moveToNext());
					cursor.close();
				}

				if (!playlistNamesList.contains(nameInput.getText().toString())) {

					// The playlist row is written first, then the song row that uses the same
					// name; all song fields come from one index into SongListFragment's parallel
					// lists, as in AddSongToPlaylistListener.
					SongListFragment.database.execSQL(
							"INSERT INTO userplaylist(playlistname) VALUES (?);",
							new String[] { nameInput.getText().toString() });

					SongListFragment.database
							.execSQL(
									"INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);",
									new String[] {
											nameInput.getText().toString(),
											SongListFragment.songTitles.get(
													position).toString(),
											SongListFragment.songPaths.get(
													(int) position).toString(),
											SongListFragment.songAlbums.get(
													position).toString(),
											SongListFragment.songArtists.get(
													position).toString(),
											SongListFragment.songDurations
													.get(position).toString(),
											SongListFragment.albumIds.get(
													position).toString() });

					// Started only after both inserts have run, so the reload can see the new
					// playlist.
					new PlaylistLoadTask().execute();

					Toast.makeText(
							parentListener.parentListener.parentListener.adapter.fragment.getActivity(),
							parentListener.parentListener.parentListener.adapter.fragment
									.getResources().getString(
											R.string.song_added_playlist),
							Toast.LENGTH_SHORT).show();

					nameDialog.dismiss();
					dialog.dismiss();
					pickerDialog.dismiss();
				} else {

					Toast.makeText(
							parentListener.parentListener.parentListener.adapter.fragment.getActivity(),
							nameInput.getText().toString()
									+ " "
									+ parentListener.parentListener.parentListener.adapter.fragment
											.getResources()
											.getString(R.string.already_present),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(
						parentListener.parentListener.parentListener.adapter.fragment.getActivity(),
						parentListener.parentListener.parentListener.adapter.fragment
								.getResources().getString(
										R.string.empty_fields),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
}
