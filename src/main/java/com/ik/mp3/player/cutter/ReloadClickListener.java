package com.ik.mp3.player.cutter;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    ReloadClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Same order as ResetClickListener: the waveform's zoomOut() (one level coarser) first, then
     * copy the view's positions into the activity with offsetGoal equal to offset, then refresh.
     */
    @Override
    public final void onClick(View view) {
        try {
            this.activity.waveformView.zoomOut();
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
