/*
 * While playing, moves the selection start to the playback point by converting the player position
 * plus playOffsetMillis to a waveform pixel and redrawing. Unlike the end button it calls no
 * follow-up hook, and taps while stopped are ignored.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class SetStartClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    SetStartClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.activity.isPlaying) {
                this.activity.startPixel = this.activity.waveformView.millisToPixels(this.activity.player.getCurrentPosition() + this.activity.playOffsetMillis);
                this.activity.updateDisplay();
            }
        }
        catch (Exception ex) {}
    }
}
