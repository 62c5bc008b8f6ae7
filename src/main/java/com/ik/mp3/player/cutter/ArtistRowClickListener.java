/*
 * Handles a tap on a row's overflow area by showing a small borderless menu dialog with only the
 * Play option. Play is handled by ArtistRowPlayListener with this row's position and item.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class ArtistRowClickListener
		implements
		View.OnClickListener {
	/**
	 * Package-visible, so ArtistRowPlayListener can reach the fragment lists and pathList through
	 * it.
	 */
	final ArtistListAdapter adapter;
	private final int position;
	private final ListItem song;
	ArtistRowClickListener (ArtistListAdapter adapt, int position, ListItem item) {
		adapter = adapt;
		this.position = position;
		song = item;
	}
	@SuppressWarnings("unused")
	@Override
	public final void onClick(View item) {
		Dialog dialog = new Dialog(adapter.context);
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  // Get rid of the outer rectangle
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		  dialog.setContentView(R.layout.layout_dialog);
		  
		  LinearLayout optPlay = (LinearLayout) dialog.findViewById(R.id.opt_play);
		  LinearLayout optDelete = (LinearLayout) dialog.findViewById(R.id.opt_delete);
		  // Delete is hidden, which leaves Play as the only choice in this menu.
		  optDelete.setVisibility(View.GONE);
		  optPlay.setOnClickListener(new ArtistRowPlayListener(this, position, song, dialog));
		  dialog.show();
	}
}
