/*
 * Opens a second dialog from the song options dialog that lists each row of the userplaylist table
 * and lets the user add the song at the given position to one of them or create a new playlist.
 * Its width is the screen width less a twentieth, measured with Display.getSize or, where that
 * method does not exist, with Display.getWidth. Each playlist row gets a
 * PlaylistItemClickListener2 and the create row gets a CreatePlaylistClickListener, and both
 * receive the picker and the options dialog so they can close the two together.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class AddToPlaylistClickListener2 implements View.OnClickListener {

	/**
	 * Index into the shared albumArtistGenreDisplay song lists, passed on unchanged to the
	 * listeners built below.
	 */
	private final int position;

	/**
	 * The options dialog that opened this listener; it is passed on so the next step can dismiss
	 * it.
	 */
	private final Dialog dialog;

	final SongLongClickListener parent;
	AddToPlaylistClickListener2(SongLongClickListener parent, int localPosition, Dialog dialog) {
		this.parent = parent;
		position = localPosition;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		int width = 0;
		try {
			Display display = parent.owner.display.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			// Leaves a margin of one twentieth: a 1080-pixel-wide screen gives 1080 - 54 = 1026.
			width = width - size.x / 20;
		} catch (Exception ignored) {
		} catch (NoSuchMethodError nsme) { // Display.getSize is missing on old platforms
			try {
				Display display = parent.owner.display.getWindowManager().getDefaultDisplay();
				width = (display.getWidth() - display.getWidth() / 20);
			} catch (Exception ignored) {
				// If the fallback also throws, no picker is shown.
				return;
			}
		}

		try
		{
			final Dialog myDialog = new Dialog(parent.owner.display, R.style.TransparentDialog);
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.getWindow().setBackgroundDrawable(
	                new ColorDrawable(Color.TRANSPARENT));
			myDialog.setContentView(R.layout.playlistlayout);
			myDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

			LinearLayout rl = (LinearLayout) myDialog.findViewById(R.id.addplaylist);
			LinearLayout rl1 = (LinearLayout) myDialog.findViewById(R.id.existplaylist);
			myDialog.show();

			ArrayList<String> playlistNames = new ArrayList<String>();
			Cursor cursorFetch = albumArtistGenreDisplay.database.rawQuery(
					"SELECT * FROM userplaylist;",
					null);
			if (cursorFetch.moveToFirst())
			{
				do
				{
					// Column 1 of each userplaylist row is taken as the playlist name.
					playlistNames.add(cursorFetch.getString(1));
				}
				while (cursorFetch.moveToNext());
			}

			// one row per existing playlist; the row id is its index in playlistNames
			for (int counter = 0; counter<playlistNames.size(); counter++)
			{
				View v1 = parent.owner.display.getLayoutInflater().inflate(R.layout.playlistrowlayout, rl1, false);
				TextView tView = (TextView) v1.findViewById(R.id.textView1);
				tView.setText(playlistNames.get(counter).toString());
				LinearLayout layout = (LinearLayout) v1.findViewById(R.id.linearLayout1);
				// PlaylistItemClickListener2 reads this back with v.getId(), so the id has to sit
				// on the same layout that gets the listener.
				layout.setId(counter);
				layout.setOnClickListener(new PlaylistItemClickListener2(this, playlistNames, position, myDialog, dialog));
				rl1.addView(v1);
			}

			// The add row leads to creating a new playlist instead; it gets the same position and
			// both dialogs, in the opposite order to the row listeners.
			rl.setOnClickListener(new CreatePlaylistClickListener(this, position, dialog, myDialog));
		}
		catch(Exception e){

		}

	}
}
