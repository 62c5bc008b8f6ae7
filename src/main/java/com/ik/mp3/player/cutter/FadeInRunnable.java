package com.ik.mp3.player.cutter;

/**
 * Marks the start marker visible, then sets primaryView's alpha to 255. An exception from either step is dropped.
 */
final class FadeInRunnable implements Runnable {
    private mp3CutterActivity activity;

    FadeInRunnable(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void run() {
        try {
            mp3CutterActivity.setStartVisible(activity, true);
            activity.primaryView.setAlpha(255);
        } catch (Exception ignored) { }
    }
}
