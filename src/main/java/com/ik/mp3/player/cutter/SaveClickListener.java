package com.ik.mp3.player.cutter;

import android.os.Message;
import android.view.View;

/**
 * Stops playback and asks for the saved clip's name; the dialog answers through ProgressHandler.
 */
final class SaveClickListener implements View.OnClickListener {
	private mp3CutterActivity activity;

	SaveClickListener(final mp3CutterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (activity.isPlaying) {
			activity.onPlaybackComplete();
		}
		// The file name without its extension is the base of the proposed name.
		String name = activity.audioFile.getName();
		if (name.lastIndexOf('.') > 0) {
			name = name.substring(0, name.lastIndexOf('.'));
		}
		Message reply = Message.obtain(new ProgressHandler(activity));
		new NameRingtoneDialog(activity, activity.getResources(), name, reply).show();
	}
}
