/*
 * Dialog button handler that only dismisses the dialog it is called for. Any exception thrown by
 * dismiss() is caught and ignored.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    CancelClickListener(OptionsHandler optionsHandler) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        try {
            dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
