package com.ik.mp3.player.cutter;

import com.soundfile.ProgressListener;

/**
 * Progress callback during decoding. It moves the progress dialog and passes the activity's
 * keepLoading flag back to SoundFile.
 */
final class SeekProgressListener implements ProgressListener {
    private mp3CutterActivity activity;

    SeekProgressListener(final mp3CutterActivity someActivity) {
        activity = someActivity;
    }

    @Override
    public final boolean reportProgress(final double fractionComplete) {
         long now = System.currentTimeMillis();
         // update the progress dialog at most every 100 ms
         if (now - activity.lastProgressUpdate > 100) {
             // With max 100 and fraction 0.37 the bar is set to 37.
             activity.progressDialog.setProgress(
                     (int) (activity.progressDialog.getMax() * fractionComplete));
             activity.lastProgressUpdate = now;
         }
         // Returned on every call, including calls that skip the dialog update.
         return activity.keepLoading;
    }
}
