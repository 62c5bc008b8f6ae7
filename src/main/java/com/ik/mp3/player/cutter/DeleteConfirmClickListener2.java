/*
 * When the delete entry of the artist menu is tapped, shows a confirmation alert whose positive
 * button runs DeleteArtistClickListener and whose negative button runs CancelDeleteClickListener,
 * then closes the menu dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteConfirmClickListener2 implements View.OnClickListener
{
	ArtistLongClickListener listener;
	private final Dialog dialog;
	private final ListItem artist;

	DeleteConfirmClickListener2(ArtistLongClickListener listener, Dialog dialog, ListItem item)
	{
		this.listener = listener;
		this.dialog = dialog;
		this.artist = item;
	}

	@Override
	public final void onClick(View v)
	{
		/* confirmation for deletion */
		final AlertDialog.Builder builder = new AlertDialog.Builder(listener.adapter.context);

		builder.setTitle(listener.adapter.fragment.getResources().getString(R.string.delete));
		builder.setMessage(listener.adapter.fragment.getResources().getString(R.string.are_you_sure)).setCancelable(false).setPositiveButton(listener.adapter.fragment.getResources().getString(R.string.delete), new DeleteArtistClickListener(this, artist)).setNegativeButton(listener.adapter.fragment.getResources().getString(R.string.cancel), new CancelDeleteClickListener(this));

		final AlertDialog alert = builder.create();
		// This overrides the builder's setCancelable(false), so back or an outside tap can still
		// close the alert without either button.
		alert.setCancelable(true);
		alert.show();
		/* dismiss dialog */
		dialog.dismiss();
	}
}
