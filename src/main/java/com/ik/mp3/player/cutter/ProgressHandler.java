package com.ik.mp3.player.cutter;

import android.os.Handler;
import android.os.Message;

/**
 * Each message's obj must be a CharSequence. arg1 is stored as progressValue before the text is
 * applied.
 */
final class ProgressHandler extends Handler {
    private mp3CutterActivity activity;

    ProgressHandler(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void handleMessage(final Message response) {
        CharSequence sofar = (CharSequence) response.obj;
        activity.progressValue = response.arg1;
        mp3CutterActivity.setProgressMessage(activity, sofar);
    }
}
