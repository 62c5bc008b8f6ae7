package com.ik.mp3.player.cutter;

/**
 * Callbacks for marker events.
 */
public interface WaveformMarkerListener {

    public void onMarkersChanged();

    public void onMarkerSelected(MarkerView marker);

    public void onMarkerDragged(MarkerView marker, float pixels);

    /**
     * Nudge and step report whole numbers, while drag reports fractional pixels.
     */
    public void onMarkerNudged(MarkerView marker, int pixels);

    public void onMarkerReleased(MarkerView marker);

    public void onMarkerStepped(MarkerView marker, int step);

    public void onScrollChanged(float offset);

}
