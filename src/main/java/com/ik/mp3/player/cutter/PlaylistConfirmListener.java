/*
 * Click handler attached to the add-to item of a user playlist's options menu. It shows a
 * confirmation alert, using the clear-playlist title and message strings, whose positive button
 * runs PlaylistConfirmedListener with the stored type and whose negative button only dismisses. It
 * then closes the menu dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class PlaylistConfirmListener implements View.OnClickListener
{
	SongOptionsClickListener2 owner;
	private final Dialog dialog;
	private final int type;
	
	PlaylistConfirmListener(SongOptionsClickListener2 owner, Dialog dialog, int type)
	{
		this.owner=owner;
		this.dialog=dialog;
		this.type=type;
	}
	
	@Override
    public final void onClick(View view)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.context);
    	builder.setTitle(owner.owner.fragment.getResources().getString(R.string.clearplaylist));
		builder.setMessage(owner.owner.fragment.getResources().getString(R.string.clearplaylistconfirm)).setCancelable(false)
		       .setPositiveButton(owner.owner.fragment.getResources().getString(R.string.clearplaylist), new PlaylistConfirmedListener(this,type))
		       .setNegativeButton(owner.owner.fragment.getResources().getString(R.string.cancel), new PlaylistCancelListener(this));
		AlertDialog alert = builder.create();
		// This overrides the builder's setCancelable(false), so the back key can close the alert.
		alert.setCancelable(true);
		alert.show();
		
		// The menu is closed after the alert has been shown; the alert stays on screen on its own.
		dialog.dismiss();
    }
}
