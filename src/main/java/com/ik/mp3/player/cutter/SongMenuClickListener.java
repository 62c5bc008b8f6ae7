/*
 * Shows a borderless menu for an ArtistAdapter row with both options live. Play goes to
 * PlayArtistListener and Delete to DeleteArtistPromptListener, and each gets the item and the
 * dialog so it can close the menu.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

final class SongMenuClickListener
		implements
		View.OnClickListener {
	private final ListItem song;
	/**
	 * Package-visible, so the Play and Delete listeners reach context and fragment through it.
	 */
	final ArtistAdapter adapter;
	SongMenuClickListener (ArtistAdapter adapter1, ListItem item) {
		adapter = adapter1;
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
		
		optPlay.setOnClickListener(new PlayArtistListener(this, song, dialog));
		optDelete.setOnClickListener(new DeleteArtistPromptListener(this, dialog, song));
		dialog.show();
		}
}
