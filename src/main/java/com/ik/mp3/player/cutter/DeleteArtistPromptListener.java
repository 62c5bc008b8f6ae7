/*
 * Turns the menu's Delete choice into a confirmation alert: Delete runs DeleteArtistListener for
 * this item and Cancel runs CancelDialogListener. The menu dialog is closed as soon as the alert
 * is shown.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteArtistPromptListener
		implements
		View.OnClickListener {
	private final ListItem song;
	SongMenuClickListener parentListener;
	private final Dialog dialog;
	DeleteArtistPromptListener (SongMenuClickListener listener, Dialog menuDialog, ListItem item) {
		parentListener = listener;
		dialog = menuDialog;
		song = item;
	}
	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentListener.adapter.context);
		 
		// Set Dialog Title
		builder.setTitle(parentListener.adapter.fragment.getResources().getString(R.string.delete_artist));
 
		// Set Dialog Message
		builder.setMessage(parentListener.adapter.fragment.getResources().getString(R.string.delete_artist_prompt))
 
		// Positive button
		.setCancelable(false).setPositiveButton(parentListener.adapter.fragment.getResources().getString(R.string.delete_artist), new DeleteArtistListener(this, song))
 
		// Negative Button
		.setNegativeButton(parentListener.adapter.fragment.getResources().getString(R.string.cancel_Delete), new CancelDialogListener(this));
		// Show Alert Message
		AlertDialog alert = builder.create();
		// This overrides the builder's setCancelable(false), so the back key can close the alert.
		alert.setCancelable(true);
		alert.show();
		dialog.dismiss();
	}
}
