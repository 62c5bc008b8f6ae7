/*
 * Opens the system share chooser for the song's audio file, sending a file uri built from its path
 * as EXTRA_STREAM.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareSongClickListener implements View.OnClickListener {

	private final ListItem song;

	private final Dialog dialog;

	private SongOptionsClickListener owner;

	ShareSongClickListener(
			SongOptionsClickListener owner,
			ListItem localSong, Dialog dialog) {
		this.owner = owner;
		song = localSong;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try
		{
			int songIndex = albumArtistGenreDisplay.songNames.indexOf(song.getName());
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("audio/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
					"file:///"+ albumArtistGenreDisplay.songPaths.get(songIndex)));
			owner.adapter.display.startActivity(Intent.createChooser(intent,"Share Sound File"));
			dialog.dismiss();
		}
		catch (Exception e) {

		}

	}

}
