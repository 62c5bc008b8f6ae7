/*
 * Opens a chooser for an email compose intent to the feedback address with a fixed subject. If
 * starting it fails, the exception is only printed.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SendFeedbackListener implements View.OnClickListener {
	private settings activity;

	SendFeedbackListener(final settings activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		try {
			final Intent intent = new Intent("android.intent.action.SENDTO",
					Uri.fromParts("mailto", "feedback@player.example",
							(String) null));
			intent.putExtra("android.intent.extra.SUBJECT", "Feedback Mp3 Player");
			this.activity.startActivity(Intent.createChooser(intent, "Send Feedback"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
