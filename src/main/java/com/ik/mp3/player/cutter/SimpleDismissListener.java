/*
 * Negative-button handler for the delete-song confirmation; it only dismisses the alert and
 * ignores any exception from dismissal.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class SimpleDismissListener implements DialogInterface.OnClickListener 
{
	SimpleDismissListener(SongMenuDeleteClickListener owner)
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
