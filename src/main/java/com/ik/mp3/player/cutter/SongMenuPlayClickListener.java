/*
 * Play option of the menu-button dialog: it packs playlistSongsDisp's six song lists and the
 * chosen song's index into a parcelable under "parce". It starts PlayerDispPage with it, prints
 * any exception, and closes the menu either way.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SongMenuPlayClickListener implements View.OnClickListener {
  private SongMenuClickListener2 parent;
  private final ListItem song;
  private final Dialog dialog;

  SongMenuPlayClickListener(
      SongMenuClickListener2 songMenuClickListener,
      ListItem p, Dialog dialog) {
    this.parent = songMenuClickListener;
    this.song = p;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    try {
      // This is set to 0, while the edit handlers set it to 1 when they pause playback.
      PlayerMainActivity.resumePending = 0;
      // The class loader lets the bundle rebuild the app's own Parcelable type when it is read.
      Bundle bundle = new Bundle(getClass().getClassLoader());
      Intent intent = new Intent(this.parent.adapter.owner, PlayerDispPage.class);
      // The index is found by the song's name in the static name list that is packed alongside it.
      int position = playlistSongsDisp.songNames.indexOf(this.song.getName());
      bundle.putParcelable(
      	      "parce",
      	      new parcelable(playlistSongsDisp.songNames,
      	          playlistSongsDisp.songPaths, playlistSongsDisp.songAlbums,
      	          playlistSongsDisp.songArtists, playlistSongsDisp.songDurations,
      	          playlistSongsDisp.songIcons, position));
      intent.putExtras(bundle);
      this.parent.adapter.owner.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.dialog.dismiss();
  }
}
