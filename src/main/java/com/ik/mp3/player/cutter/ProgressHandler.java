package com.ik.mp3.player.cutter;

import android.os.Handler;
import android.os.Message;

/**
 * Each message's obj must be a CharSequence, the new file's title. arg1 is stored as newFileKind
 * before saveRingtone is called with that title.
 */
final class ProgressHandler extends Handler {
    private mp3CutterActivity activity;

    ProgressHandler(final mp3CutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        CharSequence title = (CharSequence) message.obj;
        activity.newFileKind = message.arg1;
        mp3CutterActivity.saveRingtone(activity, title);
    }
}
