/*
 * Toggles the tapped song's favourite status from its options menu, then closes that menu. The
 * adapter's isFavourite flag chooses the direction: delete the favourites row with that name, or
 * insert a new row filled from the shared playlistSongsDisp lists.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteToggleListener implements View.OnClickListener
{
	private SongMenuClickListener2 owner;
	private final ListItem song;
	private final Dialog dialog;
	
	FavouriteToggleListener(SongMenuClickListener2 owner, ListItem song, Dialog dialog)
	{
		this.owner=owner;
		this.song=song;
		this.dialog=dialog;
	}
	
	@Override
	public final void onClick(View view)
    {
    	// Position of the song in the parallel playlistSongsDisp lists. It is -1 when the name is
    	// absent, which makes every get(temp) in the insert branch throw.
    	int temp=playlistSongsDisp.songNames.indexOf(song.getName());
		
    	// Removal matches on name alone, so every favourites row with that song name is deleted.
    	if(owner.adapter.isFavourite)
    	{
    		owner.adapter.owner.database.delete("favourites","songname=?",new String[]{song.getName()});
    		Toast.makeText(owner.adapter.context,owner.adapter.owner.getResources().getString(R.string.delfav),Toast.LENGTH_SHORT).show();
    	}
    	else
    	{
	    	// All six values are read at the same index, so songNames, songPaths, songAlbums,
	    	// songArtists, songDurations and songIcons must stay aligned entry for entry.
	    	owner.adapter.owner.database.execSQL("INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);",new String[]{playlistSongsDisp.songNames.get(temp).toString(),playlistSongsDisp.songPaths.get(temp).toString(),playlistSongsDisp.songAlbums.get(temp).toString(),playlistSongsDisp.songArtists.get(temp).toString(),playlistSongsDisp.songDurations.get(temp).toString(),playlistSongsDisp.songIcons.get(temp).toString()});
	    	Toast.makeText(owner.adapter.context,owner.adapter.owner.getResources().getString(R.string.addfav),Toast.LENGTH_SHORT).show();
    	}
    	
    	dialog.dismiss();
    }
}
