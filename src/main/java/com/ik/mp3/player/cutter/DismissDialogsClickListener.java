/*
 * Closes two dialogs with one click. CreatePlaylistClickListener uses it for Cancel, passing the
 * new-playlist dialog and the dialog beneath it.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;

final class DismissDialogsClickListener implements View.OnClickListener {
	 private final Dialog firstDialog;
	 private final Dialog secondDialog;

	 DismissDialogsClickListener(CreatePlaylistClickListener owner, 
	 Dialog firstDialog,Dialog secondDialog) {
	
		 this.firstDialog = firstDialog;
		 this.secondDialog = secondDialog;
	 }

	 public final void onClick(View view) {
	 this.firstDialog.dismiss();
	 this.secondDialog.dismiss();
	 }
}
