/*
 * Shows a confirmation before a playlist is deleted, then closes the dialog that was clicked. It
 * reuses the clear-list title and message strings. The confirm button passes mode to
 * PlaylistDeleteListener, and cancel goes to PlaylistDismissListener.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteConfirmClickListener3 implements View.OnClickListener {
    private final Dialog dialog;
	private final int mode;
    SongLongClickListener2 owner;
	
    DeleteConfirmClickListener3(SongLongClickListener2 owner, final Dialog someDialog, final int someInt) {
        this.owner = owner;
        dialog = someDialog;
		mode = someInt;
    }
	
	@Override
	public final void onClick(final View v) {
        final AlertDialog.Builder delDialogBuilder = new AlertDialog.Builder(owner.adapter.context);
        delDialogBuilder.setTitle(owner.adapter.fragment.getResources().getString(R.string.menu_clear_list));
        delDialogBuilder.setMessage(owner.adapter.fragment.getResources().getString(R.string.play_list_clear_songs))
		  .setCancelable(false)
		  .setPositiveButton(owner.adapter.fragment.getResources().getString(R.string.menu_clear_list),
				  new PlaylistDeleteListener(this, mode))
		  .setNegativeButton(owner.adapter.fragment.getResources().getString(R.string.cancel),
				  new PlaylistDismissListener(this));
        final AlertDialog delDialog = delDialogBuilder.create();
        // This call wins over the builder's setCancelable(false), so the back key can still close
        // the confirmation.
        delDialog.setCancelable(true);
        delDialog.show();
        // The clicked dialog is dismissed after show, so only the confirmation remains on screen.
        dialog.dismiss();
	}
}
