/*
 * Posted by CutSaveThread when saving fails; it shows the message under the WriteError tag. In the
 * no-space case the exception is null, so showError receives null.
 */
package com.ik.mp3.player.cutter;

final class WriteErrorNotifier implements Runnable {
    private final CharSequence message;
    private final Exception error;
    private CutSaveThread owner;

    WriteErrorNotifier(CutSaveThread owner, CharSequence message, Exception error) {
        this.owner = owner;
        this.message = message;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            mp3CutterActivity.showError(owner.activity, "WriteError", message, error);
        } catch (Exception ignored) { }
    }
}
