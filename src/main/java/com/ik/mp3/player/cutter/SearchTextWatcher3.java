/*
 * Passes each change in the search box to the static song adapter's filter; only onTextChanged
 * does any work.
 */
package com.ik.mp3.player.cutter;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher3 implements TextWatcher {

  SearchTextWatcher3(playlistSongsDisp activity) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
  }

  @Override
  public final void beforeTextChanged(CharSequence s,
      int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence searchText, int start,
      int before, int count) {
    // Fewer new characters than replaced ones means text was deleted. For example, "rock" to "roc"
    // gives before 1 and count 0, so the full list is restored before the shorter query runs.
    if (count < before) {
      playlistSongsDisp.songAdapter.restoreAllSongs();
    }
    playlistSongsDisp.songAdapter.getFilter().filter(searchText.toString());
  }
}
