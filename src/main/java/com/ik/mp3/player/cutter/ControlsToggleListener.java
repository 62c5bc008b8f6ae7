package com.ik.mp3.player.cutter;

import android.view.View;

/**
 * Keeps the page only for its volumeHandler; other state is static on PlayerDispPage.
 */
final class ControlsToggleListener implements View.OnClickListener {

	/* FIELDS */

	private PlayerDispPage page; // Owning page

	/* METHODS */

	// Contructor
	ControlsToggleListener(PlayerDispPage playerDispPage) {
		page = playerDispPage;
	}

	// Toggles the volume layout; when shown, it is hidden again after a delay
	@Override
	public final void onClick(View v) {
		try {
			// If volume layout is hidden
			if (PlayerDispPage.volumeOpenState == 0) {
				PlayerDispPage.volumeLayout.setVisibility(View.VISIBLE);
				PlayerDispPage.volumeOpenState = 1;
				// A second tap hides the layout at once, and the hider posted here still runs
				// later.
				page.volumeHandler.postDelayed(PlayerDispPage.volumeHider, 4000L);
				// If volume layout is shown
			} else {
				PlayerDispPage.volumeLayout.setVisibility(View.GONE);
				PlayerDispPage.volumeOpenState = 0;
			}
		} catch (Exception e) {
		}
	}
}
