/*
 * Handles the delete entry of the menu dialog that ItemLongClickListener opens. It builds a
 * confirmation alert whose positive button runs DeleteConfirmOkListener for the same item and
 * whose negative button runs DismissListener. The alert is shown before the menu dialog is
 * dismissed, and parent is package-visible because DeleteConfirmOkListener reaches the adapter
 * through it.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteConfirmListener
    implements android.view.View.OnClickListener
{

    ItemLongClickListener parent;
    private final Dialog dialog;
    private final ListItem item;

    DeleteConfirmListener(ItemLongClickListener itemlongclicklistener, Dialog dialog, ListItem listitem)
    {
        parent = itemlongclicklistener;
        this.dialog = dialog;
        item = listitem;
    }

    public final void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
        builder.setTitle(parent.adapter.fragment.getResources().getString(R.string.delete_title));
        AlertDialog alertdialog = builder.setMessage(parent.adapter.fragment.getResources().getString(R.string.delete_question)).setCancelable(false).setPositiveButton(parent.adapter.fragment.getResources().getString(R.string.delete_title), new DeleteConfirmOkListener(this, item)).setNegativeButton(parent.adapter.fragment.getResources().getString(R.string.delete_cancel), new DismissListener(this)).create();
        // Replaces the builder's setCancelable(false), so the back key can close the alert without
        // either button's listener running.
        alertdialog.setCancelable(true);
        alertdialog.show();
        dialog.dismiss();
    }
}
