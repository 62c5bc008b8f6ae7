package com.ik.mp3.player.cutter;

/**
 * Marks the end marker visible, then sets secondaryView's alpha back to 255. An exception from
 * either step is dropped.
 */
final class SecondaryFadeRunnable implements Runnable {
    private mp3CutterActivity activity;

	SecondaryFadeRunnable(final mp3CutterActivity someActivity) {
		activity = someActivity;
	}
    
	@Override
	public final void run() {
        try {
            mp3CutterActivity.setEndVisible(activity, true);
            activity.secondaryView.setAlpha(255);
        } catch (Exception ignored) { }
	}
}
