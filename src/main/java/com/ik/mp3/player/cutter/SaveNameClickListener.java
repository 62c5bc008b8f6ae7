/*
 * Save-button handler for NameRingtoneDialog. It sends the typed name back through the dialog's
 * reply Message tagged with type 3, closes the dialog, then opens a MediaScannerConnection backed
 * by MediaScanListener and connects it.
 */
package com.ik.mp3.player.cutter;

import android.media.MediaScannerConnection;
import android.view.View;

final class SaveNameClickListener implements View.OnClickListener
{
	NameRingtoneDialog dialog;
	
	SaveNameClickListener(NameRingtoneDialog dialog)
	{
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) 
	{
		try
		{
			// getText returns the field's Editable, so the receiver gets that object rather than a
			// String.
			dialog.replyMessage.obj=dialog.nameInput.getText();
			// 3 is the ringtone type (see NameRingtoneDialog.typeName)
			dialog.replyMessage.arg1=3;
			// Sent before dismiss, so the receiver gets the name even if closing the dialog fails.
			dialog.replyMessage.sendToTarget();
			
			dialog.dismiss();
			// The connection is stored on the dialog's scanner field.
			dialog.scanner=new MediaScannerConnection(dialog.context, new MediaScanListener(this));
			dialog.scanner.connect();
		}
		catch(Exception e){}
	}
}
