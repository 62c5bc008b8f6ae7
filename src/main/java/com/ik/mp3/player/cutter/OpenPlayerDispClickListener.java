/*
 * Opens PlayerDispPage from an intent built on the application context, and a failure to start it
 * is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class OpenPlayerDispClickListener implements View.OnClickListener {

    private PlayerMainActivity activity;

    OpenPlayerDispClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent(activity.getApplicationContext(), PlayerDispPage.class));
        } catch (Exception ignored) {
        }
    }
}
