/*
 * Hides the options panel of albumArtistGenreDisplay on a click, but only while menuOpen is 1. If
 * the panel is already closed, the click does nothing.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class HidePanelClickListener2 implements View.OnClickListener{

	private albumArtistGenreDisplay display;
	
	HidePanelClickListener2(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v)
	{
		if(display.menuOpen==1)
		{
			display.menuOpen = 0;
			display.optionsPanel.setVisibility(View.GONE);
			display.optionsPanel.startAnimation(display.slideOutAnim);
		}
	}
	
}
