/*
 * Handles a tap on a song list row by stopping the current playback service, making the tapped
 * position the current song and starting it. The tapped position indexes PlayerDispPage's parallel
 * song lists. Their entries are saved into shared preferences before playSong is called, and a
 * progress update is then scheduled one second later. The list row of the previously saved song is
 * reset through SongListFragment before each stop. Errors are printed, and if the outer block
 * fails the service is started anyway.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class SongItemClickListener implements AdapterView.OnItemClickListener {

	private PlayerDispPage page = null;

	SongItemClickListener(PlayerDispPage page) {

		this.page = page;
	}

	/**
	 * Override the method called on the item click
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			// Clears PlayerMainActivity.resumePending before switching songs.
			PlayerMainActivity.resumePending = 0;

			// Verify whether the player is initialized and is playing
			if (MainPlayService.mediaPlayer != null
					&& (MainPlayService.mediaPlayer.isPlaying() || PlayerDispPage.playbackMode == 1)) {

				// Changing the playback state of the previous Song
				try {

					// indexOf returns -1 when the saved name is not in songTitles; set then throws
					// and the catch only prints it, so the service is still stopped.
					int temp = SongListFragment.songTitles
							.indexOf(PlayerDispPage.prefs.getString(
									"songNameLast", ""));

					SongListFragment.songItems.set(temp, new ListItem(
							PlayerDispPage.prefs.getString("songNameLast",
									""), false));

					SongListFragment.adapter.notifyDataSetChanged();

				} catch (Exception exception) {
					exception.printStackTrace();
				}
				// Stop the service
				page.stopService(new Intent(page, MainPlayService.class));

				// Stop the pending callbacks
				PlayerDispPage.uiHandler
						.removeCallbacks(PlayerDispPage.progressUpdater);

			}

			// The row position is used directly as an index into every PlayerDispPage song list,
			// so they must share the list's order.
			PlayerDispPage.currentPosition = position;

			try {

				// These entries describe the new current song, and each commit writes its key
				// immediately.
				PlayerDispPage.prefsEditor
						.putString(
								"songNameLast",
								(String) PlayerDispPage.songNames.get(PlayerDispPage.currentPosition))
						.commit();

				PlayerDispPage.prefsEditor
						.putString(
								"artistNameLast",
								(String) PlayerDispPage.songArtists.get(PlayerDispPage.currentPosition))
						.commit();

				PlayerDispPage.prefsEditor
						.putString(
								"DurationLast",
								(String) PlayerDispPage.songDurations.get(PlayerDispPage.currentPosition))
						.commit();

				PlayerDispPage.prefsEditor
						.putString(
								"pathLast",
								(String) PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition))
						.commit();

				PlayerDispPage.prefsEditor.putInt("position",
						PlayerDispPage.currentPosition).commit();

				try {

					Uri artworkUri = Uri
							.parse("content://media/external/audio/albumart");

					Uri albumArtUri = ContentUris
							.withAppendedId(
									artworkUri,
									Integer.parseInt(
											(String) PlayerDispPage.songIcons
													.get(PlayerDispPage.currentPosition)));
					PlayerDispPage.prefsEditor
							.putString("albumart", albumArtUri.toString())
							.commit();

				} catch (Exception exception) {
					exception.printStackTrace();
					PlayerDispPage.prefsEditor.putString("albumart", "0")
							.commit();
				} catch (OutOfMemoryError error) {

					PlayerDispPage.prefsEditor.putString("albumart", "0")
							.commit();
				}

				// Verify whether the player is playing
				try {

					// If the player still reports playing after the first stop, its row is reset
					// and the service is stopped again; a null player throws and is only printed.
					if (MainPlayService.mediaPlayer.isPlaying()) {

						PlayerDispPage.uiHandler
								.removeCallbacks(PlayerDispPage.progressUpdater);

						try {

							int temp = SongListFragment.songTitles
									.indexOf(PlayerDispPage.prefs.getString(
											"songNameLast", ""));

							SongListFragment.songItems.set(temp, new ListItem(
									PlayerDispPage.prefs.getString(
											"songNameLast", ""), false));

							SongListFragment.adapter.notifyDataSetChanged();

						} catch (Exception exception) {
							exception.printStackTrace();
						}
						// Stop the service
						page.stopService(
								new Intent(page, MainPlayService.class));
					}

				} catch (Exception exception) {

					exception.printStackTrace();
				}

				// Start the service
				page.startService(new Intent(page, MainPlayService.class));

				// Playback starts with the song's name, path, album, artist, duration and icon, in
				// that order, after the service start has been requested.
				PlayerDispPage.playSong(
						(String) PlayerDispPage.songNames
								.get(PlayerDispPage.currentPosition),
						(String) PlayerDispPage.songPaths
								.get(PlayerDispPage.currentPosition),
						(String) PlayerDispPage.songAlbums
								.get(PlayerDispPage.currentPosition),
						(String) PlayerDispPage.songArtists
								.get(PlayerDispPage.currentPosition),
						(String) PlayerDispPage.songDurations
								.get(PlayerDispPage.currentPosition),
						(String) PlayerDispPage.songIcons
								.get(PlayerDispPage.currentPosition));

				// Start the Progress updater
				PlayerDispPage.uiHandler.postDelayed(
						PlayerDispPage.progressUpdater, 1000);

			} catch (IllegalArgumentException exception) {
				exception.printStackTrace();
			} catch (SecurityException exception) {
				exception.printStackTrace();
			} catch (IllegalStateException exception) {
				exception.printStackTrace();
			} catch (Exception exception) {
				exception.printStackTrace();
				exception.printStackTrace();
			}

		} catch (Exception exception) {
			// Outer failures still request the service start, and an error from that request is
			// ignored.
			exception.printStackTrace();
			try {
				// Starting the service
				page.startService(new Intent(page, MainPlayService.class));
			} catch (Exception exception2) {
			}
		}
	}
}
