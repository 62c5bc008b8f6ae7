/*
 * Media scanner client. Once connected it asks the dialog's scanner to scan the TrimmedTones
 * folder, and it disconnects when a completed scan reports that same path.
 */
package com.ik.mp3.player.cutter;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	private SaveNameClickListener saveNameClickListener;

	MediaScanListener(final SaveNameClickListener saveNameClickListener) {
		this.saveNameClickListener = saveNameClickListener;
	}

	@Override
	public final void onMediaScannerConnected() {
		this.saveNameClickListener.dialog.scanner
				.scanFile(Environment.getExternalStorageDirectory()
						+ "/kingMp3Player/TrimmedTones", (String) null);
	}

	@Override
	public final void onScanCompleted(final String path, final Uri uri) {
		// Completions for any other path leave the connection open.
		if (path.equals(Environment.getExternalStorageDirectory()
				+ "/kingMp3Player/TrimmedTones")) {
			this.saveNameClickListener.dialog.scanner.disconnect();
		}
	}
}
