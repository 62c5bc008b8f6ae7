/*
 * Runs when the user confirms clearing a category. It empties the table picked by type, or, for a
 * user playlist, deletes that playlist's song rows. It then toasts either a success message or "no
 * changes", depending on the number of rows deleted.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearConfirmedListener implements DialogInterface.OnClickListener
{
	private ClearConfirmListener owner;
	private final int type;
	
	ClearConfirmedListener(ClearConfirmListener owner, int type)
	{
		this.owner=owner;
		this.type=type;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {
    	int rowsAffected=0;
    	
    	try
    	{
    		// Types 0 to 2 name fixed tables; any other value is treated as an index into
    		// SongDatabaseFragment.songList that gives a user playlist's name.
    		switch(type)
    		{
    			case 0: //recentlyplayed
    				// A null where clause makes SQLiteDatabase.delete remove every row and return
    				// the count, so an already empty table yields 0 and the "no changes" toast.
    				rowsAffected=SongDatabaseFragment.database.delete("recentlyplayed",null,null);
    				if(rowsAffected>0)
    				{
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.recentcleared),Toast.LENGTH_SHORT).show();
    				}
    				else
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
    				break;
    			case 1: //mostplayed
    				rowsAffected=SongDatabaseFragment.database.delete("mostplayed",null,null);
    				if(rowsAffected>0)
    				{
    					// The plural string is formatted with a quantity and argument of 1,
    					// whatever rowsAffected is.
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getQuantityString(R.plurals.songdelcount,1,(Integer)(1)),Toast.LENGTH_SHORT).show();
    				}
    				else
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
    				break;
    			case 2: //favourites
    				rowsAffected=SongDatabaseFragment.database.delete("favourites",null,null);
    				if(rowsAffected>0)
    				{
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getQuantityString(R.plurals.songdelcount,1,(Integer)(1)),Toast.LENGTH_SHORT).show();
    				}
    				else
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
    				break;
    			default: //userplaylistsongs
    				// Only rows whose playlistname equals songList.get(type) are deleted; the
    				// userplaylist row naming the playlist itself is left in place.
    				rowsAffected=SongDatabaseFragment.database.delete("userplaylistsongs","playlistname=?",new String[]{SongDatabaseFragment.songList.get(type).toString()});
    				if(rowsAffected>0)
    				{
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.recentcleared),Toast.LENGTH_SHORT).show();
    				}
    				else
    					Toast.makeText(owner.owner.owner.context,owner.owner.owner.fragment.getResources().getString(R.string.nochanges),Toast.LENGTH_SHORT).show();
    				break;
    		}
    		
    		// Reached only if the delete and toast succeed; the empty catch below hides any
    		// failure, including a type beyond the end of songList.
    		dialog.dismiss();
    	}
    	catch(Exception e){}
    }
}
