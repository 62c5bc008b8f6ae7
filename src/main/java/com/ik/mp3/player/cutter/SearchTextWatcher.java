/*
 * Filters the song list as the search text changes. It ignores its constructor argument and keeps
 * no state.
 */
package com.ik.mp3.player.cutter;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher{

	SearchTextWatcher(albumArtistGenreDisplay d)
	{
		
	}
	
	public final void afterTextChanged(Editable s) {
		
	}

	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Fewer new characters than replaced ones means text was removed; for example, deleting a
		// letter gives before 1 and count 0. The full list is restored first so that the shorter
		// query filters all songs.
		if(count<before){
        	albumArtistGenreDisplay.listAdapter.restoreAllSongs();
        }
        albumArtistGenreDisplay.listAdapter.getFilter().filter(s.toString());		
	}

	
}
