/*
 * Loads the activity's audio file into activity.soundFile on a background thread and feeds decode
 * progress to the given listener. Each outcome dismisses the progress dialog first, then posts
 * work to activity.handler. That work is UnsupportedExtensionNotifier when create returns null,
 * DecodeErrorNotifier when it throws, and DecodeDoneRunnable on success.
 */
package com.ik.mp3.player.cutter;

import com.soundfile.ProgressListener;
import com.soundfile.SoundFile;

final class DecodeThread extends Thread {
	mp3CutterActivity activity;
	private final ProgressListener progressListener;

	DecodeThread(mp3CutterActivity activity, ProgressListener progressListener) {
		this.activity = activity;
        this.progressListener = progressListener;
	}

	@Override
	public final void run() {
        try {
            try {
                activity.soundFile = SoundFile.create(activity.audioFile.getAbsolutePath(), progressListener);
                // A null result is treated as an unsupported format, so the message is built from
                // the file name.
                if (activity.soundFile == null) {
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        try  {
                            activity.progressDialog.dismiss();
                        } catch (Exception ignored) { }
                    }
                    final CharSequence errorMessage;
                    // The name is lowercased and split on dots. For song.MP3 this gives [song,
                    // mp3], so the message is bad_extension_error plus " mp3". A name with no dot
                    // gives one part and shows no_extension_error.
                    final String [] components = activity.audioFile.getName().toLowerCase().split("\\.");
                    if (components.length < 2) {
                        errorMessage = activity.getResources().getString(R.string.no_extension_error);
                    } else {
                        errorMessage = activity.getResources().getString(R.string.bad_extension_error) + " " +
                                components[components.length - 1];
                    }
                    final UnsupportedExtensionNotifier notifier = new UnsupportedExtensionNotifier(this, (String) errorMessage);
                    activity.handler.post(notifier);
                    return;
                }
            } catch (final Exception | OutOfMemoryError error) {
                // An OutOfMemoryError is wrapped in a new Exception so that DecodeErrorNotifier,
                // which takes an Exception, can show it.
                final Exception e = error instanceof Exception ? (Exception) error : new Exception(error);
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    try  {
                        activity.progressDialog.dismiss();
                    } catch (Exception ignored) { }
                }
                e.printStackTrace();
                final DecodeErrorNotifier errorNotifier = new DecodeErrorNotifier(this, e);
                activity.handler.post(errorNotifier);
                return;
            }

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                try  {
                    activity.progressDialog.dismiss();
                } catch (Exception ignored) { }
            }
            // With keepLoading set, the decode-done step runs on the handler. With it clear, the
            // activity is closed instead.
            if (activity.keepLoading) {
                final DecodeDoneRunnable decodeDoneRunnable = new DecodeDoneRunnable(this);
                activity.handler.post(decodeDoneRunnable);
            } else {
                activity.finish();
            }
        } catch  (Exception e) {
            e.printStackTrace();
        } catch (final OutOfMemoryError ignored) { }
	}
}
