/*
 * Gesture listener that forwards a fling's horizontal velocity to the waveform view's listener and
 * reports the fling as handled. Vertical velocity is ignored.
 */
package com.ik.mp3.player.cutter;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WaveFlingListener extends GestureDetector.SimpleOnGestureListener {
	private wave waveView;

	WaveFlingListener(wave waveView) {
		this.waveView = waveView;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		this.waveView.waveListener.waveformFling(velocityX);
		return true;
	}
}
