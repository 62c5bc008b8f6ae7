/*
 * Deletes a track's MediaStore entry by file path. On success it drops the track from the shared
 * song lists and from the recentlyplayed, mostplayed and favourites tables, then rebuilds the
 * shown items. The position comes from looking up the item's title in SongListFragment.songTitles,
 * so the parallel lists must stay aligned by index.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

final class DeleteSongListener2 implements DialogInterface.OnClickListener {
	private final ListItem listItem;
	private ConfirmDeleteListener2 confirmListener;

	DeleteSongListener2(final ConfirmDeleteListener2 confirmdeleteListener2,
			final ListItem listItem) {
		this.confirmListener = confirmdeleteListener2;
		this.listItem = listItem;
	}

	@Override
	public final void onClick(final DialogInterface dialogInterface,
			final int n) {
		try {
			final int index = SongListFragment.songTitles.indexOf(this.listItem.getTitle());
			// The row is matched on its _data column, which holds the path stored at the same
			// index. delete returns the number of rows removed, so zero takes the error branch.
			if (this.confirmListener.host.host.context.getContentResolver().delete(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					"_data=?",
					new String[] { SongListFragment.songPaths.get(index).toString() }) > 0) {
				Toast.makeText(
						this.confirmListener.host.host.context,
						this.confirmListener.host.host.fragment.getResources().getQuantityString(
								R.plurals.NNNtracksdeleted, 1, new Object[] { 1 }),
						Toast.LENGTH_SHORT).show();
				// Removing the same index from each of these lists keeps title, path, album,
				// artist, album id and duration aligned for later lookups by index.
				SongListFragment.songTitles.remove(index);
				SongListFragment.songPaths.remove(index);
				SongListFragment.songAlbums.remove(index);
				SongListFragment.songArtists.remove(index);
				SongListFragment.albumIds.remove(index);
				SongListFragment.songDurations.remove(index);
				// Each table is checked with a query and then cleared by song name, so every row
				// with that title is removed. Each cursor is closed after its check.
				final String[] array = { this.listItem.getTitle() };
				final Cursor recentQuery = SongListFragment.database.rawQuery(
						"SELECT * FROM recentlyplayed WHERE songname=?;", array);
				if (recentQuery.moveToFirst()) {
					SongListFragment.database.delete("recentlyplayed", "songname=?",
							array);
				}
				recentQuery.close();
				final Cursor mostQuery = SongListFragment.database.rawQuery(
						"SELECT * FROM mostplayed WHERE songname=?;", array);
				if (mostQuery.moveToFirst()) {
					SongListFragment.database.delete("mostplayed", "songname=?",
							array);
				}
				mostQuery.close();
				final Cursor rawQuery = SongListFragment.database.rawQuery(
						"SELECT * FROM favourites WHERE songname=?;", array);
				if (rawQuery.moveToFirst()) {
					SongListFragment.database.delete("favourites", "songname=?",
							array);
				}
				rawQuery.close();
				// The shown items are rebuilt from the remaining titles before the adapter is told
				// that the data changed.
				SongListFragment.songItems.clear();
				for (int i = 0; i < SongListFragment.songTitles.size(); ++i) {
					SongListFragment.songItems.add(new ListItem(
							SongListFragment.songTitles.get(i).toString()));
				}
				this.confirmListener.host.host.notifyDataSetChanged();
			} else {
				Toast.makeText(this.confirmListener.host.host.context,
						this.confirmListener.host.host.fragment.getResources().getString(R.string.delete_song_error), Toast.LENGTH_SHORT)
						.show();
			}
			// The dialog is dismissed only if nothing earlier threw. Any exception is swallowed
			// and leaves the dialog open, including a title that is not in the list, which gives
			// index -1.
			dialogInterface.dismiss();
		} catch (Exception ex) {
		}
	}
}
