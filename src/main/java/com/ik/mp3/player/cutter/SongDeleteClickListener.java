/*
 * Confirmed deletion of one song from the playlist on screen. It deletes matching rows from the
 * table chosen by the screen's playlistType. On success it removes the song from all six parallel
 * playlistSongsDisp lists, rebuilds songItems and refreshes the adapter; otherwise it toasts "no
 * changes". Any exception is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class SongDeleteClickListener implements DialogInterface.OnClickListener
{
	private SongMenuDeleteClickListener owner;
	private final ListItem song;
	
	SongDeleteClickListener(SongMenuDeleteClickListener owner, ListItem song)
	{
		this.owner=owner;
		this.song=song;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	try
    	{
	    	int temp;
	    	int rowsAffected=0;
	    	String[] args={song.getName()};
	    	
	    	// The index is taken before anything is removed, so it still points at the song in
	    	// every parallel list.
	    	temp=playlistSongsDisp.songNames.indexOf(song.getName());
	    	
	    	// Types 0 to 2 are fixed tables. Any other type is a user playlist, where playlistName
	    	// also restricts the delete so the same song in other playlists survives.
	    	switch(owner.parent.adapter.owner.playlistType)
	    	{
		    	case 0:
		    		// Matching is by name only, so every row with that song name is deleted, and
		    		// rowsAffected can exceed 1.
		    		rowsAffected=owner.parent.adapter.owner.database.delete("recentlyplayed","songname=?",args);
		    		break;
		    	case 1:
		    		rowsAffected=owner.parent.adapter.owner.database.delete("mostplayed","songname=?",args);
		    		break;
		    	case 2:
		    		rowsAffected=owner.parent.adapter.owner.database.delete("favourites","songname=?",args);
		    		break;
		    	default:
		    		rowsAffected=owner.parent.adapter.owner.database.delete("userplaylistsongs","songname=? AND playlistname=?",new String[]{song.getName(),owner.parent.adapter.owner.playlistName});
		    		break;
	    	}
	    	
	    	if(rowsAffected>0)
	    	{
	    		// The plural message is always formatted for one song, whatever rowsAffected is.
	    		Toast.makeText(owner.parent.adapter.context,owner.parent.adapter.owner.getResources().getQuantityString(R.plurals.songdelcount,1,(Integer)(1)),Toast.LENGTH_SHORT).show();
	    		
	    		// temp is an int, so remove deletes by position; a -1 index throws here after the
	    		// database rows are already gone, and the catch hides it.
	    		playlistSongsDisp.songNames.remove(temp);
	    		playlistSongsDisp.songPaths.remove(temp);
	    		playlistSongsDisp.songAlbums.remove(temp);
	    		playlistSongsDisp.songArtists.remove(temp);
	    		playlistSongsDisp.songDurations.remove(temp);
	    		playlistSongsDisp.songIcons.remove(temp);
    			
	    		// songItems is rebuilt from songNames, so it mirrors the remaining names in order.
	    		// For example, deleting B from [A, B, C] removes index 1 and leaves two items, A
	    		// and C.
	    		playlistSongsDisp.songItems.clear();
	    		
	    		for(temp=0;temp<playlistSongsDisp.songNames.size();temp++)
	    			playlistSongsDisp.songItems.add(new ListItem(playlistSongsDisp.songNames.get(temp).toString()));
	    		
	    		// Notified only after all lists are consistent again, so the adapter never sees
	    		// half-removed data.
	    		owner.parent.adapter.notifyDataSetChanged();
	    	}
	    	else
	    		Toast.makeText(owner.parent.adapter.context,owner.parent.adapter.owner.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
    	}
    	catch(Exception e){}
    }
}
