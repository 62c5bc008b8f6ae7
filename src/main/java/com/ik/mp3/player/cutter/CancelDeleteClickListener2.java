package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

/**
 * Closes the confirmation without deleting anything. The constructor argument is not kept.
 */
final class CancelDeleteClickListener2 implements
    DialogInterface.OnClickListener {
  CancelDeleteClickListener2(DeleteSongClickListener3 paramDeleteSongClickListener) {
  }

  @Override
  public final void onClick(DialogInterface arg1, int paramInt) {
    try {
      arg1.dismiss();
    } catch (Exception localException) {
    }
  }
}
