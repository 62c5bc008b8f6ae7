/*
 * Delete option of the long-press menu: it builds a confirmation alert whose confirm button runs
 * ConfirmDeleteClickListener3 on the same song and whose cancel button runs
 * CancelDeleteClickListener2. It shows the alert and then closes the menu dialog.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class DeleteSongClickListener3 implements View.OnClickListener {
  /**
   * Package-visible so ConfirmDeleteClickListener3 can reach the adapter and its owner through it.
   */
  SongLongClickListener3 parent;
  private final Dialog dialog;
  private final ListItem song;

  DeleteSongClickListener3(SongLongClickListener3 songLongClickListener,
      Dialog dialog, ListItem song) {
    this.parent = songLongClickListener;
    this.dialog = dialog;
    this.song = song;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(
        this.parent.adapter.context);
    builder.setTitle(this.parent.adapter.owner.getResources().getString(
        R.string.delete_song));
    builder.setMessage(
        this.parent.adapter.owner.getResources().getString(
            R.string.are_you_sure_you_want_to_delete_the_song))
        .setCancelable(false).setPositiveButton(
            this.parent.adapter.owner.getResources().getString(
                R.string.delete_song),
            new ConfirmDeleteClickListener3(this, this.song))
        .setNegativeButton(
            this.parent.adapter.owner.getResources().getString(
                R.string.cancel_delete),
            new CancelDeleteClickListener2(this));
    AlertDialog alert = builder.create();
    // This is applied after create, so it replaces the builder's setCancelable(false) and the back
    // key can still close the alert.
    alert.setCancelable(true);
    alert.show();
    // The menu is dismissed only after the alert is up; the alert's buttons hold their own
    // references to this listener and the song.
    this.dialog.dismiss();
  }
}
