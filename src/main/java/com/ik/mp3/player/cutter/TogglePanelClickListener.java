/*
 * Opens or closes the options panel of albumArtistGenreDisplay on each click, flipping menuOpen
 * between 0 and 1.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class TogglePanelClickListener implements View.OnClickListener{

	private albumArtistGenreDisplay display;
	
	TogglePanelClickListener(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v)
	{
		// Any value other than 0 is treated as open, so the click closes the panel.
		if(display.menuOpen==0)
		{
			display.menuOpen = 1;
			display.optionsPanel.setVisibility(View.VISIBLE);
			display.optionsPanel.startAnimation(display.slideInAnim);
		}
		else
		{	
			display.menuOpen = 0;
			display.optionsPanel.startAnimation(display.slideOutAnim);
			display.optionsPanel.setVisibility(View.GONE);
		}
	}
	
}
