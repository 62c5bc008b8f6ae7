/*
 * Runs the Play choice from the long-press menu: it rebuilds the fragment's track lists for one
 * artist and starts the player page with them. It first cuts that artist's file names out of the
 * shared ArtistsFragment lists, using songCounts to find where the artist's block starts. It then
 * keeps each song from SongListFragment whose path contains one of the built "/artist/file" paths.
 * The dialog is closed whether or not this succeeds.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ArtistPlayListener
		implements
		View.OnClickListener {
	/**
	 * Row position; it indexes ArtistsFragment.songCounts, so the rows and that list must keep the
	 * same order.
	 */
	private final int position;
	private final ListItem song;
	private ArtistRowLongClickListener parentListener;
	private final Dialog dialog;
	ArtistPlayListener (ArtistRowLongClickListener listener, int pos, ListItem item, Dialog menuDialog) {
		parentListener = listener;
		position = pos;
		song = item;
		dialog = menuDialog;
	}
	@Override
	public final void onClick(View view) {
		// this will load all tracks into fragment lists based on artist clicked;
		// it will also clear lists before storing track names into them in order
		// to
		// begin with a clean slate.
				try {
					// All seven fragment lists and pathList are emptied first, so tracks from a
					// previous artist never remain.
					parentListener.adapter.fragment.songTitles.clear();
					parentListener.adapter.fragment.songAlbumIds.clear();
					parentListener.adapter.fragment.songDurations.clear();
					parentListener.adapter.fragment.songArtists.clear();
					parentListener.adapter.fragment.songAlbums.clear();
					parentListener.adapter.fragment.songIndices.clear();
					parentListener.adapter.fragment.songPaths.clear();
					parentListener.adapter.pathList.clear();
					// For the first artist, the block of file names starts at index 0.
					if (position == 0) {
						for (int j = 0; j < com.ik.mp3.player.cutter.ArtistsFragment.songCounts
								.get(0); j++) {
							parentListener.adapter.pathList.add("/" + song.getName() + "/"
									+ com.ik.mp3.player.cutter.ArtistsFragment.songFileNames.get(j).toString());
						}
					}
					else {
						// The block start is the sum of the counts before this artist: with
						// songCounts [3, 2, 4] and position 2, index is 5 and files 5 to 8 are
						// taken.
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
					// Each song path is checked case-insensitively for a built path as a
					// substring; a match copies row l of every parallel list, so the new lists
					// follow SongListFragment order.
					for (int l = 0; l < com.ik.mp3.player.cutter.SongListFragment.songPaths
							.size(); l++) {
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
								// songIndices records l, the song's place in the SongListFragment
								// lists.
								parentListener.adapter.fragment.songIndices.add(String.valueOf(l));
								// Removing the matched path and breaking means each built path
								// selects at most one song and each song is added at most once.
								parentListener.adapter.pathList.remove(k);
								break;
							}
						}
					}
					System.out.println("songsListData2: " + parentListener.adapter.fragment.songTitles);
					// Go to player display activity after placing content of song list into
					// it.
					PlayerMainActivity.resumePending = 0;
					Bundle bundle = new Bundle(this.getClass().getClassLoader());
					Intent playColumns = new Intent(parentListener.adapter.fragment
							.getActivity(),
							PlayerDispPage.class);
					// All six lists go into one parcelable stored under the key "parce"; the last
					// argument is 0.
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
					// Exceptions are printed and errors are ignored; either way the dismissal
					// below still runs.
					e.printStackTrace();
				} catch (OutOfMemoryError | StackOverflowError e) {
				}
			// This sits outside the try, so the menu closes even when loading or launching fails.
			dialog.dismiss();
	}
}
