/*
 * Shows a details dialog for the song at a given position in the parallel lists: name, path,
 * artist, album, size and duration. The size comes from the MediaStore _size column of the row
 * whose _data equals the song path, shown in megabytes with two decimals. The duration is the
 * stored milliseconds split into minutes and seconds. The dialog is as wide as the screen less a
 * twentieth, and the options dialog is closed once it is shown.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Color;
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

final class SongInfoClickListener implements View.OnClickListener {

	private final Dialog dialog;

	/**
	 * Index into the albumArtistGenreDisplay lists used for every field shown.
	 */
	private final int position;

	private SongOptionsClickListener owner;
	
	SongInfoClickListener(SongOptionsClickListener owner, int localPosition, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		position = localPosition;
	}

	@Override
	public final void onClick(View v) {
		int width = 0;
		try {
			Display display = owner.adapter.display.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			width = width - size.x / 20;
		} catch (Exception ignored) {
		} catch (NoSuchMethodError nsme) { // Display.getSize is missing on old platforms
			// Unlike the first try, a failure in this fallback is not caught here and leaves
			// onClick.
			Display display = owner.adapter.display.getWindowManager().getDefaultDisplay();
			width = (display.getWidth() - display.getWidth() / 20);
		}

		try
		{
			final Dialog myDialog = new Dialog(owner.adapter.display);
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.getWindow().setBackgroundDrawable(
	                new ColorDrawable(Color.TRANSPARENT));
			myDialog.setContentView(R.layout.songinfo);
			myDialog.setCancelable(true);
			myDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

			TextView text1 = (TextView) myDialog.findViewById(R.id.songname);
			TextView text2 = (TextView) myDialog.findViewById(R.id.songartist);
			TextView text3 = (TextView) myDialog.findViewById(R.id.songalbum);
			TextView text4 = (TextView) myDialog.findViewById(R.id.songduration);
			TextView text5 = (TextView) myDialog.findViewById(R.id.songsize);
			TextView text6 = (TextView) myDialog.findViewById(R.id.songpath);

			Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			Cursor cToneCursor = owner.adapter.display.getContentResolver().query(uri,
					new String[] { "_size" },
					"_data=?",
					new String[] { albumArtistGenreDisplay.songPaths.get(position).toString() },
					"title_key");
			// If MediaStore has no row for the path, the size field keeps the text the layout
			// gives it.
			if (cToneCursor.moveToFirst())
			{
				NumberFormat nf = NumberFormat.getNumberInstance();
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
				// Bytes divided by 1024*1024: 5,242,880 gives 5.00 and 3,670,016 gives 3.50,
				// formatted with the locale's separators.
				String strTemp = nf.format(Integer.parseInt(cToneCursor.getString(0))/(1024.0 * 1024));
				text5.setText(strTemp+"MB");
			}
			cToneCursor.close();

			text1.setText((CharSequence) albumArtistGenreDisplay.songNames.get(position));
			text6.setText((CharSequence) albumArtistGenreDisplay.songPaths.get(position));
			text2.setText((CharSequence) albumArtistGenreDisplay.songArtists.get(position));
			text3.setText((CharSequence) albumArtistGenreDisplay.songAlbums.get(position));

			// Pattern 00 pads to two digits; 100 minutes or more print in full.
			DecimalFormat formatter = new DecimalFormat("00");
			// duration is stored in milliseconds
			int songTime = (Integer.parseInt((String) albumArtistGenreDisplay.songDurations.get(position))); 

			// For 245,000 ms: 245000 / 60000 = 4 minutes and 245000 / 1000 % 60 = 5 seconds, shown
			// as 04 Minute 05 Seconds.
			int minute = songTime / 60000;
			int seconds = songTime / 1000 % 60;

			String minutesString=formatter.format(minute);
			String secondsString=formatter.format(seconds);
			text4.setText(minutesString+" Minute "+secondsString+" Seconds");

			// Shown before the options dialog is dismissed; an exception earlier shows nothing and
			// leaves the options dialog open.
			myDialog.show();
			dialog.dismiss();
		}
		catch (Exception e) {

		}


	}

}
