/*
 * Opens a second dialog asking the user to confirm clearing a list, then closes the dialog that
 * was clicked. The confirm button passes mode to ClearConfirmOkListener, which picks the table to
 * clear; the cancel button goes to ClearCancelListener.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class ClearConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
	private final int mode;
    SongLongClickListener2 owner;
	
    ClearConfirmClickListener(SongLongClickListener2 owner, final Dialog someDialog, final int someInt) {
        this.owner = owner;
        dialog = someDialog;
		mode = someInt;
    }
    
	@Override
	public final void onClick(final View v) {
        final AlertDialog.Builder clearDialogBuilder = new AlertDialog.Builder(owner.adapter.context);
        clearDialogBuilder.setTitle(owner.adapter.fragment.getResources().getString(R.string.menu_clear_list));
        clearDialogBuilder.setMessage(owner.adapter.fragment.getResources().getString(R.string.play_list_clear_songs))
		  .setCancelable(false)
		  .setPositiveButton(owner.adapter.fragment.getResources().getString(R.string.menu_clear_list),
				  new ClearConfirmOkListener(this, mode))
		  .setNegativeButton(owner.adapter.fragment.getResources().getString(R.string.cancel),
				  new ClearCancelListener(this));
        final AlertDialog clearDialog = clearDialogBuilder.create();
        // This call wins over the builder's setCancelable(false), so the back key can still close
        // the confirmation.
        clearDialog.setCancelable(true);
        clearDialog.show();
        // The clicked menu dialog is dismissed only after the confirmation is shown.
        dialog.dismiss();
	}
}
