/*
 * Handles the delete option of a song's options dialog by opening a confirmation AlertDialog. Its
 * positive button runs ConfirmDeleteListener, which does the actual removal, and its negative
 * button runs CancelDeleteListener. The options dialog is dismissed once the confirmation is
 * shown.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteSongListener implements View.OnClickListener{
    private final ListItem item;
    private final Dialog dialog;
    /**
     * Kept package-visible because ConfirmDeleteListener reads owner.adapter through it.
     */
    SongOptionsListener2 owner;
    
    DeleteSongListener(SongOptionsListener2 owner, Dialog dialog, ListItem item) {
        this.owner = owner;
        this.dialog = dialog;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            // owner.adapter.context is the Context for the dialog; its strings come from
            // owner.adapter.host.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.adapter.context);
            builder.setTitle(this.owner.adapter.fragment.getResources().getString(R.string.str_del));
            builder.setMessage(this.owner.adapter.fragment.getResources().getString(R.string.str_suredel))
                    .setCancelable(false)
                    .setPositiveButton(this.owner.adapter.fragment.getResources().getString(R.string.str_del),
                    new ConfirmDeleteListener(this,
                            item))
                    .setNegativeButton(this.owner.adapter.fragment.getResources().getString(R.string.str_cancel),
                    new CancelDeleteListener(this));
            AlertDialog alert = builder.create();
            // This overrides the builder's setCancelable(false), so back or an outside touch can
            // still close the confirmation.
            alert.setCancelable(true);
            alert.show();
            // Closes the options dialog only after the confirmation is on screen; an earlier
            // exception leaves it open.
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
