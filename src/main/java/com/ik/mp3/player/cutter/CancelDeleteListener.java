/*
 * Dismisses the delete-confirmation dialog when its cancel button is pressed, swallowing any
 * exception from dismiss; the constructor argument is not kept.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener{
    CancelDeleteListener(DeleteSongListener deleteSongListener) {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
