/*
 * Click handler that dismisses the dialog passed to its constructor; NewPlaylistDialogListener3
 * uses it for the new-playlist dialog's cancel button.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener3 implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelListener3 ( NewPlaylistDialogListener3 host, Dialog dialog ) { this.dialog = dialog; }

     @Override
     public final void onClick ( View view ) {
        	this.dialog.dismiss();
    }
}
