/*
 * Opens the track list for an artist item from ArtistAdapter. It copies each song whose artist
 * equals the item name from the SongListFragment lists into MusicLibraryFragment's static lists.
 * It then starts albumArtistGenreDisplay with them in a parcelablenew labelled with the
 * album_artist string.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenArtistListener
		implements
		View.OnClickListener {
	private ArtistAdapter adapter;
	private final ListItem song;
	OpenArtistListener(ArtistAdapter adapter, ListItem item) {
		this.adapter = adapter;
		song = item;
	}
	@Override
	public final void onClick(View listTrack) {
		// collect all tracks of the clicked artist and show them in the display page
		com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles.clear();
		// All seven target lists are static and are cleared before the scan, so anything reading
		// them afterwards sees only this artist.
		com.ik.mp3.player.cutter.MusicLibraryFragment.albumIds.clear();
		com.ik.mp3.player.cutter.MusicLibraryFragment.durations.clear();
		com.ik.mp3.player.cutter.MusicLibraryFragment.artists.clear();
		com.ik.mp3.player.cutter.MusicLibraryFragment.albums.clear();
		com.ik.mp3.player.cutter.MusicLibraryFragment.songIndexes.clear();
		com.ik.mp3.player.cutter.MusicLibraryFragment.paths.clear();
		// The loop is bounded by songTitles' size, so the other source lists must be at least as
		// long; with songArtists [A, B, A] and name A, songIndexes gets "0" and "2".
		for (int i = 0; i < com.ik.mp3.player.cutter.SongListFragment.songTitles.size(); i++) {
			if (song.getName().equals(SongListFragment.songArtists.get(i))) {
				com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles.add(com.ik.mp3.player.cutter.SongListFragment.songTitles.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.paths.add(com.ik.mp3.player.cutter.SongListFragment.songPaths.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.durations.add(com.ik.mp3.player.cutter.SongListFragment.songDurations.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.albumIds.add(com.ik.mp3.player.cutter.SongListFragment.albumIds.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.artists.add(com.ik.mp3.player.cutter.SongListFragment.songArtists.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.albums.add(com.ik.mp3.player.cutter.SongListFragment.songAlbums.get(i));
				com.ik.mp3.player.cutter.MusicLibraryFragment.songIndexes.add(String.valueOf(i));
			}
		}
		Bundle bundle = new Bundle(this.getClass().getClassLoader());
		Intent songsIntent = new Intent(adapter.context, com.ik.mp3.player.cutter.albumArtistGenreDisplay.class);
		parcelablenew songParcel = new parcelablenew(com.ik.mp3.player.cutter.MusicLibraryFragment.songTitles,
				MusicLibraryFragment.paths,
				com.ik.mp3.player.cutter.MusicLibraryFragment.albums,
				MusicLibraryFragment.artists,
				MusicLibraryFragment.durations,
				MusicLibraryFragment.albumIds,
				com.ik.mp3.player.cutter.MusicLibraryFragment.songIndexes,
				adapter.fragment.getResources().getString(R.string.album_artist));
		bundle.putParcelable("parce", songParcel);
		songsIntent.putExtras(bundle);
		// There is no try here, so any exception from the lists or the launch reaches the caller.
		adapter.context.startActivity(songsIntent);
	}
}
