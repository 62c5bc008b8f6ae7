/*
 * Hides the bottom bar when menuVisible is 1, resetting the flag to 0; when the bar is already
 * hidden, a click does nothing and replays no animation.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class HidePanelListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    HidePanelListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.menuVisible == 1) {
            activity.menuVisible = 0;
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomBar.startAnimation(activity.hideAnimation);
        }
    }
}
