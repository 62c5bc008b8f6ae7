/*
 * Enters search mode on the playlist screen: it sets searchActive to 1, swaps the normal header
 * for the search header, forces the soft keyboard open and focuses the search box.
 */
package com.ik.mp3.player.cutter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowSearchListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    ShowSearchListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.searchActive = 1;
        activity.normalHeader.setVisibility(View.GONE);
        activity.searchHeader.setVisibility(View.VISIBLE);
        activity.inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        activity.searchBox.requestFocus();
    }
}
