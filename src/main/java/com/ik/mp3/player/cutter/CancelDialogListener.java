/*
 * Dismisses the confirmation alert when Cancel is pressed; the parent listener passed in is not
 * kept.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDialogListener
		implements
		DialogInterface.OnClickListener {
	CancelDialogListener(DeleteArtistPromptListener parentListener) {
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			dialogInterface.dismiss();
		} catch (Exception e) {
		}
	}
}
