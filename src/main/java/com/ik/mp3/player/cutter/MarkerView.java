package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Focusable waveform marker that passes key presses and touches to its WaveformMarkerListener.
 */
public class MarkerView extends ImageView {
    private WaveformMarkerListener listener;
    private int keyRepeatCount;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        this.keyRepeatCount = 0;
        this.listener = null;
    }

    public final void setListener(WaveformMarkerListener l) {
        this.listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (this.listener != null) {
                WaveformMarkerListener markerListener = this.listener;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && this.listener != null) {
            this.listener.onMarkerReleased(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        this.keyRepeatCount++;
        // Step size grows while the key is held down
        int i = (int) Math.sqrt((double) ((this.keyRepeatCount / 2) + 1));
        // Counts 1, 6 and 16 give steps 1, 2 and 3 (sqrt of 1, 4 and 9).
        if (this.listener != null) {
            switch (keyCode) {
                // 21 and 22 are DPAD left and right. 23, DPAD center, is consumed with no action.
                case 21:
                    this.listener.onMarkerNudged(this, i);
                    return true;
                case 22:
                    this.listener.onMarkerStepped(this, i);
                    return true;
                case 23:
                    WaveformMarkerListener waveformMarkerListener = this.listener;
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing a key resets the step size to 1 and reports the new marker positions.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            this.listener.onMarkersChanged();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Actions 0, 1 and 2 are down, up and move. With no listener the call throws and is
            // caught. Returning true keeps the rest of the gesture coming here.
            switch (event.getAction()) {
                case 0:
                    requestFocus();
                    this.listener.onScrollChanged(event.getRawX());
                    break;
                case 1:
                    this.listener.onMarkerSelected(this);
                    break;
                case 2:
                    this.listener.onMarkerDragged(this, event.getRawX());
                    break;
            }
        } catch (Exception e) {
        }
        return true;
    }
}
