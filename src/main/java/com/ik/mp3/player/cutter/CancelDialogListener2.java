/*
 * Dialog button handler that only dismisses the dialog it was pressed in, and ignores any
 * exception the dismiss throws.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	CancelDialogListener2(final ConfirmDeleteListener2 confirmdeleteListener2) {
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		try {
			dialogInterface.dismiss();
		} catch (Exception ex) {
		}
	}
}
