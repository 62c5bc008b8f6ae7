/*
 * On a long press of a song row, opens an options dialog whose eight entries each get their own
 * click listener for play, edit, share, delete, favourite, playlist, ringtone and info. Before the
 * dialog is shown, the favourites table is checked for the song's name. The result is stored in
 * the adapter's favourite flag and picks the label of the favourite entry. Every listener receives
 * this object and the dialog, so it can reach the adapter and close the menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongLongClickListener implements View.OnLongClickListener {

	private final ListItem song;
	/**
	 * Found by name, so it is the first song with that name, or -1 if there is none.
	 */
	private final int position;

	SongListAdapter owner;
	SongLongClickListener(SongListAdapter owner, ListItem localSong, int localPosition) {
		this.owner = owner;
		song = localSong;
		// The place in the full song lists: after a search the row position counts the filtered rows.
		position = albumArtistGenreDisplay.songNames.indexOf(localSong.getName());
	}

	@Override
	public final boolean onLongClick(View v) {
		int width = 0;
		int height = 0;
		try {
			Display display = owner.display.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.x;
		} catch (Exception ignored) {
		} catch (NoSuchMethodError nsme) { // Display.getSize is missing on old platforms
			try {
				Display display = owner.display.getWindowManager().getDefaultDisplay();
				width = display.getWidth();
				height = display.getWidth();
			} catch (Exception ignored) {
				// Returning false leaves the long press unconsumed and shows no menu.
				return false;
			}
		}

		try
		{
			final Dialog myDialog = new Dialog(owner.display);
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.getWindow().setBackgroundDrawable(
	                new ColorDrawable(Color.TRANSPARENT));
			myDialog.setContentView(R.layout.layout_options);
			myDialog.setCancelable(true);

			LinearLayout rl1 = (LinearLayout) myDialog.findViewById(R.id.playmusic);
			LinearLayout rl2 = (LinearLayout) myDialog.findViewById(R.id.editmusic);
			LinearLayout rl3 = (LinearLayout) myDialog.findViewById(R.id.sharemusic);
			LinearLayout rl4 = (LinearLayout) myDialog.findViewById(R.id.deletemusic);
			LinearLayout rl5 = (LinearLayout) myDialog.findViewById(R.id.favouritemusic);
			LinearLayout rl6 = (LinearLayout) myDialog.findViewById(R.id.playlistmusic);
			LinearLayout rl7 = (LinearLayout) myDialog.findViewById(R.id.ringtonemusic);
			LinearLayout rl8 = (LinearLayout) myDialog.findViewById(R.id.infomusic);
			TextView tView = (TextView) myDialog.findViewById(R.id.textView6);


			// Reset on every long press so a previous song's result does not carry over.
			owner.favourite = false;
			// Any row with this song name counts as a favourite.
			Cursor cursorFetch = albumArtistGenreDisplay.database.rawQuery(
					"SELECT * FROM favourites WHERE songname=?;", 
					new String[]{song.getName()});
			if (cursorFetch.moveToFirst())
			{
				owner.favourite=true;
			}
			cursorFetch.close();
			if(owner.favourite)
			{
				tView.setText(owner.display.getResources().getString(R.string.remove_from_favourites));
			}
			else
			{
				tView.setText(owner.display.getResources().getString(R.string.add_to_favourites));
			}

			// The playlist and info options receive the row position. The others receive the
			// ListItem and look it up by name.
			rl6.setOnClickListener(new AddToPlaylistClickListener2(this, position, myDialog));
			rl8.setOnClickListener(new SongInfoClickListener2(this, position, myDialog));
			rl1.setOnClickListener(new PlaySongClickListener2(this,
					song,
					myDialog));
			rl2.setOnClickListener(new EditSongClickListener(this, song, myDialog));
			rl3.setOnClickListener(new ShareSongClickListener2(this, song, myDialog));
			rl4.setOnClickListener(new DeleteSongClickListener2(this, myDialog, song));
			rl5.setOnClickListener(new FavouriteSongClickListener(this, song, myDialog));
			rl7.setOnClickListener(new SetRingtoneClickListener2(this, song, myDialog));
			myDialog.show();
		}
		catch(Exception e) {

		}
		// Returns false even after the menu is shown, so the long press is reported as not
		// consumed.
		return false;
	}
}
