/*
 * Negative-button handler for the playlist-delete confirmation; it dismisses the alert and ignores
 * any exception from dismissal.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class PlaylistDismissListener implements DialogInterface.OnClickListener 
{
	PlaylistDismissListener(DeleteConfirmClickListener3 owner)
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
