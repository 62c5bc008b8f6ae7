/*
 * Finishes the albumArtistGenreDisplay activity that owns this listener when the clicked view is
 * tapped, which closes that screen.
 */
package com.ik.mp3.player.cutter;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener{
	
	private albumArtistGenreDisplay display;
	
	CloseClickListener2(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public final void onClick(View v)
	{
		display.finish();
	}
	
}
