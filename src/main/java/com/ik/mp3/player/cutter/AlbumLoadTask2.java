package com.ik.mp3.player.cutter;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

/**
 * Background task that groups PlaylistState2.songPaths by parent folder and shows each folder with
 * its song count in AlbumStore's list.
 */
public final class AlbumLoadTask2 extends AsyncTask {

	// Collects the parent folder of every song path and counts the songs in each folder
	protected final Object doInBackground(Object... params) {
		try {
			AlbumStore.albumNames.clear();
			AlbumStore.songCounts.clear();
			AlbumStore.songFileNames.clear();
			AlbumStore.artistNames.clear();

			for (int n = 0; n < PlaylistState2.songPaths.size(); n++) {

				// The folder is the second-to-last path segment, so "/sdcard/Music/a.mp3" gives
				// "Music". A path without a slash throws here and is skipped.
				String[] pathArray = ((String) PlaylistState2.songPaths.get(n)).split("/");
				try {
					if (!AlbumStore.albumNames.contains(pathArray[pathArray.length - 2]))
						AlbumStore.albumNames.add(pathArray[pathArray.length - 2]);
				} catch (Exception e) {
				}
			}

			// songCounts is filled in the same order as albumNames, so index n of both lists
			// describes the same folder.
			for (int n = 0; n < AlbumStore.albumNames.size(); n++) {
				int count = 0;
				for (int m = 0; m < PlaylistState2.songPaths.size(); m++) {
					String[] pathArray = ((String) PlaylistState2.songPaths.get(m)).split("/");
					if (AlbumStore.albumNames.get(n).equals(pathArray[pathArray.length - 2]))
						count++;
				}
				AlbumStore.songCounts.add(count);
			}

		} catch (Exception e) {
		}

		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			AlbumStore.progressBar.setVisibility(View.GONE);
			AlbumStore.songAdapter.clear();

			for (int n = 0; n < AlbumStore.albumNames.size(); n++) {
				// This relies on songCounts being index-aligned with albumNames.
				AlbumStore.songs.add(new ListItem((String) AlbumStore.albumNames.get(n), "" + AlbumStore.songCounts.get(n)));
			}

			AlbumStore.listView.setVisibility(View.VISIBLE);
			AlbumStore.listView.setAdapter(AlbumStore.songAdapter);
		} catch (Exception e) {
		}
	}

	public AlbumLoadTask2() {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		AlbumStore.context.getContentResolver();
	}
}
