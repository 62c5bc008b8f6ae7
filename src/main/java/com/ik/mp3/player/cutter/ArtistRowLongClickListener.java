/*
 * Handles a long press on a row's text area with the same Play-only menu, passing the row's
 * position and item to ArtistPlayListener.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class ArtistRowLongClickListener
		implements
		View.OnLongClickListener {
	private final int position;
	private final ListItem song;
	/**
	 * Read by ArtistPlayListener to reach the fragment lists and pathList.
	 */
	ArtistListAdapter adapter;
	ArtistRowLongClickListener (ArtistListAdapter adptr, int pos, ListItem item) {
		adapter = adptr;
		position = pos;
		song = item;
	}
	@SuppressWarnings("unused")
	@Override
	public final boolean onLongClick(View view) {
		Dialog dialog = new Dialog(adapter.context);
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  // Get rid of the outer rectangle
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		  dialog.setContentView(R.layout.layout_dialog);

		  LinearLayout optPlay = (LinearLayout) dialog.findViewById(R.id.opt_play);
		  LinearLayout optDelete = (LinearLayout) dialog.findViewById(R.id.opt_delete);
		  optDelete.setVisibility(View.GONE);
		  optPlay.setOnClickListener(new ArtistPlayListener(this, position, song, dialog));
		  dialog.show();
		// Returning false reports the long press as not consumed.
		return false;
	}
}
