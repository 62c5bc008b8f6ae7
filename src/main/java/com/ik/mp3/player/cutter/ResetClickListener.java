package com.ik.mp3.player.cutter;

import android.view.View;

final class ResetClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    ResetClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions are read back only after the waveform's zoomIn() (one level finer), so the
     * activity copies the view's new start, end, max and offset before buttons and display refresh.
     */
    @Override
    public final void onClick(View view) {
        try {
            this.activity.waveformView.zoomIn();
            this.activity.startPixel = this.activity.waveformView.getSelectionStart();
            this.activity.endPixel = this.activity.waveformView.getSelectionEnd();
            this.activity.maxPos = this.activity.waveformView.getLevelSampleCount();
            this.activity.offset = this.activity.waveformView.getScrollOffset();
            this.activity.offsetGoal = this.activity.offset;
            this.activity.refreshButtons();
            this.activity.updateDisplay();
        }
        catch (Exception ex) {}
    }
}
