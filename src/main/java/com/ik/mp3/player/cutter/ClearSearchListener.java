/*
 * Leaves search mode on the playlist screen: it sets searchActive to 0, swaps the search header
 * for the normal header, empties the search box and hides the soft keyboard.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ClearSearchListener implements View.OnClickListener{
    private playlistSongsDisp activity;
    
    ClearSearchListener(playlistSongsDisp activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.searchActive = 0;
        activity.normalHeader.setVisibility(View.VISIBLE);
        activity.searchHeader.setVisibility(View.GONE);
        activity.searchBox.setText("");
        activity.inputManager.hideSoftInputFromWindow(activity.searchBox.getWindowToken(), 0);
    }
}
