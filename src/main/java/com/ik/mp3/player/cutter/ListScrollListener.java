/*
 * Turns on the song list's vertical scrollbar whenever the list reports a scroll; changes of
 * scroll state are ignored.
 */
package com.ik.mp3.player.cutter;

import android.widget.AbsListView;

final class ListScrollListener implements android.widget.AbsListView.OnScrollListener{

	private albumArtistGenreDisplay display;
	
	ListScrollListener(albumArtistGenreDisplay d)
	{
		this.display = d;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The flag is set on every scroll callback rather than once, since nothing records whether
		// it is already on.
		display.songListView.setVerticalScrollBarEnabled(true);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
}
