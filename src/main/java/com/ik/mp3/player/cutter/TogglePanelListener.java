/*
 * Toggles the bottom bar, with menuVisible 0 meaning hidden and 1 meaning shown. Showing makes the
 * bar visible before starting showAnimation, so the animation has a visible view. Hiding starts
 * hideAnimation and then sets the bar to GONE.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class TogglePanelListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    TogglePanelListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.menuVisible == 0) {
            activity.menuVisible = 1;
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bottomBar.startAnimation(activity.showAnimation);
        } else {
            activity.menuVisible = 0;
            activity.bottomBar.startAnimation(activity.hideAnimation);
            activity.bottomBar.setVisibility(View.GONE);
        }
    }
}
