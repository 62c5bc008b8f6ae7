/*
 * Adds the current song to the playlist whose row was tapped, unless a song of the same name is
 * already in it. The playlist name comes from the shared list by the row's view id. The song is
 * whatever PlayerDispPage.currentPosition points at in PlayerDispPage's parallel static lists.
 * Either outcome shows a toast and dismisses the dialog. Any exception is swallowed, which leaves
 * the dialog open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class PlaylistSongAddListener implements View.OnClickListener {
	PlaylistSongAddListener(PlaylistPickerListener parent, ArrayList<String> names, Dialog udia) {
		picker = parent;
		playlistNames = names;
		dialog = udia;
	}

	@Override
	public final void onClick(View v) {
		try{
			// The view id is the row's index into playlistNames, set by PlaylistPickerListener.
			int id = v.getId();
			boolean exist=false;
			Cursor po = PlayerDispPage.database.rawQuery("SELECT * FROM userplaylistsongs WHERE playlistname=?", new String[]{playlistNames.get(id).toString()});
			if(po.moveToFirst()){
				do{
					// Matching uses column 2 (the stored song name) only, so a different file with
					// the same name also counts as present.
					if(PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString().equals(po.getString(2))){
						exist=true;
					}
				}while(po.moveToNext());
			}
			if (exist) {
				Toast.makeText(
						picker.page,
						picker.page
						.getResources()
						.getString(
								R.string.mediaplay_toast_song_notadd),
								Toast.LENGTH_SHORT)
								.show();

			} else {

				// All seven values come from the same currentPosition, so the parallel static
				// lists must be index-aligned, and every one must have an entry there.
				PlayerDispPage.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);",
										new String[]
										{
											playlistNames.get(id).toString(),
											PlayerDispPage.songNames.get(PlayerDispPage.currentPosition).toString(), 
											PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition).toString(),
											PlayerDispPage.songAlbums.get(PlayerDispPage.currentPosition).toString(),
											PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition).toString(),
											PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition).toString(),
											PlayerDispPage.songIcons.get(PlayerDispPage.currentPosition).toString()
										});
								Toast.makeText(
										picker.page,
										picker.page
										.getResources()
										.getString(
												R.string.mediaplay_toast_song_add),
												Toast.LENGTH_SHORT)
												.show();
			}
			// Reached after either branch; an exception anywhere above skips it.
			dialog.dismiss();
		}catch(Exception e){}

	} // end onClick
	private PlaylistPickerListener picker;
	private final ArrayList playlistNames;
	private final Dialog dialog;
} // end class
