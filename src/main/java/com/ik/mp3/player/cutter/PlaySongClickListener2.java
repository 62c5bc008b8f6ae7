/*
 * Plays the song chosen from the long-press menu by opening PlayerDispPage with the whole song
 * list. The list and the selected index are packed into a Bundle under the key parce. It also
 * clears PlayerMainActivity.resumePending, hides the search keyboard, and then closes the menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlaySongClickListener2 implements View.OnClickListener {
	private SongLongClickListener owner;
	private final ListItem song;
	private final Dialog menuDialog;

	PlaySongClickListener2(SongLongClickListener owner, ListItem song, Dialog dialog) {
		this.owner = owner;
		this.song = song;
		this.menuDialog = dialog;
	}

	public final void onClick(View view) {
		try {
			// EditSongClickListener sets this to 1 when it pauses playback, and this listener sets
			// it back to 0 before launching.
			PlayerMainActivity.resumePending = 0;

			Bundle playback_selected_item = new Bundle(getClass().getClassLoader());
			Intent intent = new Intent(this.owner.owner.display.getApplicationContext(), PlayerDispPage.class);
			// indexOf returns -1 for a name that is not in the list, and that value is passed into
			// the parcelable as is.
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName()); 
			/*
			 * we find the index of the selected song from that
			 * name of the song
			 */

			playback_selected_item.putParcelable(
					"parce",
					new parcelable(albumArtistGenreDisplay.songNames, albumArtistGenreDisplay.songPaths,
							albumArtistGenreDisplay.songAlbums, albumArtistGenreDisplay.songArtists,
							albumArtistGenreDisplay.songDurations, albumArtistGenreDisplay.songIcons, selected));

			intent.putExtras(playback_selected_item); // add the extras to the intent and start the PlayerDispPage
			this.owner.owner.display.inputManager.hideSoftInputFromWindow(
					this.owner.owner.display.searchEditText.getWindowToken(), 0);
			this.owner.owner.display.startActivity(intent);

			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
		}
	}
}
