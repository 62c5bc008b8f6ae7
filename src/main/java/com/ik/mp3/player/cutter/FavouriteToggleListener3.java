/*
 * Toggles a song's favourite status from an options dialog. It either deletes the favourites rows
 * matching the title or inserts a row copied from the shared song lists, then shows a toast and
 * closes the dialog. Which branch runs depends on the host's isFavourite flag, not on what the
 * table holds.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class FavouriteToggleListener3 implements View.OnClickListener {
	private final Dialog dialog;
	private final ListItem listItem;
	private SongOptionsListener optionsListener;

	FavouriteToggleListener3(final SongOptionsListener songOptionsListener,
			final ListItem listItem, final Dialog dialog) {
		this.optionsListener = songOptionsListener;
		this.listItem = listItem;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		try {
			// The index is used only by the insert branch; the delete branch matches rows by
			// title.
			final int index = SongListFragment.songTitles.indexOf(this.listItem.getTitle());
			if (this.optionsListener.host.isFavourite) {
				SongListFragment.database.delete("favourites", "songname=?",
						new String[] { this.listItem.getTitle() });
				Toast.makeText(this.optionsListener.host.context,
						this.optionsListener.host.fragment.getResources().getString(R.string.removed_from_fav), Toast.LENGTH_SHORT)
						.show();
			} else {
				// All six values come from the same index of the parallel lists, and albumIds
				// fills the songicon column. Placeholders keep quotes in titles from altering the
				// SQL.
				SongListFragment.database
						.execSQL(
								"INSERT INTO favourites(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);",
								new String[] {
										SongListFragment.songTitles.get(index)
												.toString(),
										SongListFragment.songPaths.get(index)
												.toString(),
										SongListFragment.songAlbums.get(index)
												.toString(),
										SongListFragment.songArtists.get(index)
												.toString(),
										SongListFragment.songDurations
												.get(index).toString(),
										SongListFragment.albumIds.get(index)
												.toString() });
				Toast.makeText(this.optionsListener.host.context,
						this.optionsListener.host.fragment.getResources().getString(R.string.added_to_fav), Toast.LENGTH_SHORT)
						.show();
			}
			// Any exception skips this dismiss and is ignored.
			this.dialog.dismiss();
		} catch (Exception ex) {
		}
	}
}
