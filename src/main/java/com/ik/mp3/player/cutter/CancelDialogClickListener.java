/*
 * Closes the delete confirmation when its cancel button is pressed. The constructor argument is
 * ignored, and a failure to dismiss is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    CancelDialogClickListener(DeleteConfirmClickListener deleteConfirm) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            dialogInterface.dismiss();
        }
        catch (Exception e) {
            return;
        }
    }
}
