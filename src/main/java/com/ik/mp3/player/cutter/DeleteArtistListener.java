/*
 * Carries out Delete once the user confirms. It gathers the artist's songs from the
 * SongListFragment lists into MusicLibraryFragment's static lists and deletes the MediaStore audio
 * rows whose ARTIST equals the item name. On success it purges those song names from three local
 * tables and rebuilds the artist items. A toast reports the outcome.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class DeleteArtistListener
		implements
		DialogInterface.OnClickListener {
	private final ListItem song;
	private DeleteArtistPromptListener parentListener;
	DeleteArtistListener(DeleteArtistPromptListener listener, ListItem item) {
		parentListener = listener;
		song = item;
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			// INITIALISE FRAGMENT LISTS IF THEY HAVE PREVIOUS DATA
			MusicLibraryFragment.songTitles.clear();
			MusicLibraryFragment.albumIds.clear();
			MusicLibraryFragment.durations.clear();
			MusicLibraryFragment.artists.clear();
			MusicLibraryFragment.albums.clear();
			MusicLibraryFragment.songIndexes.clear();
			MusicLibraryFragment.paths.clear();
			// Only exact, case-sensitive artist matches are copied; songIndexes keeps each song's
			// SongListFragment index as text.
			for (int i = 0; i < SongListFragment.songTitles.size(); i++) {
				if (song.getName().equals(SongListFragment.songArtists.get(i))) {
					MusicLibraryFragment.songTitles.add(SongListFragment.songTitles.get(i));
					MusicLibraryFragment.paths.add(SongListFragment.songPaths.get(i));
					MusicLibraryFragment.durations.add(SongListFragment.songDurations.get(i));
					MusicLibraryFragment.albumIds.add(SongListFragment.albumIds.get(i));
					MusicLibraryFragment.artists.add(SongListFragment.songArtists.get(i));
					MusicLibraryFragment.albums.add(SongListFragment.songAlbums.get(i));
					MusicLibraryFragment.songIndexes.add(String.valueOf(i));
				}
			}
			// delete returns the number of rows removed; zero means nothing matched and the
			// failure toast is shown.
			int deleted = parentListener.parentListener
					.adapter.context.getContentResolver()
					.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Audio.Media.ARTIST + "=?",
							new String[] { song.getName() });
			if (deleted > 0) {
				Toast.makeText(parentListener.parentListener
						.adapter.context, parentListener.parentListener
						.adapter.fragment.getResources().getString(R.string.deleted_artist), Toast.LENGTH_SHORT).show();
				// List.remove(Object) removes only the first entry equal to the name.
				MusicLibraryFragment.artistNames.remove(song.getName());
				// For each collected title, recentlyplayed rows are deleted only when the SELECT
				// finds one; matching is by song name alone, and the cursor is closed on each
				// pass.
				for (int i = 0; i < MusicLibraryFragment.songTitles.size(); i++) {
					final String[] selectionArgs = { MusicLibraryFragment.songTitles.get(i).toString() };
					final String selectionClause = "songname=?";
					final Cursor buffer = MusicLibraryFragment.database
							.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;",
									selectionArgs);
					if (buffer.moveToFirst()) {
						MusicLibraryFragment.database.delete("recentlyplayed",
								selectionClause, selectionArgs);
					}
					buffer.close();
				}
				// The same name-based purge, applied to mostplayed.
				for (int i = 0; i < MusicLibraryFragment.songTitles.size(); i++) {
					final String[] selectionArgs = { MusicLibraryFragment.songTitles.get(i).toString() };
					final String selectionClause = "songname=?";
					final Cursor buffer = MusicLibraryFragment.database
							.rawQuery("SELECT * FROM mostplayed WHERE songname=?;",
									selectionArgs);
					if (buffer.moveToFirst()) {
						MusicLibraryFragment.database.delete("mostplayed",
								selectionClause, selectionArgs);
					}
					buffer.close();
				}
				// The same name-based purge, applied to favourites.
				for (int i = 0; i < MusicLibraryFragment.songTitles.size(); i++) {
					final String[] selectionArgs = { MusicLibraryFragment.songTitles.get(i).toString() };
					final String selectionClause = "songname=?";
					final Cursor buffer = MusicLibraryFragment.database
							.rawQuery("SELECT * FROM favourites WHERE songname=?;",
									selectionArgs);
					if (buffer.moveToFirst()) {
						MusicLibraryFragment.database.delete("favourites",
								selectionClause, selectionArgs);
					}
					buffer.close();
				}
				// artistItems is rebuilt from artistNames, so the removed artist is gone before
				// the adapter is told to redraw.
				MusicLibraryFragment.artistItems.clear();
				for (int i = 0; i < MusicLibraryFragment.artistNames.size(); i++) {
					MusicLibraryFragment.artistItems.add(new ListItem(MusicLibraryFragment.artistNames.get(i).toString()));
				}
				parentListener.parentListener
						.adapter.notifyDataSetChanged();
			}
			else {
				Toast.makeText(parentListener.parentListener
						.adapter.context, parentListener.parentListener
						.adapter.fragment.getResources().getString(R.string.failed_delete_tip), Toast.LENGTH_SHORT).show();
			}
			// This is inside the try, so if an exception is thrown earlier this line does not
			// dismiss the dialog.
			dialogInterface.dismiss();
		} catch (Exception e) {
		}
	}
}
