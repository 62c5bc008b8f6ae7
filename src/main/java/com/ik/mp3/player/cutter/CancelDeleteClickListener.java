/*
 * Closes the delete confirmation when its negative button is pressed; the constructor argument is
 * ignored.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener
{

	CancelDeleteClickListener(DeleteConfirmClickListener2 deleteConfirmClickListener2)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		try
		{
			dialog.dismiss();
		}
		catch (Exception exception)
		{

		}

	}
}
