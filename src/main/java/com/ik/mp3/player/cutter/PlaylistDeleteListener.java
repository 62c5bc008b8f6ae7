/*
 * Runs when the user confirms deleting the playlist at a list position. It removes that playlist's
 * userplaylist row and its userplaylistsongs rows, toasts success or "no changes", and starts
 * PlaylistLoadTask only on success.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class PlaylistDeleteListener implements DialogInterface.OnClickListener 
{
	private DeleteConfirmClickListener3 owner;
	private final int position;
	
	PlaylistDeleteListener(DeleteConfirmClickListener3 owner, int position)
	{
		this.owner=owner;
		this.position=position;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id) 
    {
    	try
    	{
	    	int rowsAffected=0;
	    	
			// The position indexes SongDatabaseFragment.songList to find the playlist name. Only
			// this delete's row count decides which toast appears.
			rowsAffected=SongDatabaseFragment.database.delete("userplaylist","playlistname=?",new String[]{SongDatabaseFragment.songList.get(position).toString()});
			// The playlist's songs are removed whether or not the playlist row existed.
			SongDatabaseFragment.database.delete("userplaylistsongs","playlistname=?",new String[]{SongDatabaseFragment.songList.get(position).toString()});
			
			if(rowsAffected>0)
			{
				Toast.makeText(owner.owner.adapter.context,owner.owner.adapter.fragment.getResources().getString(R.string.delplaylistsuccess),Toast.LENGTH_SHORT).show();
				
				// The reload runs only when a playlist row was actually deleted.
				new PlaylistLoadTask().execute();
			}
			else
				Toast.makeText(owner.owner.adapter.context,owner.owner.adapter.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
			
			// Not reached if a lookup or delete throws; the empty catch ignores the failure.
			dialog.dismiss();
    	}
    	catch(Exception e){}
    }
}
