/*
 * Runs when the user confirms deleting a user playlist. It removes the playlist's row and all of
 * its song rows, toasts the outcome and, on success, starts PlaylistLoadTask.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class PlaylistConfirmedListener implements DialogInterface.OnClickListener
{
	private PlaylistConfirmListener owner;
	private final int type;
	
	PlaylistConfirmedListener(PlaylistConfirmListener owner, int type)
	{
		this.owner=owner;
		this.type=type;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id) 
    {
    	try
    	{
	    	int rowsAffected=0;
	    	
			// type is used as an index into SongDatabaseFragment.songList to get the playlist
			// name. rowsAffected counts only the userplaylist rows, so the toast depends on
			// whether the playlist row existed, not on its songs.
			rowsAffected=SongDatabaseFragment.database.delete("userplaylist","playlistname=?",new String[]{SongDatabaseFragment.songList.get(type).toString()});
			// Song rows are deleted even when no playlist row matched.
			SongDatabaseFragment.database.delete("userplaylistsongs","playlistname=?",new String[]{SongDatabaseFragment.songList.get(type).toString()});
			
			if(rowsAffected>0)
			{
				Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.delplaylistsuccess),Toast.LENGTH_SHORT).show();
				
				// The reload runs only after a real deletion.
				new PlaylistLoadTask().execute();
			}
			else
				Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
			
			// Skipped if anything above throws; the empty catch hides the failure.
			dialog.dismiss();
    	}
    	catch(Exception e){}
    }
}
