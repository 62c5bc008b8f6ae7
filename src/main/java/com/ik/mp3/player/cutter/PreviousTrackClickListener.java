package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Steps back one track, wrapping from the first to the last, and restarts the playback service on
 * it.
 */
final class PreviousTrackClickListener implements View.OnClickListener {

	private PlayerDispPage page = null;

	PreviousTrackClickListener(PlayerDispPage page) {

		this.page = page;
	}

	/**
	 * Override the method for the previous button on click
	 */
	@Override
	public final void onClick(View view) {

		try {
			PlayerMainActivity.resumePending = 0;

			// Checking if mediaPlayer is initialized
			if (MainPlayService.mediaPlayer != null) {
				// Check if the song is not playing and playbackMode is not equal to 1
				if (!MainPlayService.mediaPlayer.isPlaying()
						&& PlayerDispPage.playbackMode != 1) {

					// Changing the current state of song and corresponding
					// updation in ListFragment
					try {

						// If the last title is not in songTitles, indexOf gives -1, set throws and
						// only the trace is printed; the service is still stopped.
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

				} else {
					// Changing the current state of song and corresponding
					// updation in ListFragment
					try {

						// Same as the branch above, so the service is stopped whenever the player
						// exists, whatever its state.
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
			}

			// Setting the currentPosition
			if (PlayerDispPage.songNames.size() > 1) {

				// Wraps: from position 0 with five songs the new position is 4. An empty list also
				// lands on 0, and the get below then throws and is caught.
				if (PlayerDispPage.currentPosition == 0) {

					// Selecting the last song if currentSong is the first one.
					PlayerDispPage.currentPosition = PlayerDispPage.songNames
							.size() - 1;

				} else {

					// Selecting the previous song
					PlayerDispPage.currentPosition--;

				}
			} else {

				// Choosing same song when there is only one song
				PlayerDispPage.currentPosition = 0;
			}

			// Putting the new properties in SharedPreferences
			try {

				// songNames, songArtists, songDurations, songPaths, songIcons and songAlbums are
				// indexed by the same position and must keep the same length and order. Each put
				// is committed on its own.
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

					// songIcons holds the album id as a decimal string; a value that does not
					// parse stores "0" instead of a URI.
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

					// Putting the value "0" if there is inadequate memory to
					// set the image
					PlayerDispPage.prefsEditor.putString("albumart", "0")
							.commit();

				}

				// Verify whether the player is initialized and is playing
				try {

					// songNameLast now names the newly chosen track, so the row reset below
					// targets that track.
					if (MainPlayService.mediaPlayer != null) {

						if (MainPlayService.mediaPlayer.isPlaying()) {

							// Stop the pending callbacks
							PlayerDispPage.uiHandler
									.removeCallbacks(PlayerDispPage.progressUpdater);

							// Changing the current state of song and
							// corresponding updation in ListFragment
							try {

								int temp = SongListFragment.songTitles
										.indexOf(PlayerDispPage.prefs.getString(
												"songNameLast", ""));

								SongListFragment.songItems.set(temp,
										new ListItem(
												PlayerDispPage.prefs.getString(
														"songNameLast", ""),
												false));

								SongListFragment.adapter
										.notifyDataSetChanged();

							} catch (Exception exception) {
								exception.printStackTrace();
							}

							// Stop the service
							page.stopService(new Intent(page,
									MainPlayService.class));

						} else {

							// Stop the pending callbacks
							PlayerDispPage.uiHandler
									.removeCallbacks(PlayerDispPage.progressUpdater);

							// Changing the current state of song and
							// corresponding updation in ListFragment
							try {

								int temp = SongListFragment.songTitles
										.indexOf(PlayerDispPage.prefs.getString(
												"songNameLast", ""));

								SongListFragment.songItems.set(temp,
										new ListItem(
												PlayerDispPage.prefs.getString(
														"songNameLast", ""),
												false));

								SongListFragment.adapter
										.notifyDataSetChanged();

							} catch (Exception exception) {
								exception.printStackTrace();
							}

							// Stop the service
							page.stopService(new Intent(page,
									MainPlayService.class));
						}
					}

				} catch (Exception exception) {

					exception.printStackTrace();
				}

				// Start the service
				page.startService(new Intent(page, MainPlayService.class));

				// Play the song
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
			// Any failure outside the inner catches still starts the service.
			exception.printStackTrace();
			// Starting the service
			page.startService(new Intent(page, MainPlayService.class));
		}
	}
}
