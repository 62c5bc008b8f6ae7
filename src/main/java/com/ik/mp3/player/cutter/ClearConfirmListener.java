/*
 * Click handler for the clear item in a category's options menu. It builds a confirmation alert
 * whose positive button runs ClearConfirmedListener with the stored category type, and whose
 * negative button only dismisses the alert. It then closes the menu dialog it was given.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class ClearConfirmListener implements View.OnClickListener
{
	SongOptionsClickListener2 owner;
	private final Dialog dialog;
	private final int type;
	
	ClearConfirmListener(SongOptionsClickListener2 owner, Dialog dialog, int type)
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
		       .setPositiveButton(owner.owner.fragment.getResources().getString(R.string.clearplaylist), new ClearConfirmedListener(this,type))
		       .setNegativeButton(owner.owner.fragment.getResources().getString(R.string.cancel), new ClearCancelListener2(this));
		AlertDialog alert = builder.create();
		// This later call on the built alert overrides the builder's setCancelable(false), so the
		// back key can still close the confirmation.
		alert.setCancelable(true);
		alert.show();
		
		// The menu dialog is closed only after the alert is shown; the alert stays on screen on
		// its own.
		dialog.dismiss();
    }
}
