package com.ik.mp3.player.cutter;

import android.os.Handler;
import android.os.Message;

/**
 * Each message's obj must be a CharSequence. arg1 is stored as newFileKind before the text is
 * applied.
 */
final class ProgressHandler extends Handler {
    private mp3CutterActivity activity;

    ProgressHandler(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        CharSequence title = (CharSequence) message.obj;
        activity.newFileKind = message.arg1;
        mp3CutterActivity.saveRingtone(activity, title);
    }
}
