package com.ik.mp3.player.cutter;

import android.content.SharedPreferences;

/**
 * The cutter's player setting: whether MediaPlayer.seekTo lands where asked, as an earlier seek
 * test stored it ("seek_test_result"); true when nothing was stored.
 */
final class SettingsLoader {
	private SettingsLoader() {
	}

	static boolean load(SharedPreferences prefs) {
		return prefs.getBoolean("seek_test_result", true);
	}
}
