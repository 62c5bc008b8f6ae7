/*
 * Edit action of the song menu. It finds the song's path by its title, pauses any playback and
 * resets the play buttons across the player screens. It then sends an EDIT intent carrying the
 * path to mp3CutterActivity in this package. The menu is dismissed whether or not the intent is
 * sent.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EditSongListener implements View.OnClickListener {
    private final ListItem track;
    private final Dialog dialog;
    private SongOptionsListener host;

    EditSongListener(SongOptionsListener host, ListItem track, Dialog dialog) {
        this.host = host;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // First list entry with the same title, so songs sharing a title all resolve to the
        // earliest one.
        int index = SongListFragment.songTitles.indexOf(this.track.getTitle());
        if (((String) SongListFragment.songPaths.get(index)).toString() != null) {
            try {
                // Pause playback before handing the file to the cutter
                if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying()) {
                    // Records that playback was interrupted and the millisecond offset reached,
                    // read from getCurrentPosition before the pause.
                    PlayerMainActivity.resumePending = 1;
                    PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
                    MainPlayService.mediaPlayer.pause();
                    this.host.host.context.stopService(new Intent(this.host.host.context, MainPlayService.class));
                    PlayerDispPage.playbackMode = 1;
                    PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                    PlayerDispPage.playButton.setBackgroundResource(R.drawable.play);
                    // Each button sits in its own try, so a screen whose button is not set does
                    // not stop the others from being reset.
                    try {
                        PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play);
                    } catch (Exception e) {
                    }
                    try {
                        albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play);
                    } catch (Exception e2) {
                    }
                    try {
                        playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.play);
                    } catch (Exception e3) {
                    }
                }
            } catch (Exception e4) {
            }
            // The path string is parsed as-is, with no file scheme prepended.
            Uri uri = Uri.parse(((String) SongListFragment.songPaths.get(index)).toString());
            Intent it = new Intent("android.intent.action.EDIT", uri);
            // An explicit component, so the system sends the edit straight to this activity with
            // no chooser.
            it.setClassName("com.ik.mp3.player.cutter", "com.ik.mp3.player.cutter.mp3CutterActivity");
            this.host.host.fragment.startActivity(it);
        }
        this.dialog.dismiss();
    }
}
