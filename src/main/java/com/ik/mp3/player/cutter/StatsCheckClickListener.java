/*
 * Dialog button handler that rewrites stats_server_check and then finishes the activity.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class StatsCheckClickListener implements DialogInterface.OnClickListener {
    private final SharedPreferences prefs;
    private final boolean exit;
    private mp3CutterActivity activity;

    StatsCheckClickListener(final mp3CutterActivity someActivity, SharedPreferences prefs, boolean exit) {
        activity = someActivity;
        this.prefs = prefs;
        this.exit = exit;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int check = prefs.getInt("stats_server_check", 2);
		int successCount = prefs.getInt("success_count", 0);
		SharedPreferences.Editor editor = prefs.edit();
		// With exit set, success_count is copied in, so a success_count of 5 makes
		// stats_server_check 5, or 0 if success_count is missing. Without exit, the current value
		// is written back, or 2 if the key is missing.
		if (exit)
			editor.putInt("stats_server_check", successCount);
		else
			editor.putInt("stats_server_check", check);
		editor.commit();
		activity.finish();
 	}
}
