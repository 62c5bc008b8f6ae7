/*
 * Edit option of the menu-button dialog: it finds the song's path in playlistSongsDisp's static
 * lists. If something is playing, it saves the position, pauses, stops MainPlayService and resets
 * the play-button images that other screens expose statically. It then sends an EDIT intent with
 * the path as data straight to mp3CutterActivity. The menu closes in every case.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SongMenuEditClickListener implements View.OnClickListener {
  private SongMenuClickListener2 parent;
  private final ListItem song;
  private final Dialog dialog;

  SongMenuEditClickListener(SongMenuClickListener2 songMenuClickListener,
      ListItem p, Dialog dialog) {
    this.parent = songMenuClickListener;
    this.song = p;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // The song is looked up by name; the index is used only to read songPaths.
    int position = playlistSongsDisp.songNames.indexOf(this.song.getName());
    if (playlistSongsDisp.songPaths.get(position).toString() != null) {
      // stop playback before the file is opened in the cutter
      boolean paused = false;
      try {
        if ((MainPlayService.mediaPlayer != null)
            && (MainPlayService.mediaPlayer.isPlaying())) {
          // The resume flag and position, for example 42000 ms, are stored before the pause so the
          // current position is kept.
          PlayerMainActivity.resumePending = 1;
          PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer
              .getCurrentPosition();
          MainPlayService.mediaPlayer.pause();
          this.parent.adapter.context.stopService(new Intent(
              this.parent.adapter.context, MainPlayService.class));
          PlayerDispPage.playbackMode = 1;
          // This drops any pending posts of progressUpdater from uiHandler.
          PlayerDispPage.uiHandler
              .removeCallbacks(PlayerDispPage.progressUpdater);
          PlayerDispPage.playButton
              .setBackgroundResource(R.drawable.playbtnimg);
          // This is set last, so the icons below are reset only if every step in this block ran
          // without throwing.
          paused = true;
        }
      } catch (Exception e) {
      }
      if (paused) {
        // Each button gets its own try, so an exception from one does not skip the rest.
        try {
          PlayerMainActivity.playPauseButton
              .setBackgroundResource(R.drawable.playbtnimg);
        } catch (Exception e) {
        }
        try {
          albumArtistGenreDisplay.playPauseIcon
              .setBackgroundResource(R.drawable.playbtnimg);
        } catch (Exception e) {
        }
        try {
          playlistSongsDisp.playPauseButton
              .setBackgroundResource(R.drawable.playbtnimg);
        } catch (Exception e) {
        }
      }

      Intent localIntent = new Intent("android.intent.action.EDIT",
          Uri.parse(playlistSongsDisp.songPaths.get(position)
              .toString()));
      // The package and class name make the intent explicit, so no app picker appears.
      localIntent.setClassName("com.ik.mp3.player.cutter",
          "com.ik.mp3.player.cutter.mp3CutterActivity");
      this.parent.adapter.owner.startActivity(localIntent);
    }
    // This runs whether or not the cutter was started.
    this.dialog.dismiss();
  }
}
