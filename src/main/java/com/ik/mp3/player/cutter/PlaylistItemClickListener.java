/*
 * Adds a song to the playlist tapped in the playlist dialog. The tapped view's id indexes
 * playlistNames, and that playlist's rows are read to check whether the song is already in it. If
 * not, the song's path, album, artist, duration and icon are copied from albumArtistGenreDisplay's
 * parallel lists into a new userplaylistsongs row. A toast reports the outcome, and both dialogs
 * are then closed.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class PlaylistItemClickListener implements View.OnClickListener{

	private AddToPlaylistClickListener parent;
	private final ArrayList playlistNames;
	private final int position;
	private final Dialog dialog;
	/**
	 * The song options dialog, which is closed together with the playlist dialog.
	 */
	private final Dialog addDialog;
	
	PlaylistItemClickListener(AddToPlaylistClickListener p, ArrayList names, int pos, Dialog d, Dialog si)
	{
		parent = p;
		playlistNames = names;
		position = pos;
		dialog = d;
		this.addDialog = si;
	}
	
	public final void onClick(View v) {
		try{
			int id = v.getId();
			boolean flag = false;
			Cursor cursor = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM userplaylistsongs WHERE playlistname=?",new String[]{playlistNames.get(id).toString()});
			if (cursor.moveToFirst()){
				do 
				{
	                 // Compares the name at position with column index 2 of each row. One match is
	                 // enough, and the flag never returns to false.
	                 if(((String)(albumArtistGenreDisplay.songNames.get(position))).toString().equals(cursor.getString(2)))
	                	 flag = true;
	             }while (cursor.moveToNext());
	         }
			cursor.close();
			
			if(!flag)
			{
				albumArtistGenreDisplay.database.execSQL("INSERT INTO userplaylistsongs(playlistname,songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?,?);",new String[]{playlistNames.get(id).toString(), ((String)(albumArtistGenreDisplay.songNames.get(position))).toString(), ((String)(albumArtistGenreDisplay.songPaths.get(position))).toString(), ((String)(albumArtistGenreDisplay.songAlbums.get(position))).toString(), ((String)(albumArtistGenreDisplay.songArtists.get(position))).toString(), ((String)(albumArtistGenreDisplay.songDurations.get(position))).toString(), ((String)(albumArtistGenreDisplay.songIcons.get(position))).toString()});
				Toast.makeText(parent.parent.adapter.display, parent.parent.adapter.display.getResources().getString(R.string.SongAdded), Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(parent.parent.adapter.display, parent.parent.adapter.display.getResources().getString(R.string.SongExists), Toast.LENGTH_SHORT).show();
			}
			
		// Both dismissals run only when no exception occurred, so after a failure both dialogs
		// stay open.
		this.dialog.dismiss();
		this.addDialog.dismiss();
		}catch(Exception e){}
	}
}
