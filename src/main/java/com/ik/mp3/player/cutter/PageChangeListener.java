package com.ik.mp3.player.cutter;

import android.support.v4.view.ViewPager;

/**
 * Turns a page swipe into one previous or next click; a jump of several pages still moves only one
 * track, and the same position does nothing.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	private PlayerDispPage page = null;

	PageChangeListener(PlayerDispPage page) {

		this.page = page;
	}

	@Override
	public final void onPageScrollStateChanged(int state) { }

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) { }

	/**
	 * If the any one of the three pages are selected the player must act
	 * accordingly
	 */
	@Override
	public final void onPageSelected(int position) {

		// Checking if position is lesser than current position for previous
		// button click
		if (position < PlayerDispPage.currentPosition) {

			// Performing the prevButton click
			page.prevButton.performClick();
			// Checking if position is greater than current position for next
			// button click
		} else if (position > PlayerDispPage.currentPosition) {

			// Performing the nextButton click
			page.nextButton.performClick();
		}
	}
}
