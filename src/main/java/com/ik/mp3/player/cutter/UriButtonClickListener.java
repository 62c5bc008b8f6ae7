/*
 * Click handler on the saved-tone screen that reads afterSavingRingtone's three checkboxes, writes
 * the stored Uri as the system default for each ticked one, and then confirms with a toast.
 */
package com.ik.mp3.player.cutter;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Sets the saved sound as the default for each ticked type: checkBox1 ringtone, checkBox2
 * notification, checkBox3 alarm.
 */
final class UriButtonClickListener implements View.OnClickListener {
	private afterSavingRingtone activity;
	/**
	 * Uri of the saved sound, fixed at construction; the same value is written for every default
	 * type.
	 */
	private final Uri ringtoneUri;

	UriButtonClickListener(final afterSavingRingtone activity, final Uri ringtoneUri) {
		this.activity = activity;
		this.ringtoneUri = ringtoneUri;
	}

	@Override
	public final void onClick(final View view) {
		// The three checks are independent, so ticking all boxes sets ringtone, notification and
		// alarm to the same sound.
		if (this.activity.firstCheckBox.isChecked()) {
			// These calls are not inside a try, so an exception from writing a system default ends
			// the click before the remaining types and the toast.
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_RINGTONE, this.ringtoneUri);
		}
		if (this.activity.secondCheckBox.isChecked()) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_NOTIFICATION, this.ringtoneUri);
		}
		if (this.activity.thirdCheckBox.isChecked()) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_ALARM, this.ringtoneUri);
		}
		// Shown whenever the calls above return, including when no box is ticked.
		Toast.makeText(this.activity.getApplicationContext(),
				this.activity.getResources().getString(R.string.set_ringtone_success), Toast.LENGTH_SHORT).show();
	}
}
