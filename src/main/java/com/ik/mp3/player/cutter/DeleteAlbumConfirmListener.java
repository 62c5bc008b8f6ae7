/*
 * Handles the delete entry of the menu dialog that ItemClickListener opens. It builds a
 * confirmation alert whose positive button runs DeleteAlbumOkListener for the same item and whose
 * negative button runs DismissAlbumListener. The alert is shown before the menu dialog is
 * dismissed, and parent is package-visible because DeleteAlbumOkListener reaches the adapter
 * through it.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteAlbumConfirmListener
    implements android.view.View.OnClickListener
{

    ItemClickListener parent;
    private final Dialog dialog;
    private final ListItem item;

    DeleteAlbumConfirmListener(ItemClickListener itemclicklistener, Dialog dialog, ListItem listitem)
    {
        parent = itemclicklistener;
        this.dialog = dialog;
        item = listitem;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
        builder.setTitle(parent.adapter.fragment.getResources().getString(R.string.delete_title));
        AlertDialog alertdialog = builder.setMessage(parent.adapter.fragment.getResources().getString(R.string.delete_question)).setCancelable(false).setPositiveButton(parent.adapter.fragment.getResources().getString(R.string.delete_title), new DeleteAlbumOkListener(this, item)).setNegativeButton(parent.adapter.fragment.getResources().getString(R.string.delete_cancel), new DismissAlbumListener(this)).create();
        // This overrides the builder's setCancelable(false), so the back key can close the alert
        // without either button running.
        alertdialog.setCancelable(true);
        alertdialog.show();
        dialog.dismiss();
    }
}
