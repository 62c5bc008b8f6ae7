/*
 * Sends an error report off the calling thread. run() passes the stored message and exception,
 * with a fixed report address, to the activity's sendErrorReport and ignores any exception that
 * call throws.
 */
package com.ik.mp3.player.cutter;

final class ErrorReportThread extends Thread
{
    private final Exception error;
    private final CharSequence message;
    private mp3CutterActivity activity;

    ErrorReportThread(mp3CutterActivity activity, CharSequence message, Exception error) {
        super();
        this.activity = activity;
        this.message = message;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            this.activity.sendErrorReport("http://errors.example/err", this.message, this.error);
        }
        catch (Exception ex) {}
    }
}
