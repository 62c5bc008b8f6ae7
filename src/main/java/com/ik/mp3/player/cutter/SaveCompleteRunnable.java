package com.ik.mp3.player.cutter;

import java.io.File;

/**
 * Hands the saved file's title, path, File and kind to onSaveComplete on the handler's thread.
 * Exceptions from it are dropped.
 */
final class SaveCompleteRunnable implements Runnable {
    private final CharSequence title;
    private final String path;
    private final File outFile;
    private final int kind;
    private CutSaveThread owner;

    SaveCompleteRunnable(CutSaveThread owner, CharSequence title, String path, File outFile, int kind) {
        this.owner = owner;
        this.title = title;
        this.path = path;
        this.outFile = outFile;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            mp3CutterActivity.onSaveComplete(owner.activity, title, path, outFile, kind);
        } catch (Exception ignored) { }
    }
}
