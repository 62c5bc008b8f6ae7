package com.ik.mp3.player.cutter;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    CloseActivityListener(playlistSongsDisp activity2) {
        activity = activity2;
    }
    
    @Override
    public final void onClick(View v) {
        // Finishes only this playlist screen.
        activity.finish();
    }
}
