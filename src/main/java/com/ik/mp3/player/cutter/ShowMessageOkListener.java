/*
 * Dialog button handler that only shows a short confirm_action_performed toast, using the
 * application context; it leaves the dialog and the pressed button untouched.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ShowMessageOkListener implements DialogInterface.OnClickListener {
    private mp3CutterActivity activity;

    ShowMessageOkListener(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Toast.makeText(activity.getApplicationContext(),
            activity.getResources().getString(R.string.confirm_action_performed), Toast.LENGTH_SHORT).show();
     }		
}
