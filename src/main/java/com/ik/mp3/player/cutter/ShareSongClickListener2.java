package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Share action from the long-press menu. It sends the song file as an audio stream.
 */
final class ShareSongClickListener2 implements View.OnClickListener {
	private SongLongClickListener owner;
	private final ListItem song;
	private final Dialog menuDialog;

	ShareSongClickListener2(SongLongClickListener owner,ListItem song, 
			Dialog dialog) {
		this.owner = owner;
		this.song = song;
		this.menuDialog = dialog;
	}

	public final void onClick(View view) {
		try {
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName()); 
			/*
			 * we find the index of the selected
			 * song from that name
			 */

			Intent shareSoundFile = new Intent("android.intent.action.SEND");
			shareSoundFile.setType("audio/*");
			shareSoundFile.putExtra("android.intent.extra.STREAM",
					Uri.parse(new StringBuilder("file:///").append((String) albumArtistGenreDisplay.songPaths.get(selected)).toString()));
			// The chooser lets the user pick the receiving app every time.
			this.owner.owner.display.startActivity(Intent.createChooser(shareSoundFile, "Share Sound File"));
			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
		}
	}
}
