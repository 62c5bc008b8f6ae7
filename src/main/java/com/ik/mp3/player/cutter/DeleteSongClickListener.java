/*
 * Replaces the song options dialog with a delete confirmation alert. Its delete button runs
 * ConfirmDeleteClickListener for this song and its cancel button runs CancelDialogClickListener2.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteSongClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;

	SongOptionsClickListener owner;
	DeleteSongClickListener(SongOptionsClickListener owner, Dialog dialog, ListItem song) {
		this.owner = owner;
		this.dialog = dialog;
		this.song = song;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			AlertDialog.Builder mainBuild = new AlertDialog.Builder(owner.adapter.display);
			mainBuild.setTitle(owner.adapter.display.getResources().getString(R.string.delete));
			// setCancelable(false) on the builder is overridden by setCancelable(true) on the
			// created alert, so back still closes it.
			mainBuild.setMessage(owner.adapter.display.getResources().getString(R.string.delete_title)).setCancelable(false)
			.setPositiveButton(owner.adapter.display.getResources().getString(R.string.delete),new ConfirmDeleteClickListener(this, song))
			.setNegativeButton(owner.adapter.display.getResources().getString(R.string.cancel), new CancelDialogClickListener2(this));
			AlertDialog alertDialog = mainBuild.create();
			alertDialog.setCancelable(true);
			alertDialog.show();
			// The options dialog is closed right after the alert is shown; the alert does not
			// depend on it.
			dialog.dismiss();		
		}
		catch (Exception e){}

	}

}
