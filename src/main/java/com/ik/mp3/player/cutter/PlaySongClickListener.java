/*
 * Starts PlayerDispPage on the chosen song, packing the six parallel song lists and the song's
 * index into a parcelable under the key parce. It clears resumePending, which CutSongClickListener
 * sets to 1 when it pauses playback.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlaySongClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;

	private SongOptionsClickListener owner;

	PlaySongClickListener(
			SongOptionsClickListener owner,
			ListItem localSong,
			Dialog dialog
			) {
		this.owner = owner;
		song = localSong;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			PlayerMainActivity.resumePending = 0;
			Bundle b = new Bundle (getClass().getClassLoader());
			Intent launchIntent = new Intent(
					owner.adapter.display.getApplicationContext(),
					PlayerDispPage.class);
			// Index of the first song with this name; the whole lists are sent along with it.
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			b.putParcelable(
					"parce", 
					new parcelable(
							albumArtistGenreDisplay.songNames,
							albumArtistGenreDisplay.songPaths,
							albumArtistGenreDisplay.songAlbums,
							albumArtistGenreDisplay.songArtists,
							albumArtistGenreDisplay.songDurations,
							albumArtistGenreDisplay.songIcons,
							songIndex)
					);
			launchIntent.putExtras(b);
			// The keyboard from the search field is hidden before the player page opens.
			owner.adapter.display.inputManager.hideSoftInputFromWindow(
					owner.adapter.display.searchEditText.getWindowToken(), 
					0);
			owner.adapter.display.startActivity(launchIntent);
			dialog.dismiss();
		}
		catch (Exception e) {

		}
	}

}
