/*
 * Enters search mode by setting searchMode to 1, swapping the main panel for the search panel,
 * forcing the soft keyboard open and giving focus to the search field.
 */
package com.ik.mp3.player.cutter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchOpenClickListener implements View.OnClickListener{

	private albumArtistGenreDisplay display;
	
	SearchOpenClickListener(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v) {
		display.searchMode = 1;
		display.mainPanel.setVisibility(View.GONE);
		display.searchPanel.setVisibility(View.VISIBLE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
		// SearchCloseClickListener does.
		display.inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		display.searchEditText.requestFocus();				
	}
	
}
