/*
 * On a long press of an artist row, opens a title-less dialog from matrix_two whose n1 entry plays
 * the artist's songs and whose n9 entry asks to delete the artist. The dialog is passed to both
 * child listeners so each can dismiss it.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/* on long click listener for artist ListView cell */
final class ArtistLongClickListener implements View.OnLongClickListener
{
	ArtistAdapter adapter;
	private final ListItem artist;

	ArtistLongClickListener(ArtistAdapter fragment, ListItem item)
	{
		this.adapter = fragment;
		artist = item;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		/* creating dialog for menu items */
		final Dialog dialog = new Dialog(adapter.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A transparent window background lets only the layout's own drawing show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog.setContentView(R.layout.matrix_two);

		LinearLayout play_layout = (LinearLayout) dialog.findViewById(R.id.n1);
		LinearLayout delete_layout = (LinearLayout) dialog.findViewById(R.id.n9);

		play_layout.setOnClickListener(new PlayArtistClickListener(this, artist, dialog));
		delete_layout.setOnClickListener(new DeleteConfirmClickListener2(this, dialog, artist));

		dialog.show();
		// Returning false leaves the long press unconsumed, so the row may still get a normal
		// click.
		return false;
	}
}
