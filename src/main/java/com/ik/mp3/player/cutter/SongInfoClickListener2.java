/*
 * Shows a details dialog for the song at a fixed list position, sized to the screen width less a
 * twentieth. It asks MediaStore for the file size by path and fills the labels from the shared
 * albumArtistGenreDisplay lists. The duration is converted from milliseconds to two-digit minutes
 * and seconds. The menu is dismissed only after the info dialog is shown, so an exception before
 * show leaves the menu open and no info dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class SongInfoClickListener2 implements View.OnClickListener {
	private SongLongClickListener owner;
	/**
	 * Index into the shared song lists, fixed when the menu was built. Unlike the other menu
	 * listeners, it does not look the song up by name.
	 */
	private final int position;
	private final Dialog menuDialog;

	SongInfoClickListener2(SongLongClickListener owner, int position, Dialog dialog) {
		this.owner = owner;
		this.position = position;
		this.menuDialog = dialog;
	}

	public final void onClick(View view) {
		int displayWidth = 0;
		try {
			Display display = this.owner.owner.display.getWindowManager().getDefaultDisplay();
			Point displaySize = new Point();
			display.getSize(displaySize);
			displayWidth = displaySize.x;
			// Example: on a 720-pixel-wide screen rem is 36, giving a 684-pixel dialog.
			int rem = displayWidth / 20;
			displayWidth -= rem;
		} catch (Exception e) {
		} catch (NoSuchMethodError e) {
			Display display = this.owner.owner.display.getWindowManager().getDefaultDisplay();
			displayWidth = display.getWidth() - display.getWidth() / 20;
		}
		try {
			Dialog songInfoDialog = new Dialog(this.owner.owner.display);
			songInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// hide the title bar
			ColorDrawable cd = new ColorDrawable(0x00000000); // make dialog background transparent
			songInfoDialog.getWindow().setBackgroundDrawable(cd);
			songInfoDialog.setContentView(R.layout.song_info_box);
			songInfoDialog.setCancelable(true);
			// The height wraps the content, and the width is the display width less 5%.
			songInfoDialog.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
			songInfoDialog.setCancelable(true);

			// we find the references to all the labels in the layout, and set their values

			TextView label_name = (TextView) songInfoDialog.findViewById(R.id.info_name);
			TextView label_album = (TextView) songInfoDialog.findViewById(R.id.info_album);
			TextView label_artist = (TextView) songInfoDialog.findViewById(R.id.info_artist);
			TextView label_duration = (TextView) songInfoDialog.findViewById(R.id.info_duration);
			TextView label_size = (TextView) songInfoDialog.findViewById(R.id.info_size);
			TextView label_path = (TextView) songInfoDialog.findViewById(R.id.info_path);

			Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			String[] display_columns = new String[] { "_size" };
			// Only the _size column is requested, for rows whose _data matches the song path.
			Cursor c = this.owner.owner.display.getContentResolver().query(audioUri, display_columns,
					"_data=?", new String[] { albumArtistGenreDisplay.songPaths.get(position).toString() },
					"title_key");

			// read the file size from the first row
			if (c.moveToFirst()) {
				NumberFormat formatter = NumberFormat.getNumberInstance();
				formatter.setMinimumFractionDigits(2);
				formatter.setMaximumFractionDigits(2);
				// _size is in bytes. In an English locale, 5242880 bytes gives 5242880 / 1048576 =
				// 5.0, shown as 5.00MB with exactly two decimals. If no row matches, the size
				// label keeps its layout text.
				String sizeInMB = formatter.format((Integer.parseInt(c.getString(0))) / (1024.0 * 1024));
				label_size.setText(sizeInMB + "MB"); // set the file size label
			}
			c.close(); // close the cursor

			// set the values
			label_name.setText((CharSequence) albumArtistGenreDisplay.songNames.get(this.position));
			label_path.setText((CharSequence) albumArtistGenreDisplay.songPaths.get(this.position));
			label_album.setText(((CharSequence) albumArtistGenreDisplay.songAlbums.get(this.position)));
			label_artist.setText((CharSequence) albumArtistGenreDisplay.songArtists.get(this.position));
			
			// The pattern 00 pads to two digits, so 7 becomes 07, while a count like 125 prints in
			// full.
			DecimalFormat df = new DecimalFormat("00");
			// The value from songDurations is read as milliseconds. For example, 215000 gives 3
			// minutes and 35 seconds, shown as "03 Minute 35 Seconds".
			int minutes = Integer.parseInt((String) albumArtistGenreDisplay.songDurations.get(this.position)) / 60000;
			// A non-numeric duration makes parseInt throw, so the dialog is never shown.
			int seconds = (Integer.parseInt((String) albumArtistGenreDisplay.songDurations.get(this.position)) / 1000) % 60;
			String minutes_real = df.format(minutes);
			String seconds_real = df.format(seconds);
			
			label_duration.setText(new StringBuilder(String.valueOf(minutes_real)).append(" Minute ").append(seconds_real)
					.append(" Seconds").toString()); // set the duration label

			songInfoDialog.show();
			menuDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
