/*
 * Background thread that makes one postRequest call to the activity's stats endpoint with both
 * extra arguments null; any exception is dropped.
 */
package com.ik.mp3.player.cutter;

final class StatsUploadThread extends Thread {
    private mp3CutterActivity activity;

    StatsUploadThread(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void run() {
		try {
			activity.postRequest("http://stats.example/add", null, null);
		} catch (Exception ignored) { }
	}
}
