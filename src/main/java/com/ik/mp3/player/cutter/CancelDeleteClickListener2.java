/*
 * Closes the delete confirmation alert when its cancel button is pressed; the listener passed in
 * is not kept, and an exception from dismiss is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

final class CancelDeleteClickListener2 implements
    DialogInterface.OnClickListener {
  CancelDeleteClickListener2(DeleteSongClickListener3 deleteSongClickListener) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      dialog.dismiss();
    } catch (Exception e) {
    }
  }
}
