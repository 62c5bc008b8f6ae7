/*
 * Runs Play from the overflow menu: it refills the fragment's seven track lists with the tapped
 * artist's songs and opens PlayerDispPage on them. The artist's block of file names in
 * ArtistsFragment.songFileNames is found from songCounts and turned into "/artist/file" paths.
 * Each song in SongListFragment whose path contains one of those paths is copied over. The menu
 * dialog closes afterwards in every case.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ArtistRowPlayListener
		implements
		View.OnClickListener {
	/**
	 * Row position; it indexes ArtistsFragment.songCounts, so the artist rows and that list must
	 * keep the same order.
	 */
	private final int position;
	private final Dialog dialog;
	private final ListItem song;
	private ArtistRowClickListener parentListener;
	ArtistRowPlayListener(ArtistRowClickListener rowClickListener, int position, ListItem songItem, Dialog dialog) {
		parentListener = rowClickListener;
		this.position = position;
		song = songItem;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View item) {
		try {
			parentListener.adapter.fragment.songTitles.clear();
			parentListener.adapter.fragment.songAlbumIds.clear();
			parentListener.adapter.fragment.songDurations.clear();
			parentListener.adapter.fragment.songArtists.clear();
			parentListener.adapter.fragment.songAlbums.clear();
			parentListener.adapter.fragment.songIndices.clear();
			parentListener.adapter.fragment.songPaths.clear();
			// pathList is shared through the adapter, so it is cleared before this artist's paths
			// are built.
			parentListener.adapter.pathList.clear();
			if (position == 0) {
				for (int j = 0; j < com.ik.mp3.player.cutter.ArtistsFragment.songCounts
						.get(0); j++) {
					parentListener.adapter.pathList.add("/" + song.getName() + "/"
							+ com.ik.mp3.player.cutter.ArtistsFragment.songFileNames.get(j).toString());
				}
			}
			else {
				// The offset is the running total of earlier artists' counts: with songCounts [4,
				// 1, 3] and position 1, index is 4 and only file 4 is taken.
				int index = 0;
				for (int i = 0; i < position; i++) {
					index += com.ik.mp3.player.cutter.ArtistsFragment.songCounts.get(i);
				}
				for (int j = index; j < com.ik.mp3.player.cutter.ArtistsFragment.songCounts
						.get(position) + index; j++) {
					parentListener.adapter.pathList.add("/" + song.getName() + "/"
							+ com.ik.mp3.player.cutter.ArtistsFragment.songFileNames.get(j).toString());
				}
			}
			for (int l = 0; l < com.ik.mp3.player.cutter.SongListFragment.songPaths
					.size(); l++) {
				// A song matches when its lower-cased path contains a lower-cased built path, so
				// "/Artist/song.mp3" matches ".../music/artist/SONG.mp3".
				for (int k = 0; k < parentListener.adapter.pathList.size(); k++) {
					if (com.ik.mp3.player.cutter.SongListFragment.songPaths.get(l).toString().toLowerCase()
							.contains(parentListener.adapter.pathList.get(k).toString().toLowerCase())) {
						parentListener.adapter.fragment.songTitles.add(com.ik.mp3.player.cutter.SongListFragment.songTitles.get(l));
						parentListener.adapter.fragment.songPaths.add(com.ik.mp3.player.cutter.SongListFragment.songPaths
								.get(l));
						parentListener.adapter.fragment.songDurations.add(com.ik.mp3.player.cutter.SongListFragment.songDurations
								.get(l));
						parentListener.adapter.fragment.songAlbumIds.add(com.ik.mp3.player.cutter.SongListFragment.albumIds.get(l));
						parentListener.adapter.fragment.songArtists.add(com.ik.mp3.player.cutter.SongListFragment.songArtists.get(l));
						parentListener.adapter.fragment.songAlbums.add(com.ik.mp3.player.cutter.SongListFragment.songAlbums
								.get(l));
						parentListener.adapter.fragment.songIndices.add(String.valueOf(l));
						// The used path is dropped and the inner loop stops, so no path is matched
						// twice and no song is added twice.
						parentListener.adapter.pathList.remove(k);
						break;
					}
				}
			}
			// Go to player display activity after placing content of song list into
			// it.
			PlayerMainActivity.resumePending = 0;
			Bundle bundle = new Bundle(this.getClass().getClassLoader());
			Intent playColumns = new Intent(parentListener.adapter.fragment
					.getActivity(),
					PlayerDispPage.class);
			// The fragment's own lists are handed to the parcelable, with 0 as the last argument.
			parcelable songParcel = new parcelable(parentListener.adapter.fragment
					.songTitles,
					parentListener.adapter.fragment.songPaths,
					parentListener.adapter.fragment.songAlbums,
					parentListener.adapter.fragment.songArtists,
					parentListener.adapter.fragment.songDurations,
					parentListener.adapter.fragment.songAlbumIds,
					0);
			bundle.putParcelable("parce", songParcel);
			playColumns.putExtras(bundle);
			parentListener.adapter.fragment.getActivity()
					.startActivity(playColumns);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError | StackOverflowError e) {
		}
		// This sits outside the try, so the menu closes even when building the lists or starting
		// the activity fails.
		dialog.dismiss();
	}
}
