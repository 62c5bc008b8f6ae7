/*
 * Builds a song details dialog sized to 95% of the screen width. It reads the file size from
 * MediaStore by matching the stored path and fills title, path, artist, album and duration from
 * SongListFragment's lists. It then shows the dialog and dismisses the options dialog. All dialog
 * work sits in one try, so any failure leaves the options dialog open and shows nothing.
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

/**
 * Click handler that swaps the song menu dialog for a details dialog about the song at position in
 * SongListFragment's parallel lists.
 */
final class SongInfoClickListener3 implements View.OnClickListener{
	
	private final Dialog dialog;
	/**
	 * Index shared by all of SongListFragment's parallel lists.
	 */
	private final int position;
	private SongOptionsListener2 owner;
	
	SongInfoClickListener3(SongOptionsListener2 starLisAdap, int position, Dialog dialog)
	{
		this.owner=starLisAdap;
		this.position=position;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog1=null;
		
		int width=0;
		try
		{
			Display display = owner.adapter.fragment.getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Leaves a margin of one twentieth: a 1080-pixel width gives 1080 - 54 = 1026.
			width = size.x-(size.x/20);
		}catch (Exception e) {
			
		}
		catch (NoSuchMethodError e) {
			// Display.getSize is missing on old platforms
			try
			{
				Display display = owner.adapter.fragment.getActivity().getWindowManager().getDefaultDisplay();
				// Same margin using the older getWidth call.
				width=display.getWidth()-(display.getWidth()/20);
			}
			catch (Exception e1) {
				// Without a width no dialog is built, and the options dialog stays open.
				return;
			}
		}

		
		
		try
		{
			dialog1=new Dialog(owner.adapter.context);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog1.setContentView(R.layout.dialog_song_info);
			dialog1.setCancelable(true);
			dialog1.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
			
			TextView dialogtext = (TextView)dialog1.findViewById(R.id.title_info);
			TextView dialogArtist = (TextView)dialog1.findViewById(R.id.artist_info);
			TextView dialogAlbum = (TextView)dialog1.findViewById(R.id.album_info);
			TextView dialogDuration = (TextView)dialog1.findViewById(R.id.duration_info);
			TextView dialogFileSize = (TextView)dialog1.findViewById(R.id.fileSize_info);
			TextView dialogPath = (TextView)dialog1.findViewById(R.id.path_info);
			
			
			
			
			
			Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			
			// Selects the _size column, in bytes, of the MediaStore row whose DATA path equals the
			// song path.
			Cursor cursor = owner.adapter.fragment.getActivity().getContentResolver().query(
					uri, 
					new String[] {"_size"},
					MediaStore.Audio.Media.DATA+"=?",
					new String[] {SongListFragment.songPaths.get(position).toString()}, 
			MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
			
			// With no matching row, the size field keeps its layout text.
			if (cursor.moveToFirst()) 
			{
				// Converts bytes to megabytes by dividing by 1048576, so 5242880 gives 5.00MB,
				// with the decimal separator of the default locale. A size beyond int range makes
				// parseInt throw, which drops the whole dialog.
				float size = Integer.parseInt(cursor.getString(0))/(1024f*1024f);
				
				NumberFormat nf = NumberFormat.getNumberInstance();
					
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
				
				String sizeString=nf.format(size);
								
				dialogFileSize.setText(sizeString+"MB");
			}
			
			
			
			cursor.close();
			
			
			
			dialogtext.setText(SongListFragment.songTitles.get(position));
			dialogPath.setText(SongListFragment.songPaths.get(position));
			dialogArtist.setText(SongListFragment.songArtists.get(position));
			dialogAlbum.setText(SongListFragment.songAlbums.get(position));
			
			DecimalFormat format = new DecimalFormat("00");
            // Duration is in milliseconds: 215000 gives 3 minutes and 215 % 60 = 35 seconds, shown
            // as 03 Minute 35 Seconds.
            int minute = Integer.parseInt(SongListFragment.songDurations.get(position))/60000;
            int seconds = (Integer.parseInt(SongListFragment.songDurations.get(position))/1000)%60;
            String minutesString = format.format(minute);
            String secondsString = format.format(seconds);
            dialogDuration.setText(minutesString + " Minute " +  secondsString + " Seconds");
			
			// The new dialog is shown before the menu dialog is dismissed.
			dialog1.show();
			dialog.dismiss();
			
		}
		catch (Exception e) {
			
		}
        
	}
        
}
