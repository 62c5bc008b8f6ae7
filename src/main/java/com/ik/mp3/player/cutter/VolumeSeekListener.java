/*
 * Turns seek bar progress into a music stream volume index by dividing it by 6, capping the result
 * at 15, and applying it with no flags, so no system volume UI appears. Both user and programmatic
 * changes apply, because fromUser is not checked. The constructor argument is ignored, the
 * touch-tracking callbacks do nothing, and any exception is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

	/* METHODS */

	// Constructor
	VolumeSeekListener(PlayerDispPage playerDispPage) {
	}

	// Maps every 6 steps of progress to one music stream volume step, capped at 15
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		try {
			// Integer division maps each block of six progress values to one step: 0 to 5 give 0,
			// 47 gives 7, and 90 to 95 give 15.
			int number = progress / 6;
			switch (number) {
			case 0:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				break;
			case 1:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
				break;
			case 2:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
				break;
			case 3:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
				break;
			case 4:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
				break;
			case 5:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
				break;
			case 6:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
				break;
			case 7:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
				break;
			case 8:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
				break;
			case 9:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
				break;
			case 10:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
				break;
			case 11:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 11, 0);
				break;
			case 12:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
				break;
			case 13:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 13, 0);
				break;
			case 14:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
				break;
			case 15:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
				break;
			// A quotient of 16, from progress 96 to 101, is held at the same index as 15.
			case 16:
				PlayerDispPage.audioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
				break;
			// Progress of 102 or more gives a quotient above 16, so the volume stays where it was.
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
