/*
 * Page-change listener that closes the activity's open menu on every scroll-state change, scroll
 * step and page selection, and on selection also leaves search mode. Each callback first prints
 * the menuVisible value to standard output.
 */
package com.ik.mp3.player.cutter;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
	private PlayerMainActivity activity;

	PagerChangeListener(final PlayerMainActivity playerMainActivity) {
		super();
		this.activity = playerMainActivity;
	}

	@Override
	public final void onPageScrollStateChanged(final int arg0) {

		System.out.println("Called Pager state changed: ");
		System.out.println("Menu Click Value: " + activity.menuVisible);
		// Closing only when menuVisible is 1 keeps the slide-out animation from replaying on the
		// many scroll callbacks that follow the first one.
		if (activity.menuVisible == 1) {
			activity.menuVisible = 0;
			activity.menuLayout.setVisibility(View.GONE);
			activity.menuLayout.startAnimation(activity.slideOutAnim);
		}

	}

	@Override
	public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {

		System.out.println("Called Pager scorlled: ");
		System.out.println("Menu Click Value: " + activity.menuVisible);
		if (activity.menuVisible == 1) {
			activity.menuVisible = 0;
			activity.menuLayout.setVisibility(View.GONE);
			activity.menuLayout.startAnimation(activity.slideOutAnim);
		}

	}

	@Override
	public final void onPageSelected(final int arg0) {
		System.out.println("Called Pager:  selected");
		System.out.println("Menu Click Value: " + activity.menuVisible);
		if (activity.menuVisible == 1) {
			activity.menuVisible = 0;
			activity.menuLayout.setVisibility(View.GONE);
			activity.menuLayout.startAnimation(activity.slideOutAnim);
		}
		// Leaving search mode clears the query, swaps the search layout back for the search bar
		// and hides the soft keyboard tied to the search box's window.
		if (activity.searchMode == 1) {
			activity.searchMode = 0;
			activity.searchBox.setText("");
			activity.searchHideLayout.setVisibility(View.GONE);
			activity.searchBarLayout.setVisibility(View.VISIBLE);
			activity.inputManager.hideSoftInputFromWindow(activity.searchBox.getWindowToken(), 0);
		}
	}
}
