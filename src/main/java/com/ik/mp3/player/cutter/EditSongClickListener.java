package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Edit action from the long-press menu. It pauses playback if a song is playing, then opens the
 * song in mp3CutterActivity.
 */
final class EditSongClickListener implements View.OnClickListener {
	private SongLongClickListener owner;
	private final  ListItem song;
	private final Dialog menuDialog;

	EditSongClickListener(SongLongClickListener owner, ListItem song, Dialog menuDialog) {
		this.owner = owner;
		this.song = song;
		this.menuDialog = menuDialog;
	}

	public final void onClick(View view) {
		try {
			int selected = albumArtistGenreDisplay.songNames.indexOf(this.song.getName()); 
			/*
			 * we find the index of the selected song
			 * from the name
			 */

			if (albumArtistGenreDisplay.songPaths.get(selected).toString() != null) { 
				// verifying that the song path has a
				// value
				try {
					if ((MainPlayService.mediaPlayer != null)
							&& (MainPlayService.mediaPlayer.isPlaying())) { 
						/*
						 * copying all the code to pause the playback but store the last playback position before doing so
						 */
						PlayerMainActivity.resumePending = 1;
						// The current playback position in ms is kept in resumePosition before the
						// pause.
						PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
						MainPlayService.mediaPlayer.pause();
						this.owner.owner.context.stopService(new Intent(this.owner.owner.context, MainPlayService.class));
						PlayerDispPage.playbackMode = 1;
						PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
						PlayerDispPage.playButton.setBackgroundResource(R.drawable.play);	
						// Each button is updated in its own try, so a screen without that view
						// does not stop the updates that follow.
						try {
							PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play);
						} catch (Exception e) {
						}
						try {
							albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play);
						} catch (Exception e) {
						}
						try {
							playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.play);
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
				// The stored path is parsed as the URI as it is, with no file scheme added.
				Intent intent_editSong = new Intent("android.intent.action.EDIT",
						Uri.parse(albumArtistGenreDisplay.songPaths.get(selected).toString())); // start new activity to edit the song
				// The explicit class name sends the intent to this app's own cutter activity.
				intent_editSong.setClassName("com.ik.mp3.player.cutter",
						"com.ik.mp3.player.cutter.mp3CutterActivity");
				this.owner.owner.display.startActivity(intent_editSong);
			}
			// The menu closes whether or not the edit started, unless an earlier step threw.
			this.menuDialog.dismiss(); // dismiss the menu dialog
		} catch (Exception e) {
		}
	}
}
