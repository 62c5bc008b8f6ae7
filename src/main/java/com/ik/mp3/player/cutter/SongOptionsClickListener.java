/*
 * Opens the options dialog for one song row, offering play, cut, share, delete, favourite,
 * ringtone, song info and add to playlist. Before the dialog is shown, the favourites table is
 * queried by the song title to set adapter.favourite and choose the favourite label. Each option
 * gets its own listener holding this object, so it can reach the adapter and its activity, along
 * with the song or its index in the full lists and the dialog to close. If any step throws, the
 * dialog is not shown.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongOptionsClickListener implements View.OnClickListener{

	/**
	 * Package-visible so the per-option listeners can reach the adapter and, through it, the
	 * display activity.
	 */
	final SongListAdapter adapter;
	private final ListItem song;
	private final int position;
	
	SongOptionsClickListener(SongListAdapter a, ListItem t , int p)
	{
		adapter = a;
		song = t;
		// The place in the full song lists: after a search the row position counts the filtered rows.
		position = albumArtistGenreDisplay.songNames.indexOf(t.getName());
	}
	
	 public final void onClick(View v) {
    	try{
    		final Dialog dialog = new Dialog(adapter.display);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        dialog.setContentView(R.layout.songoptions);
	        dialog.setCancelable(true);
	        
	        LinearLayout playside = (LinearLayout)dialog.findViewById(R.id.songoptions_playside);
	        LinearLayout cutside = (LinearLayout)dialog.findViewById(R.id.songoptions_cutside);
            LinearLayout shareside = (LinearLayout)dialog.findViewById(R.id.songoptions_shareside);
            LinearLayout deleteside = (LinearLayout)dialog.findViewById(R.id.songoptions_deleteside);
            LinearLayout favourite = (LinearLayout)dialog.findViewById(R.id.songoptions_favouriteside);
            LinearLayout ringtone = (LinearLayout)dialog.findViewById(R.id.songoptions_ringtoneside);
            LinearLayout songinfo = (LinearLayout) dialog.findViewById(R.id.songoptions_songinfo);
            LinearLayout addToPlaylist = (LinearLayout)dialog.findViewById(R.id.songoptions_addtoplaylist);
            TextView favouriteText = (TextView)dialog.findViewById(R.id.songoptions_favouritetext);
            // Reset before the query so that a flag left by an earlier song cannot carry over when
            // this title is not a favourite.
            adapter.favourite=false;
            
            String tempString = song.getTitle();
	        String args[] = {tempString};
	        Cursor cursor = albumArtistGenreDisplay.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", args);
	        // Any matching row counts as favourite, even if there are several.
	        if (cursor.moveToFirst())
	        	adapter.favourite=true;
	        cursor.close();
	        if(adapter.favourite)
	        	favouriteText.setText(adapter.display.getResources().getString(R.string.removefromfavourites));
	        else
	        	favouriteText.setText(adapter.display.getResources().getString(R.string.addtofavourites));
            
            // Add to playlist and song info take the index in the full lists, while the other
            // options take the ListItem itself.
            addToPlaylist.setOnClickListener(new AddToPlaylistClickListener(this, position, dialog));
            songinfo.setOnClickListener(new SongInfoClickListener(this, position, dialog));
	        playside.setOnClickListener(new PlaySongClickListener(this, song, dialog));
	        cutside.setOnClickListener(new CutSongClickListener(this, song, dialog));
	        shareside.setOnClickListener(new ShareSongClickListener(this, song, dialog));
	        deleteside.setOnClickListener(new DeleteSongClickListener(this, dialog, song));
	        favourite.setOnClickListener(new FavouriteToggleClickListener(this, song, dialog));
	        ringtone.setOnClickListener(new SetRingtoneClickListener(this, song, dialog));   	        
	        dialog.show();    		 
    	}catch(Exception e){}    	

    }
}
