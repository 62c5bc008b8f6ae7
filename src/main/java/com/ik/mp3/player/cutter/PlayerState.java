/*
 * Static playback fields; the class initializer sets mode to 0.
 */
package com.ik.mp3.player.cutter;

import android.media.MediaPlayer;

public final class PlayerState {
	static int lastPosition;
	static int mode;

	static {
		new MediaPlayer();
		mode = 0;
	}
}
