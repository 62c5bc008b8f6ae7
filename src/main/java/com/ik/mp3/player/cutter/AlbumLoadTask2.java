/*
 * Turns the paths in SongListFragment.songPaths into a folder list with song counts, working off
 * the UI thread and then updating ArtistsFragment on it. doInBackground fills albumNames with each
 * distinct parent-folder name in first-seen order, and songCounts with the count for the name at
 * the same index. onPostExecute reads both lists by that shared index to build one ListItem per
 * folder, so it relies on doInBackground having run first, as AsyncTask guarantees.
 */
package com.ik.mp3.player.cutter;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

/**
 * Background task that groups SongListFragment.songPaths by parent folder and shows each folder with
 * its song count in ArtistsFragment's list.
 */
public final class AlbumLoadTask2 extends AsyncTask {

	// Collects the parent folder of every song path and counts the songs in each folder
	protected final Object doInBackground(Object... params) {
		try {
			ArtistsFragment.albumNames.clear();
			ArtistsFragment.songCounts.clear();
			ArtistsFragment.songFileNames.clear();
			ArtistsFragment.artistNames.clear();

			for (int n = 0; n < SongListFragment.songPaths.size(); n++) {

				// Example: "/sdcard/Music/a.mp3" splits into "", "sdcard", "Music", "a.mp3", so
				// index length - 2 picks "Music". A path with no slash splits into one part, so
				// index -1 throws and the inner catch skips that path.
				String[] pathArray = SongListFragment.songPaths.get(n).split("/");
				try {
					if (!ArtistsFragment.albumNames.contains(pathArray[pathArray.length - 2]))
						ArtistsFragment.albumNames.add(pathArray[pathArray.length - 2]);
				} catch (Exception e) {
				}
			}

			for (int n = 0; n < ArtistsFragment.albumNames.size(); n++) {
				int count = 0;
				for (int m = 0; m < SongListFragment.songPaths.size(); m++) {
					String[] pathArray = SongListFragment.songPaths.get(m).split("/");
					if (pathArray.length > 1 && ArtistsFragment.albumNames.get(n).equals(pathArray[pathArray.length - 2]))
						count++;
				}
				ArtistsFragment.songCounts.add(count);
			}

		} catch (Exception e) {
		}

		return null;
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			ArtistsFragment.progressBar.setVisibility(View.GONE);
			ArtistsFragment.songAdapter.clear();

			for (int n = 0; n < ArtistsFragment.albumNames.size(); n++) {
				ArtistsFragment.songs.add(new ListItem(ArtistsFragment.albumNames.get(n), "" + ArtistsFragment.songCounts.get(n)));
			}

			ArtistsFragment.listView.setVisibility(View.VISIBLE);
			ArtistsFragment.listView.setAdapter(ArtistsFragment.songAdapter);
		} catch (Exception e) {
		}
	}

	public AlbumLoadTask2() {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ArtistsFragment.context.getContentResolver();
	}
}
