/*
 * Closes the delete confirmation alert when its cancel button is pressed, leaving the song as it
 * was.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDialogClickListener2 implements DialogInterface.OnClickListener {

	CancelDialogClickListener2(DeleteSongClickListener deleteSongClick) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try
		{
			dialog.dismiss();
		}
		catch(Exception e){

		}
	}
}
