package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/* This is the onClick Listener for the menu item Delete. In this function we show a dialog box asking the
   user to confirm whether the file is to be deleted or not. If the user selects the OK button, then
   ConfirmDeleteClickListener2 is called, and if he selects the cancel button, then CancelDialogClickListener3 is called.
 */

final class DeleteSongClickListener2 implements View.OnClickListener {
	/**
	 * Left package-visible so the confirm listener can reach the adapter through
	 * owner.owner.owner.
	 */
	SongLongClickListener owner;

	private final Dialog menuDialog;
	private final ListItem song;

	DeleteSongClickListener2(SongLongClickListener owner, Dialog menuDialog, ListItem song) {
		this.owner = owner;
		this.menuDialog = menuDialog;
		this.song = song;
	}

	public final void onClick(View view) {
		try {
			// The builder is not cancelable, but alert.setCancelable(true) below overrides that,
			// so back still closes the dialog.
			AlertDialog.Builder deleteConfirmation = new AlertDialog.Builder(this.owner.owner.display);
			deleteConfirmation.setTitle(owner.owner.display.getResources().getString(R.string.delete_title));
			deleteConfirmation
					.setMessage(owner.owner.display.getResources().getString(R.string.delete_question))
					.setCancelable(false)
					.setPositiveButton(owner.owner.display
							.getResources().getString(R.string.delete_title), new ConfirmDeleteClickListener2(this, song))
					.setNegativeButton(owner.owner.display.getResources().getString(R.string.delete_cancel),
							new CancelDialogClickListener3(this)); // final OK and
																	// cancel
																	// buttons
			AlertDialog alert = deleteConfirmation.create();
			alert.setCancelable(true);
			alert.show();
			// The menu closes as soon as the confirmation shows. The song travels on to
			// ConfirmDeleteClickListener2.
			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
		}
	}
}
