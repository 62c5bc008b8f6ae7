package com.ik.mp3.player.cutter;

/**
 * Callbacks for marker events.
 */
public interface WaveformMarkerListener {

    public void onMarkerKeyUp();

    public void onMarkerTouchEnd(MarkerView marker);

    public void onMarkerDragged(MarkerView marker, float pixels);

    /**
     * Left and right report whole numbers, while drag reports fractional pixels.
     */
    public void onMarkerLeft(MarkerView marker, int pixels);

    public void onMarkerFocus(MarkerView marker);

    public void onMarkerRight(MarkerView marker, int pixels);

    public void onMarkerTouchStart(float x);

}
