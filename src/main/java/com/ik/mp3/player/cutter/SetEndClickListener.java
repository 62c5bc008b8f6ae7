/*
 * While playing, marks the current playback point as the selection end. The player position plus
 * playOffsetMillis is converted to a waveform pixel, the display is updated and onEndPositionSet
 * is notified. A tap while stopped does nothing.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class SetEndClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    SetEndClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.activity.isPlaying) {
                this.activity.endPixel = this.activity.waveformView.millisToPixels(this.activity.player.getCurrentPosition() + this.activity.playOffsetMillis);
                this.activity.updateDisplay();
                this.activity.onEndPositionSet();
            }
        }
        catch (Exception ex) {}
    }
}
