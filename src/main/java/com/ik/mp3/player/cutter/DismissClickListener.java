/*
 * View click handler that dismisses the dialog it was built with and ignores any exception.
 * OptionsHandler attaches it to the rename dialog's cancel button.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    DismissClickListener(OptionsHandler optionsHandler, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        }
        catch (Exception ex) {}
    }
}
