/*
 * Opens PlayerDispPage from the playlist screen after hiding the soft keyboard of its search box;
 * any exception is swallowed.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class OpenPlayerClickListener implements View.OnClickListener {

  private playlistSongsDisp activity;

  OpenPlayerClickListener(playlistSongsDisp pl) {
    activity = pl;
  }

  @Override
  public final void onClick(View view) {
    try {
      // The search box's window token chooses which keyboard is hidden; flag 0 adds no extra
      // conditions.
      activity.inputManager
          .hideSoftInputFromWindow(activity.searchBox.getWindowToken(), 0);
      activity.startActivity(new Intent(activity.getApplicationContext(),
          PlayerDispPage.class));
    } catch (Exception e) {
    }
  }
}
