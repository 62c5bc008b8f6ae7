/*
 * Negative-button handler for the playlist-delete confirmation; it only dismisses the alert and
 * ignores any exception thrown by dismissal.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class PlaylistCancelListener implements DialogInterface.OnClickListener 
{
	PlaylistCancelListener(PlaylistConfirmListener owner)
	{
	}

	@Override
    public final void onClick(DialogInterface dialog, int id) 
	{
		try
    	{
    		dialog.dismiss();
    	}
    	catch(Exception e){}
    }
}
