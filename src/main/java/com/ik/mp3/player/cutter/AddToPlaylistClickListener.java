/*
 * Opens a second dialog listing every saved playlist when Add to playlist is chosen in a song's
 * options dialog. Names are read from the userplaylist table, and each becomes a row whose view id
 * is its index in the name list; PlaylistItemClickListener later reads that id back to find the
 * chosen name. The song position and the options dialog are passed down to each row's listener so
 * that it can insert the song and close both dialogs. If building the dialog throws, the exception
 * is swallowed and the click ends.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class AddToPlaylistClickListener implements View.OnClickListener {

	/**
	 * Package-visible so PlaylistItemClickListener can reach the adapter's activity through
	 * parent.parent.
	 */
	final SongOptionsClickListener parent;
	private final int position;
	private final Dialog dialog;
	
	AddToPlaylistClickListener(SongOptionsClickListener p,int pos,Dialog d)
	{
		parent = p;
		position = pos;
		dialog = d;
	}
	
	public final void onClick(View v) {
		try{
			int width = 0;
        	try{
                Display display = parent.adapter.display.getWindowManager().getDefaultDisplay(); 
                Point size = new Point();
                display.getSize(size);
                // The width is the screen width less one twentieth, so the dialog takes about 95%
                // of the display. For example, 1080 px gives 1080 - 54 = 1026.
                int displayWidth = (size.x)-(size.x/20);
                width = displayWidth;
            } catch(Exception e) {
            } catch(java.lang.NoSuchMethodError ie) {
                Display display = parent.adapter.display.getWindowManager().getDefaultDisplay(); 
                int displayWidth = (display.getWidth())-(display.getWidth()/20);
                width = displayWidth;
            }
        	
        	final Dialog playlist1Dialog = new Dialog(parent.adapter.display,R.style.Dialog);
        	playlist1Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			playlist1Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			playlist1Dialog.setContentView(R.layout.playlistdialog);

			playlist1Dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
			LinearLayout closeLl = (LinearLayout)playlist1Dialog.findViewById(R.id.playlistdialogcloseLl);
			LinearLayout playlistLl = (LinearLayout)playlist1Dialog.findViewById(R.id.playlistdialogLl);	
			playlist1Dialog.show(); 
			
			
			ArrayList<String> sortedNameList1 = new ArrayList<String>();
	        Cursor cursor = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM userplaylist;", null);
	        if (cursor.moveToFirst())
	        {
	        	do 
	        	{
	                 // Column index 1 of each userplaylist row is taken as the playlist name.
	                 sortedNameList1.add(cursor.getString(1));
	            }while (cursor.moveToNext());
	         }
	        cursor.close();
			
	        
	        for(int i=0;i<sortedNameList1.size();i++)
	        {
	        	View mLinearLayout1 = parent.adapter.display.getLayoutInflater().inflate(R.layout.playlistdialog_single, playlistLl, false);
	            TextView name = (TextView)mLinearLayout1.findViewById(R.id.titleView);
	            name.setText(sortedNameList1.get(i).toString());
	            LinearLayout mainLl = (LinearLayout)mLinearLayout1.findViewById(R.id.songinfo);
	            mainLl.setId(i);
	            mainLl.setOnClickListener(new PlaylistItemClickListener(this, sortedNameList1, position, playlist1Dialog, dialog));
	            playlistLl.addView(mLinearLayout1);
	        }
	        
			closeLl.setOnClickListener(new PlaylistDialogShower(this, position, dialog, playlist1Dialog));
		}catch(Exception e){}
	}
}
