/*
 * Opens the equalizer screen from the player page's slide-out menu, then marks the menu closed and
 * slides it out of view. Any exception along the way is caught and ignored.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class EqualizerClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    EqualizerClickListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.page.startActivity(new Intent(this.page, EqualizerClass.class));
            // State 0 means closed, so HidePanelClickListener will not try to close the menu
            // again.
            this.page.menuOpenState = 0;
            this.page.menuLayout.startAnimation(this.page.slideOutAnim);
            this.page.menuLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
