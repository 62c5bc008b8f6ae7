package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class NowPlayingClickListener implements View.OnClickListener {

  private albumArtistGenreDisplay activity;

  NowPlayingClickListener(albumArtistGenreDisplay display) {
    activity = display;
  }

  @Override
  public final void onClick(View view) {
    // Hides the soft keyboard tied to the search box before opening the player screen.
    try {
      activity.inputManager
          .hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
      activity.startActivity(new Intent(activity.getApplicationContext(),
          PlayerDispPage.class));
    } catch (Exception e) {
    }
  }
}
