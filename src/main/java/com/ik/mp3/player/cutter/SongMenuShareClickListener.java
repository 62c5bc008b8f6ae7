/*
 * Share option of the menu-button dialog: it sends the song's stored path as a file URI in an
 * audio SEND intent through a chooser, then closes the menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SongMenuShareClickListener implements View.OnClickListener {
  private SongMenuClickListener2 parent;
  private final ListItem song;
  private final Dialog dialog;

  SongMenuShareClickListener(SongMenuClickListener2 songMenuClickListener,
      ListItem p, Dialog dialog) {
    this.parent = songMenuClickListener;
    this.song = p;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int position = playlistSongsDisp.songNames.indexOf(this.song.getName());
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("audio/*");
    // The path is found by the song's name and appended to a file-scheme prefix to form the stream
    // URI.
    intent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///"
        + playlistSongsDisp.songPaths.get(position)));
    // createChooser asks the user for the receiving app under the given title.
    this.parent.adapter.owner.startActivity(Intent.createChooser(intent,
        "Share Sound File"));
    this.dialog.dismiss();
  }
}
