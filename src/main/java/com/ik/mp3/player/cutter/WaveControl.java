/*
 * Callbacks a waveform view sends for touch start, move and end, fling and redraw.
 */
package com.ik.mp3.player.cutter;

public interface WaveControl {
	void waveformTouchEnd();

	void waveformDraw();

	void waveformFling(float velocity);

	void waveformTouchStart(float x);

	void waveformTouchMove(float x);
}
