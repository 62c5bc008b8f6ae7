package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

/* if the cancel dialog is opened, this is the onClick Listener - simply close the cancel dialog
   */

final class CancelDialogClickListener3 implements DialogInterface.OnClickListener {
	/**
	 * The delete listener argument is ignored because only dismissal is needed.
	 */
	CancelDialogClickListener3(DeleteSongClickListener2 deleteSongClickListener2) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
			return;
		} catch (Exception e) {
		}
	}
}
