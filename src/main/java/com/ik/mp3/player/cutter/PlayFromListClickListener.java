package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tap on a song row. It opens PlayerDispPage with the lists and the tapped song's index.
 */
final class PlayFromListClickListener implements View.OnClickListener {
	private SongListAdapter owner;
	private final ListItem song;

	PlayFromListClickListener(SongListAdapter songListAdapter, ListItem song) {
		this.owner = songListAdapter;
		this.song = song;
	}

	public final void onClick(View view) {

		try {
			PlayerMainActivity.resumePending = 0;

			Bundle playback_selected_item = new Bundle(getClass().getClassLoader());
			Intent intent = new Intent(this.owner.display.getApplicationContext(), PlayerDispPage.class);
			// Takes the first index matching the name, or -1 if the name is missing.
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName());
			/*
			 * we find the index of the selected song, from the name of the song
			 */

			// Adding all data to the Bundle - song lists and the index of the selected song

			playback_selected_item.putParcelable(
					"parce",
					new parcelable(albumArtistGenreDisplay.songNames, albumArtistGenreDisplay.songPaths,
							albumArtistGenreDisplay.songAlbums, albumArtistGenreDisplay.songArtists,
							albumArtistGenreDisplay.songDurations, albumArtistGenreDisplay.songIcons, selected));
			intent.putExtras(playback_selected_item); // add the extras to the intent and start the PlayerDispPage
			this.owner.display.inputManager.hideSoftInputFromWindow(this.owner.display.searchEditText.getWindowToken(),
					0);
			this.owner.display.startActivity(intent);
		} catch (Exception e) {
			// Unlike the menu listeners, this one logs its failures instead of hiding them.
			e.printStackTrace();
		}

	}
}
