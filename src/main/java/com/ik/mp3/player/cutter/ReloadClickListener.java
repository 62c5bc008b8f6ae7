package com.ik.mp3.player.cutter;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    ReloadClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    /**
     * Same order as reset: reload() first, then copy the view's positions into the activity with
     * offsetGoal equal to offset, then refresh.
     */
    @Override
    public final void onClick(View view) {
        try {
            this.activity.waveformView.reload();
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
