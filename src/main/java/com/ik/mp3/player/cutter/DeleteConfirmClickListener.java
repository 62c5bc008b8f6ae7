/*
 * Replaces the options dialog with a yes/no confirmation. The positive button runs
 * DeleteAlbumClickListener for this album, and the negative button closes the confirmation.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
    AlbumOptionsClickListener parent;
    private final Dialog dialog;
    private final ListItem album;

    DeleteConfirmClickListener(AlbumOptionsClickListener parent, Dialog dialog, ListItem album) {
        this.parent = parent;
        this.dialog = dialog;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.adapter.context);
        builder.setTitle(this.parent.adapter.fragment.getResources().getString(R.string.delete_title));
        // The builder is made non-cancelable, but the later setCancelable(true) on the built
        // dialog wins, so Back can still close it.
        builder.setMessage(this.parent.adapter.fragment.getResources().getString(R.string.delete_question)).setCancelable(false).setPositiveButton(this.parent.adapter.fragment.getResources().getString(R.string.delete_title), new DeleteAlbumClickListener(this, album)).setNegativeButton(this.parent.adapter.fragment.getResources().getString(R.string.delete_cancel), new CancelDialogClickListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The options dialog is closed only after the confirmation is shown.
        this.dialog.dismiss();
    }
}
