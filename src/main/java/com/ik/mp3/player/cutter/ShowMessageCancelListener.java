/*
 * Dialog button handler whose only effect is a short confirm_action_performed toast shown with the
 * application context; it uses neither the dialog nor the pressed button.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ShowMessageCancelListener implements DialogInterface.OnClickListener {
    private mp3CutterActivity activity;

    ShowMessageCancelListener(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.confirm_action_performed), Toast.LENGTH_SHORT).show();
     }
}
