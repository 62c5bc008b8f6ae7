/*
 * Handles Play from SongMenuClickListener's menu. It collects the artist's songs from
 * SongListFragment into MusicLibraryFragment's static lists by exact artist name, then starts
 * PlayerDispPage with them in a parcelable. Any exception is caught and ignored, and the menu
 * dialog is dismissed either way.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlayArtistListener
		implements
		View.OnClickListener {
	private final ListItem song;
	private SongMenuClickListener parentListener;
	private final Dialog dialog;
	PlayArtistListener (SongMenuClickListener listener, ListItem item, Dialog menuDialog) {
		parentListener = listener;
		song = item;
		dialog = menuDialog;
	}
	@Override
	public final void onClick(View view) {
		// load all tracks of the clicked artist and play them
				try {
					// resumePending is reset to 0 before the player page is launched.
					PlayerMainActivity.resumePending = 0;
					Bundle bundle = new Bundle(this.getClass().getClassLoader());
					// The intent is made before the lists are filled; only the bundle built later
					// carries the data.
					Intent playColumns = new Intent(parentListener.adapter.fragment.getActivity(),
							PlayerDispPage.class);
					// INITIALISE FRAGMENT LISTS IF THEY HAVE PREVIOUS DATA
					com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.albumIds.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.durations.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.artists.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.albums.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.songIndexes.clear();
					com.ik.mp3.player.cutter.MusicLibraryFragment.paths.clear();
					// Entry i of every SongListFragment list must describe the same song; matched
					// songs keep SongListFragment order, and songIndexes holds their source index.
					for (int i = 0; i < com.ik.mp3.player.cutter.SongListFragment.songTitles.size(); i++) {
						if (song.getName().equals(com.ik.mp3.player.cutter.SongListFragment.songArtists.get(i))) {
							com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles
									.add(com.ik.mp3.player.cutter.SongListFragment.songTitles.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.paths
									.add(com.ik.mp3.player.cutter.SongListFragment.songPaths.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.durations
									.add(com.ik.mp3.player.cutter.SongListFragment.songDurations.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.albumIds
									.add(com.ik.mp3.player.cutter.SongListFragment.albumIds.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.artists
									.add(com.ik.mp3.player.cutter.SongListFragment.songArtists.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.albums
									.add(com.ik.mp3.player.cutter.SongListFragment.songAlbums.get(i));
							com.ik.mp3.player.cutter.MusicLibraryFragment.songIndexes.add(String.valueOf(i));
						}
					}
					// Built from the filled static lists; the last argument is 0.
					parcelable songParcel = new parcelable(com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles,
							com.ik.mp3.player.cutter.MusicLibraryFragment.paths,
							com.ik.mp3.player.cutter.MusicLibraryFragment.albums,
							com.ik.mp3.player.cutter.MusicLibraryFragment.artists,
							com.ik.mp3.player.cutter.MusicLibraryFragment.durations,
							com.ik.mp3.player.cutter.MusicLibraryFragment.albumIds, 0);
					bundle.putParcelable("parce", songParcel);
					playColumns.putExtras(bundle);
					// The activity is started through the fragment itself.
					parentListener.adapter.fragment.startActivity(playColumns);

				} catch (Exception e) {
				}
			// The dismissal sits after the try, so the menu closes whether or not the launch
			// worked.
			dialog.dismiss();

	}
}
