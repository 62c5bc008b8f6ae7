/*
 * Delete option of the menu-button dialog: it shows a confirmation alert whose confirm button runs
 * SongDeleteClickListener on the same song and whose cancel button runs SimpleDismissListener. It
 * then closes the menu. parent is package-visible so those handlers can reach the adapter through
 * it.
 */
package com.ik.mp3.player.cutter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

final class SongMenuDeleteClickListener implements View.OnClickListener {
  SongMenuClickListener2 parent;
  private final Dialog dialog;
  private final ListItem song;

  SongMenuDeleteClickListener(SongMenuClickListener2 songMenuClickListener,
      Dialog dialog, ListItem song) {
    this.parent = songMenuClickListener;
    this.dialog = dialog;
    this.song = song;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
        this.parent.adapter.context);
    localBuilder.setTitle(this.parent.adapter.owner.getResources().getString(
        R.string.delete_song));
    localBuilder.setMessage(
        this.parent.adapter.owner.getResources().getString(
            R.string.are_you_sure_you_want_to_delete_the_song))
        .setCancelable(false).setPositiveButton(
            this.parent.adapter.owner.getResources().getString(
                R.string.delete_song),
            new SongDeleteClickListener(this, this.song))
        .setNegativeButton(
            this.parent.adapter.owner.getResources().getString(
                R.string.cancel_delete),
            new SimpleDismissListener(this));
    AlertDialog alert = localBuilder.create();
    // This is applied after create, so it replaces the builder's setCancelable(false) and the back
    // key still closes the alert.
    alert.setCancelable(true);
    alert.show();
    // The menu closes only after the alert is showing; the alert's buttons keep their own
    // references.
    this.dialog.dismiss();
  }
}
