/*
 * Opens the settings activity and closes the options panel, resetting menuOpen to 0 so that the
 * next toggle opens the panel again.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class SettingsClickListener2 implements View.OnClickListener{
	
	private albumArtistGenreDisplay display;
	
	SettingsClickListener2(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v)
	{
		display.startActivity(new Intent(display, com.ik.mp3.player.cutter.settings.class));
		
		display.menuOpen = 0;
		display.optionsPanel.startAnimation(display.slideOutAnim);
		display.optionsPanel.setVisibility(View.GONE);
	}
	
}
