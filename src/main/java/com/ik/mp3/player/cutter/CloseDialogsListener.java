/*
 * Cancel action of the new-playlist form: a click dismisses the form and then the second dialog it
 * was given, which NewPlaylistDialogListener supplies as the song options menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class CloseDialogsListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Dialog parentDialog;

    /**
     * The first argument is accepted but not stored.
     */
    CloseDialogsListener(NewPlaylistDialogListener newPlaylistDialogListener, Dialog dialog, Dialog parentDialog) {
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        this.parentDialog.dismiss();
    }
}
