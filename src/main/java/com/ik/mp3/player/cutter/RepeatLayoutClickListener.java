/*
 * Click handler on the main player screen that switches it into search mode, swaps the two search
 * layouts and raises the keyboard on the search box.
 */
package com.ik.mp3.player.cutter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RepeatLayoutClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;

    RepeatLayoutClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the search bar; ClearSearchClickListener closes it again.
        try {
            // searchMode 1 flags the activity as searching.
            activity.searchMode = 1;
            activity.searchBarLayout.setVisibility(View.GONE);
            activity.searchHideLayout.setVisibility(View.VISIBLE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; focus then goes to
            // the search box so typing lands there.
            activity.inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            activity.searchBox.requestFocus();
        } catch (Exception ignored) {
        }
    }
}
