/*
 * Provides a focusable image used as a waveform marker and forwards its key and touch input to a
 * WaveformMarkerListener. D-pad left and right move the marker by a step that grows the longer a
 * key is held, because keyRepeatCount rises on every key-down and resets on key-up. Touch-down
 * takes focus and starts a drag, moves report raw screen X, and touch-up ends the drag.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MarkerView extends ImageView {
    private WaveformMarkerListener listener;
    /**
     * Counts onKeyDown calls since the last key release and drives the step size.
     */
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
            // Tells the listener which marker gained focus. Losing focus is not reported.
            this.listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        this.keyRepeatCount++;
        // Step size grows while the key is held down
        int step = (int) Math.sqrt((double) ((this.keyRepeatCount / 2) + 1));
        // The step is floor(sqrt(count/2 + 1)) with integer division: counts 1–5 give 1, 6–15 give
        // 2, 16–29 give 3, and 30 gives 4.
        if (this.listener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    this.listener.onMarkerLeft(this, step);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.listener.onMarkerRight(this, step);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Center is consumed with no action, so the default handling does not run.
                    return true;
            }
        }
        // Other keys, or any key when there is no listener, go to the default ImageView handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key resets the count, so the next press starts again at step 1.
        this.keyRepeatCount = 0;
        if (this.listener != null) {
            this.listener.onMarkerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // With no listener the call throws and is caught. Returning true keeps the rest of the
            // gesture coming here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    requestFocus();
                    this.listener.onMarkerTouchStart(event.getRawX());
                    break;
                case MotionEvent.ACTION_UP:
                    this.listener.onMarkerTouchEnd(this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.listener.onMarkerDragged(this, event.getRawX());
                    break;
            }
        } catch (Exception e) {
        }
        return true;
    }
}
