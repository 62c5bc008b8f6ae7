/*
 * Opens the song list for a tapped artist row. It asks MediaStore for audio whose file path has a
 * folder named after the item, then passes the results to albumArtistGenreDisplay. The fragment's
 * lists are cleared and refilled from the cursor, and the parcel also carries songIndices and the
 * tracks label.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

final class ArtistSongsOpenListener
		implements
		View.OnClickListener {
	private ArtistListAdapter adapter;
	private final ListItem song;
	ArtistSongsOpenListener (ArtistListAdapter adapter, ListItem item) {
		this.adapter = adapter;
		song = item;
	}
	@Override
	public final void onClick(View view) {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = adapter.context
				.getContentResolver();
		Cursor cursor;
		try {
			adapter.fragment.songTitles.clear();
			adapter.fragment.songAlbumIds.clear();
			adapter.fragment.songDurations.clear();
			adapter.fragment.songArtists.clear();
			adapter.fragment.songAlbums.clear();
			adapter.fragment.songIndices.clear();
			adapter.fragment.songPaths.clear();
			adapter.pathList.clear();
			// The projection order fixes the indices read below: 0 artist, 1 title, 2 album, 3
			// data, 4 album id, 5 duration. The LIKE pattern "%/name/%" matches any path with that
			// folder, and a % or _ inside the name acts as a wildcard. Results come sorted by
			// TITLE_KEY.
			cursor = resolver.query(
					uri,
					new String[] {
							MediaStore.Audio.Media.ARTIST,
							MediaStore.Audio.Media.TITLE,
							MediaStore.Audio.Media.ALBUM,
							MediaStore.Audio.Media.DATA,
							MediaStore.Audio.Media.ALBUM_ID,
							MediaStore.Audio.Media.DURATION }, // Which columns to
																// return
					MediaStore.Audio.Media.DATA + " LIKE ?",
					new String[] { "%/" + song.getName() + "/%" },
					MediaStore.Audio.Media.TITLE_KEY);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						// Rows whose title is already collected are skipped, so of two files with
						// the same title only the first in sort order is kept.
						if (!adapter.fragment.songTitles
								.contains(cursor.getString(1))) {
							adapter.fragment.songTitles.add(cursor.getString(1));
							adapter.fragment.songPaths
									.add(cursor.getString(3));
							adapter.fragment.songAlbums
									.add(cursor.getString(2));
							adapter.fragment.songArtists
									.add(cursor.getString(0));
							adapter.fragment.songDurations
									.add(cursor.getString(5));
							adapter.fragment.songAlbumIds
									.add(cursor.getString(4));
						}
					}
				}
			}
			cursor.close();
			Bundle bundle = new Bundle(this
					.getClass().getClassLoader());
			Intent songsIntent = new Intent(adapter.context,
					albumArtistGenreDisplay.class);
			// songIndices was cleared above and is not refilled here, so it is passed empty.
			parcelablenew songParcel = new parcelablenew(adapter.fragment.songTitles,
					adapter.fragment.songPaths,
					adapter.fragment.songAlbums,
					adapter.fragment.songArtists,
					adapter.fragment.songDurations,
					adapter.fragment.songAlbumIds,
					adapter.fragment.songIndices,
					adapter.fragment.getResources().getString(R.string.tracks));
			bundle.putParcelable("parce", songParcel);
			songsIntent.putExtras(bundle);
			adapter.context.startActivity(songsIntent);
		} catch (Exception | OutOfMemoryError | StackOverflowError e) {
		}
	}
}
