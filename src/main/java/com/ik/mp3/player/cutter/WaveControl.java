package com.ik.mp3.player.cutter;

public interface WaveControl {
	void play();

	void pause();

	/**
	 * Takes a fling velocity, not a position.
	 */
	void scrollTo(float velocity);

	void setLeftMarker(float position);

	void setRightMarker(float position);
}
