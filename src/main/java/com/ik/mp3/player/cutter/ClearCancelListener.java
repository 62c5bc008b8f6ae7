/*
 * Negative-button handler for the clear-list confirmation that only dismisses that dialog; its
 * constructor keeps nothing from the listener it receives.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
    ClearCancelListener(ClearConfirmClickListener clearConfirmClickListener) {}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			dialog.dismiss();
		} catch (Exception ignored) { }
    }
}
