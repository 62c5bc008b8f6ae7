package com.ik.mp3.player.cutter;

/**
 * Shows the read error for an exception thrown during decoding, and the exception in errorText. It
 * runs on the handler's thread.
 */
final class DecodeErrorNotifier implements Runnable {
    private final Exception error;
    private DecodeThread owner;

    DecodeErrorNotifier(DecodeThread owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            owner.activity.errorText.setText(error.toString());
            mp3CutterActivity.showError(owner.activity, "ReadError", owner.activity.getResources().getText(R.string.read_error), error);
        } catch (Exception ignored) { }
    }
}
