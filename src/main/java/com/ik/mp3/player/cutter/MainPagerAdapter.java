/*
 * Pager adapter that supplies six fragment pages, creating a fresh fragment for each requested
 * position and taking the tab titles from the activity.
 */
package com.ik.mp3.player.cutter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class MainPagerAdapter extends FragmentPagerAdapter {
	private PlayerMainActivity activity;

	public MainPagerAdapter(PlayerMainActivity activity, final FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return 6;
	}

	@Override
	public final Fragment getItem(int pos) {
		// Positions 0 to 5 map to the six pages; any other position falls through and yields null.
		switch (pos) {

			case 0:
				return new SongListFragment();

			case 1:
				return new SongDatabaseFragment();

			case 2:
				return new AlbumListFragment();

			case 3:
				return new MusicLibraryFragment();

			case 4:
				return new CutterListFragment();

			case 5:
				return new ArtistsFragment();

		}
		return null;
	}

	@Override
	public final CharSequence getPageTitle(final int position) {
		// tabTitles must hold at least six entries, one per page position.
		return activity.tabTitles[position];
	}
}
