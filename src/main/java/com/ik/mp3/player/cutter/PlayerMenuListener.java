/*
 * Handles the player page's satellite menu by item id. Id 1 swaps between the song list and the
 * cover pager. Id 2 pauses any playing song, saves its position for a later resume, stops
 * MainPlayService, resets every play icon and then opens the cutter activity on the last played
 * path. Id 3 opens the equalizer screen. Id 4 shares the current song's file through a chooser.
 * Any other id does nothing.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayerMenuListener implements android.view.ext.SatelliteMenu.SateliteClickedListener {
    private PlayerDispPage page;

    PlayerMenuListener(PlayerDispPage page) {
        this.page = page;
    }

    @Override
    public final void eventOccured(int id) {
        switch (id) {
            case 1:
                try {
                    // Only one of the two views is visible at a time, and songListShown records
                    // which one, so repeated taps flip back and forth.
                    if (this.page.songListShown) {
                        this.page.songListShown = false;
                        this.page.songListView.setVisibility(View.GONE);
                        PlayerDispPage.coverPager.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.page.songListShown = true;
                    this.page.songListView.setVisibility(View.VISIBLE);
                    PlayerDispPage.coverPager.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    if (PlayerDispPage.prefs.getString("pathLast", "") != null) {
                        // Stop running playback (remembering its position) before opening the cutter
                        try {
                            // Only a playing song is paused and saved. If nothing is playing, the
                            // cutter opens right away.
                            if (MainPlayService.mediaPlayer != null && MainPlayService.mediaPlayer.isPlaying()) {
                                PlayerMainActivity.resumePending = 1;
                                // The position is read before pause and stopService, because
                                // MainPlayService.onDestroy releases the player.
                                // MainPlayService.onStartCommand later seeks back to this position
                                // once.
                                PlayerMainActivity.resumePosition = MainPlayService.mediaPlayer.getCurrentPosition();
                                MainPlayService.mediaPlayer.pause();
                                try {
                                    // The row matching the last song name is marked not playing. A
                                    // missing title makes indexOf return -1, and the resulting
                                    // exception is only logged.
                                    SongListFragment.songItems.set(SongListFragment.songTitles.indexOf(PlayerDispPage.prefs.getString("songNameLast", "")), new ListItem(PlayerDispPage.prefs.getString("songNameLast", ""), false));
                                    SongListFragment.adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                this.page.stopService(new Intent(this.page, MainPlayService.class));
                                PlayerDispPage.playbackMode = 1;
                                // Removing the progress callback stops UI updates now that nothing
                                // is playing.
                                PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
                                PlayerDispPage.playButton.setBackgroundResource(R.drawable.play_bt_ics);
                                try {
                                    PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.play_bt_ics);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.play_bt_ics);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    playlistSongsDisp.playPauseButton.setBackgroundResource(R.drawable.play_bt_ics);
                                } catch (Exception e) {
                                }
                                this.page.updateWidget();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The cutter gets the stored path as an ACTION_EDIT data URI and is
                        // targeted by explicit class name in this package.
                        Intent editIntent = new Intent(Intent.ACTION_EDIT, Uri.parse(PlayerDispPage.prefs.getString("pathLast", "")));
                        editIntent.setClassName("com.ik.mp3.player.cutter", "com.ik.mp3.player.cutter.mp3CutterActivity");
                        this.page.startActivity(editIntent);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Unlike the other cases, this one has no try, so a failure to start the activity
                // propagates to the menu.
                this.page.startActivity(new Intent(this.page.getApplicationContext(), EqualizerClass.class));
                return;
            case 4:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + PlayerDispPage.songPaths.get(PlayerDispPage.currentPosition)));
                    this.page.startActivity(Intent.createChooser(share, "Share Sound File"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
