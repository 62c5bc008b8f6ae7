/*
 * Leaves search mode: resets searchMode to 0, swaps the two search layouts, empties the box and
 * hides the keyboard, and any failure silently skips the steps after it.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;

    ClearSearchClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.searchMode = 0;
            activity.searchBarLayout.setVisibility(View.VISIBLE);
            activity.searchHideLayout.setVisibility(View.GONE);
            activity.searchBox.setText("");
            // The keyboard is hidden using the search box's own window token.
            activity.inputManager.hideSoftInputFromWindow(activity.searchBox.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }
}
