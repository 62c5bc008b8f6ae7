/*
 * Dismisses the two dialogs it is built with, in order; NewPlaylistDialogListener2 passes the name
 * dialog and the song options dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogsListener implements OnClickListener {
	private final Dialog dialog;
	private final Dialog pickerDialog;

	DismissDialogsListener(NewPlaylistDialogListener2 parentListener,Dialog dialog, Dialog pickerDialog) {
		this.dialog = dialog;
		this.pickerDialog = pickerDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		pickerDialog.dismiss();
	}
}
