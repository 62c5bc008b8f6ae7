/*
 * Starts the player screen for a tapped song. It passes the full shared song lists and the song's
 * position in a parcelable under the key "parce".
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlaySongListener2 implements View.OnClickListener {
	private final ListItem listItem;
	private SongListAdapter5 adapter;

	PlaySongListener2(final SongListAdapter5 songListAdapter5,
			final ListItem listItem) {
		this.adapter = songListAdapter5;
		this.listItem = listItem;
	}

	@Override
	public final void onClick(final View view) {
		try {
			PlayerMainActivity.resumePending = 0;
			final Bundle bundle = new Bundle(this.getClass().getClassLoader());
			final Intent intent = new Intent(this.adapter.fragment.getActivity(),
					PlayerDispPage.class);
			// The position is the first index of the item's title. A title that is not in the list
			// gives -1, which is passed on as is.
			final int index = SongListFragment.songTitles.indexOf(this.listItem.getTitle());
			bundle.putParcelable("parce", new parcelable(
					SongListFragment.songTitles, SongListFragment.songPaths,
					SongListFragment.songAlbums, SongListFragment.songArtists,
					SongListFragment.songDurations, SongListFragment.albumIds,
					index));
			intent.putExtras(bundle);
			this.adapter.fragment.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
