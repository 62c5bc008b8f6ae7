/*
 * Closes the player page's slide-out menu when the page is tapped, but only while the menu is
 * open. State 1 means open and state 0 means closed. Any exception is ignored.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    HidePanelClickListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (this.page.menuOpenState == 1) {
                this.page.menuOpenState = 0;
                this.page.menuLayout.setVisibility(View.GONE);
                this.page.menuLayout.startAnimation(this.page.slideOutAnim);
            }
        } catch (Exception e) {
        }
    }
}
