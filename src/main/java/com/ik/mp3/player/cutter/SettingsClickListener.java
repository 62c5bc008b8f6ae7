/*
 * Opens the settings screen from the player page's slide-out menu, then marks the menu closed with
 * state 0 and slides it out of view. Any exception is caught and ignored.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    SettingsClickListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.page.startActivity(new Intent(this.page, settings.class));
            // State 0 means closed, so HidePanelClickListener will not try to close it again.
            this.page.menuOpenState = 0;
            this.page.menuLayout.startAnimation(this.page.slideOutAnim);
            this.page.menuLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
