/*
 * While playback runs, a tap jumps 5 seconds ahead but never past playEndMillis. When playback is
 * stopped, the tap moves focus to the end marker instead.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener
{
    private mp3CutterActivity activity;

    ForwardClickListener(mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.isPlaying) {
            int position = this.activity.player.getCurrentPosition() + 5000;
            // Clamp example: at 58000 ms with playEndMillis 60000, the target 63000 becomes 60000,
            // so seeking never passes the selection end.
            if (position > this.activity.playEndMillis) {
                position = this.activity.playEndMillis;
            }
            this.activity.player.seekTo(position);
        }
        else {
            this.activity.endMarker.requestFocus();
            this.activity.focusMarker(this.activity.endMarker);
        }
    }
}
