/*
 * Background loader for the device's audio list. doInBackground refills SongListFragment's
 * parallel lists from the MediaStore. onPostExecute turns the titles into list items, marks the
 * last played song while playback runs, and shows the list. It needs SongListFragment.context and
 * the lists, which onCreate sets up before onCreateView starts this task.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

public final class LoadSongsTask2 extends AsyncTask {
	private ContentResolver resolver;
	private Uri audioUri;

	public LoadSongsTask2() {
		this.audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		this.resolver = SongListFragment.context.getContentResolver();
	}

	@Override
	protected final Object doInBackground(final Object... array) {
		try {
			SongListFragment.songTitles.clear();
			SongListFragment.songPaths.clear();
			SongListFragment.songAlbums.clear();
			SongListFragment.songArtists.clear();
			SongListFragment.songDurations.clear();
			SongListFragment.albumIds.clear();
			SongListFragment.songIds.clear();
			// Rows are sorted by title_key. The projection order fixes the indexes read below, for
			// example 1 is title and 4 is _data.
			final Cursor query = this.resolver.query(this.audioUri, new String[] {
					"artist", "title", "album", "duration", "_data",
					"album_id", "_id", }, (String) null, (String[]) null,
					"title_key");
			if (query != null && query.getCount() > 0) {
				while (query.moveToNext()) {
					// Only the first row with a given title is kept, so files that share a title
					// appear once and a lookup by title finds one position.
					if (!SongListFragment.songTitles.contains(query
							.getString(1))) {
						SongListFragment.songTitles.add(query.getString(1));
						SongListFragment.songPaths.add(query.getString(4));
						SongListFragment.songAlbums.add(query.getString(2));
						SongListFragment.songArtists.add(query
								.getString(0));
						SongListFragment.songDurations.add(query
								.getString(3));
						SongListFragment.albumIds.add(query.getString(5));
						SongListFragment.songIds.add(query.getString(6));
					}
				}
			}
			// A null cursor makes close throw. That and any other failure, including running out
			// of memory, end the load silently and keep whatever was already added.
			query.close();
		} catch (OutOfMemoryError outOfMemoryError) {
		} catch (Exception ex) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object o) {
		super.onPostExecute(o);
		try {
			SongListFragment.loadingBar.setVisibility(View.GONE);
			SongListFragment.adapter.clear();
			boolean playing;
			// A playing check that throws counts as not playing.
			try {
				playing = MainPlayService.mediaPlayer != null
						&& MainPlayService.mediaPlayer.isPlaying();
			} catch (Exception ex) {
				playing = false;
			}
			for (int i = 0; i < SongListFragment.songTitles.size(); ++i) {
				if (playing) {
					// While playing, the row whose title equals the songNameLast preference is
					// created with the flag true and every other row with false.
					if (SongListFragment.prefs.getString("songNameLast",
							"").equals(
							SongListFragment.songTitles.get(i)
									.toString())) {
						SongListFragment.songItems.add(new ListItem(
								SongListFragment.songTitles
										.get(i).toString(), true));
					} else {
						SongListFragment.songItems.add(new ListItem(
								SongListFragment.songTitles
										.get(i).toString(), false));
					}
				} else {
					SongListFragment.songItems.add(new ListItem(
							SongListFragment.songTitles.get(i)
									.toString(), false));
				}
			}
			SongListFragment.listView.setVisibility(View.VISIBLE);
			SongListFragment.listView.setAdapter(SongListFragment.adapter);
			// Both album loaders start only after the song lists are filled.
			new AlbumLoadTask2().execute((Object[]) new Void[0]);
			new com.ik.mp3.player.cutter.AlbumLoadTask().execute((Object[]) new Void[0]);
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	}
}
