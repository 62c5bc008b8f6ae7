/*
 * Dialog button handler that shows a short confirm_action_performed toast through the application
 * context; it ignores both the dialog argument and the button index.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ShowMessageClickListener implements DialogInterface.OnClickListener {
    private mp3CutterActivity activity;

    ShowMessageClickListener(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.confirm_action_performed), Toast.LENGTH_SHORT).show();
    }
}
