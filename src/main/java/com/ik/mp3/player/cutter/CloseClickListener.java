/*
 * Closes the player page by finishing its activity whenever the view this listener is attached to
 * is clicked.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private PlayerDispPage page;

    CloseClickListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        this.page.finish();
    }
}
