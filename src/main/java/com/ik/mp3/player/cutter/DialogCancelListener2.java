/*
 * Dismisses the given dialog on click; it serves as the cancel button of the new-playlist input
 * dialog, and the owner argument is not kept.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener2 implements View.OnClickListener{
    private final Dialog dialog;
    
    DialogCancelListener2(PlaylistOpenListener owner, Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
