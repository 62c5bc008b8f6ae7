/*
 * Click handler that ignores the clicked view and calls resetPanel with the activity's own
 * resetView field.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class ResetClickListener2 implements View.OnClickListener {
    private mp3CutterActivity activity;

    ResetClickListener2(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }
    
	@Override
	public final void onClick(final View v) {
        activity.resetPanel(activity.resetView);
    }
}
