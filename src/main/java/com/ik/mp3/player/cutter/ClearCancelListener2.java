/*
 * Negative-button handler for the clear-playlist confirmation; it only dismisses the dialog and
 * ignores any exception that dismissal throws.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class ClearCancelListener2 implements DialogInterface.OnClickListener 
{
	ClearCancelListener2(ClearConfirmListener owner)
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
