package com.ik.mp3.player.cutter;

import android.view.View;

final class ResetClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    ResetClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions are read back only after reset(), so the activity copies the view's new start,
     * end, max and offset before buttons and display refresh.
     */
    @Override
    public final void onClick(View view) {
        try {
            this.activity.waveformView.reset();
            this.activity.startPos = this.activity.waveformView.getStart();
            this.activity.endPos = this.activity.waveformView.getEnd();
            this.activity.maxPos = this.activity.waveformView.getMaxPos();
            this.activity.offset = this.activity.waveformView.getOffset();
            this.activity.offsetGoal = this.activity.offset;
            this.activity.refreshButtons();
            this.activity.updateDisplay();
        }
        catch (Exception ex) {}
    }
}
