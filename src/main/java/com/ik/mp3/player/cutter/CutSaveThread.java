/*
 * Background worker that writes the chosen range of the loaded sound to a file, then decodes that
 * file again, and reports back through the activity's handler. A failure posts a
 * WriteErrorNotifier and a success posts a SaveCompleteRunnable. In both cases this thread
 * dismisses the progress dialog first.
 */
package com.ik.mp3.player.cutter;

import com.soundfile.ProgressListener;
import com.soundfile.SoundFile;

import java.io.File;

final class CutSaveThread extends Thread {
    private final int start;
	private final int end;
	private final CharSequence title;
	private final String path;
	mp3CutterActivity activity;
    private final int kind;

    CutSaveThread(mp3CutterActivity activity, String path, int start, int end, CharSequence title, int kind) {
		this.activity = activity;
        this.path = path;
		this.start = start;
		this.end = end;
		this.title = title;
        this.kind = kind;
	}
    
	@Override
	public final void run() {
        final File outFile = new File(path);
        try {
            // The third argument is a length, not an end: start 100 and end 350 write 250 units
            // beginning at 100.
            activity.soundFile.writeFile(outFile, start, end-start);
            final ProgressListener progressListener = new CancelProgressListener(this);
            // The decoded result is not kept; only an exception while reading the new file back
            // matters, because it sends the run to the error path.
            SoundFile.create(path, progressListener);
        } catch (final Exception e) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                try  {
                    activity.progressDialog.dismiss();
                } catch (Exception ignored) { }
            }
            final CharSequence errorMessage;
            final Exception finalError;
            // An exact match on this message picks no_space_error and passes a null exception. Any
            // other failure shows write_error and keeps the exception.
            if ("No space left on device".equals(e.getMessage())) {
                errorMessage = activity.getResources().getText(R.string.no_space_error);
                finalError = null;
            } else {
                errorMessage = activity.getResources().getText(R.string.write_error);
                finalError = e;
            }
            final WriteErrorNotifier writeErrorNotifier = new WriteErrorNotifier(this, errorMessage, finalError);
            activity.handler.post(writeErrorNotifier);
            return;
        }

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try  {
                activity.progressDialog.dismiss();
            } catch (Exception ignored) { }
        }

        final SaveCompleteRunnable saveCompleteRunnable = new SaveCompleteRunnable(this, title, path, outFile, kind);
        activity.handler.post(saveCompleteRunnable);
    }
}
