/*
 * Mirror of the forward button. While playing, a tap jumps 5 seconds back but never before
 * playStartMillis; when stopped, the tap focuses the start marker.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class RewindClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    RewindClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.isPlaying) {
            int position = this.activity.player.getCurrentPosition() - 5000;
            // Example: at 3000 ms with playStartMillis 1000, 3000 - 5000 = -2000 is raised to
            // 1000, which keeps playback inside the selection.
            if (position < this.activity.playStartMillis) {
                position = this.activity.playStartMillis;
            }
            this.activity.player.seekTo(position);
        }
        else {
            this.activity.startMarker.requestFocus();
            this.activity.focusMarker(this.activity.startMarker);
        }
    }
}
