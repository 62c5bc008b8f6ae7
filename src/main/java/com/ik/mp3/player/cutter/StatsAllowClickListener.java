/*
 * Dialog button handler that stores 2 under stats_server_allowed, then either finishes the
 * activity or calls proceed, depending on the exit flag given at construction.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class StatsAllowClickListener implements DialogInterface.OnClickListener {
    private final SharedPreferences prefs;
    private final boolean exit;
    private mp3CutterActivity activity;

    StatsAllowClickListener(final mp3CutterActivity someActivity, SharedPreferences prefs, boolean exit) {
        activity = someActivity;
        this.prefs = prefs;
        this.exit = exit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("stats_server_allowed", 2);
		// commit writes synchronously, so the value is saved before finish or proceed runs.
		editor.commit();
		if (exit) activity.finish();
		else activity.proceed();
 	}
}
