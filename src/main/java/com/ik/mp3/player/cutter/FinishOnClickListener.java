/*
 * Dialog button handler that finishes the cutter activity whichever button was pressed; it does
 * not touch the dialog itself.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    private mp3CutterActivity activity;

	FinishOnClickListener(final mp3CutterActivity someActivity) {
		activity = someActivity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
