package com.ik.mp3.player.cutter;

import android.view.View;

final class HidePanelClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    HidePanelClickListener(PlayerDispPage page2) {
        this.page = page2;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Acts only while the panel is open (menuState 1), so extra taps do nothing.
            if (this.page.menuState == 1) {
                this.page.menuState = 0;
                this.page.menuPanel.setVisibility(8);
                this.page.menuPanel.startAnimation(this.page.hideAnimation);
            }
        } catch (Exception e) {
        }
    }
}
