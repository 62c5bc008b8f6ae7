/*
 * Dialog button handler that calls the activity's showErrorDialog with the message and exception
 * it was built with. It ignores which button was pressed.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class ErrorRetryClickListener implements DialogInterface.OnClickListener {
    private final CharSequence message;
    private final Exception error;
    private mp3CutterActivity activity;

    ErrorRetryClickListener(final mp3CutterActivity someActivity, CharSequence text, Exception someException) {
        activity = someActivity;
        message = text;
        error = someException;
    }
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
        activity.showErrorDialog(message, error);
    }
}
