/*
 * Builds and shows the "add to playlist" dialog when its view is clicked. The dialog is about 95%
 * of the screen width and lists one row per record in the userplaylist table, reading the name
 * from column 1 of PlayerDispPage's shared static database. Each row gets a
 * PlaylistSongAddListener that shares one name list and the open dialog. The create-playlist row
 * gets a NewPlaylistDialogListener3.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class PlaylistPickerListener implements View.OnClickListener {
	PlaylistPickerListener(PlayerDispPage mediaplayer) {
		page = mediaplayer;
	}

	@Override
	public final void onClick(View v) {
		int x = 0;
		try{
			Display display = page.getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Leaves a margin of one twentieth of the width, e.g. 1080 becomes 1080 - 54 = 1026.
			x = size.x - size.x / 20;
		}catch (Exception e){
		}catch (NoSuchMethodError e){
			// Display.getSize is not available on older platforms
			try{
				Display display = page.getWindowManager()
						.getDefaultDisplay();
				x = display.getWidth();// deprecated
				x = x - x / 20;
			}catch (Exception ex){
				ex.printStackTrace();
				// If neither way of reading the width works, no dialog is created at all.
				return;
			}
		}
		try{
			final Dialog dialog = new Dialog(page,
					R.style.FullHeightDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dialog.setContentView(R.layout.playlistdispdialog);
			dialog.getWindow()
			.setLayout(
					x,
					LayoutParams.WRAP_CONTENT);
			LinearLayout createplay = (LinearLayout) dialog
					.findViewById(R.id.createplaylist);
			LinearLayout grid = (LinearLayout) dialog
					.findViewById(R.id.playdiaggrid);

			// The dialog is already showing when the rows below are queried and added to the grid.
			dialog.show();

			final ArrayList<String> diaitems = new ArrayList<String>();
			Cursor cur = PlayerDispPage.database.rawQuery("SELECT * FROM userplaylist;", null);
			if (cur.moveToFirst()) {
				do {
					// Column 1 holds the playlist name; the same string is later the playlistname
					// key for userplaylistsongs.
					diaitems.add(cur.getString(1));

				} while (cur.moveToNext());
			}
			cur.close();
			for (int i = 0; i < diaitems.size(); i++) {
				View rowView = page.getLayoutInflater()
						.inflate(R.layout.playlistdispitem, grid, false);

				TextView text1 = (TextView) rowView
						.findViewById(R.id.diaplaylistname);

				text1.setText(diaitems.get(i).toString());
				LinearLayout riss = (LinearLayout) rowView
						.findViewById(R.id.playpicklay);
				// The row's view id is its index in diaitems, and PlaylistSongAddListener maps
				// v.getId() back to the name, so ids and list positions must stay aligned.
				riss.setId(i);

				// Each row has its own listener, but all of them share the same name list and
				// dialog, so one tap can dismiss the dialog for every row.
				riss.setOnClickListener(new PlaylistSongAddListener(this, diaitems, dialog));
				grid.addView(rowView);
			}
			createplay
			.setOnClickListener(new NewPlaylistDialogListener3(this, dialog));
		}catch (Exception ex){
			ex.printStackTrace();
		}

	} // end onClick
	final PlayerDispPage page;
} // end class
