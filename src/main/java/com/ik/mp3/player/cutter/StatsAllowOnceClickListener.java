/*
 * Dialog button handler that stores 1 under stats_server_allowed, and also under
 * err_server_allowed when exit is set, then commits and finishes the activity.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class StatsAllowOnceClickListener implements DialogInterface.OnClickListener {
    private final SharedPreferences prefs;
    private final boolean exit;
    private mp3CutterActivity activity;

    StatsAllowOnceClickListener(final mp3CutterActivity someActivity, SharedPreferences prefs, boolean exit) {
        activity = someActivity;
        this.prefs = prefs;
        this.exit = exit;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("stats_server_allowed", 1);
		if (exit) editor.putInt("err_server_allowed", 1);
		editor.commit();
		// Here exit only decides whether the extra key is written; the activity is finished either
		// way.
		activity.finish();
 	}
}
