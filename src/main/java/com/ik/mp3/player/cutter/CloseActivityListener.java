/*
 * Closes the playlistSongsDisp screen it was built with by calling finish on that activity when
 * the bound view is clicked.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    CloseActivityListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
