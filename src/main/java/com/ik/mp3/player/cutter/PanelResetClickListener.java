package com.ik.mp3.player.cutter;

import android.view.View;

final class PanelResetClickListener implements View.OnClickListener {
	private PlayerDispPage page;
	PanelResetClickListener(PlayerDispPage activity) {
		page = activity;
	}

	/**
	 * Swaps the song list back for the cover pager and clears songListShown. coverPager is static on
	 * PlayerDispPage.
	 */
	public final void onClick(View view) {
		try {
			page.songListShown = false;
			PlayerDispPage.coverPager.setVisibility(View.VISIBLE);
			page.songListView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
