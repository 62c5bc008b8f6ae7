/*
 * Leaves search mode. It sets searchMode to 0, shows the main panel in place of the search panel,
 * clears the query and hides the soft keyboard using the search field's window token.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener{

	private albumArtistGenreDisplay display;
	
	SearchCloseClickListener(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v) {
		display.searchMode = 0;
		display.mainPanel.setVisibility(View.VISIBLE);
		display.searchPanel.setVisibility(View.GONE);
		display.searchEditText.setText("");
		display.inputManager.hideSoftInputFromWindow(display.searchEditText.getWindowToken(),0);
	}
	
}
