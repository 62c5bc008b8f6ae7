/*
 * Sets one ringtone Uri as the system default for each sound type whose checkbox on selectfolder
 * is ticked, then shows a success toast.
 */
package com.ik.mp3.player.cutter;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class SetDefaultRingtoneListener implements View.OnClickListener {
	private selectfolder activity;
	private final Uri ringtoneUri;

	SetDefaultRingtoneListener(final selectfolder activity, final Uri ringtoneUri) {
		this.activity = activity;
		this.ringtoneUri = ringtoneUri;
	}

	@Override
	public final void onClick(final View view) {
		// checkBoxThree maps to alarm, checkBoxTwo to notification and checkBoxOne to ringtone.
		// The toast still shows when no box is ticked.
		if (this.activity.checkBoxThree.isChecked()) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_ALARM, this.ringtoneUri);
		}
		if (this.activity.checkBoxTwo.isChecked()) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_NOTIFICATION, this.ringtoneUri);
		}
		if (this.activity.checkBoxOne.isChecked()) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_RINGTONE, this.ringtoneUri);
		}
		Toast.makeText(this.activity.getApplicationContext(),
				this.activity.getResources().getString(R.string.set_ringtone_success), Toast.LENGTH_SHORT)
				.show();
	}
}
