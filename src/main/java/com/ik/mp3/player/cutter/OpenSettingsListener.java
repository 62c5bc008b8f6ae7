/*
 * Opens the settings activity and then closes the bottom bar, setting menuVisible to 0 and playing
 * hideAnimation before hiding it.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class OpenSettingsListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    OpenSettingsListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, settings.class));
        activity.menuVisible = 0;
        activity.bottomBar.startAnimation(activity.hideAnimation);
        activity.bottomBar.setVisibility(View.GONE);
    }
}
