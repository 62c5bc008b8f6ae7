/*
 * Opens the New Playlist dialog for one song and sizes it to the screen width minus a twentieth.
 * The Save button gets a SavePlaylistClickListener2 that carries the text field, the song
 * position, the new dialog and both dialogs passed in here. The Cancel button gets a
 * DismissDialogsClickListener, which closes the new dialog and parentDialog.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class CreatePlaylistClickListener implements View.OnClickListener {
	private final Dialog nameDialog;
	/**
	 * Package-visible so the listeners built here can reach the activity through
	 * owner.parent.owner.display.
	 */
	final AddToPlaylistClickListener2 owner;

	/**
	 * Index into the shared albumArtistGenreDisplay song lists; it is handed unchanged to the Save
	 * listener.
	 */
	private final int position;
	private final Dialog parentDialog;

	CreatePlaylistClickListener(AddToPlaylistClickListener2 addToPlaylistClickListener2, int i, Dialog dialog,
			Dialog dialog2) {
		this.owner = addToPlaylistClickListener2;
		this.position = i;
		this.parentDialog = dialog;
		this.nameDialog = dialog2;
	}

	public final void onClick(View view) {

		int displayWidth = 0;
		try {
			Display display = owner.parent.owner.display.getWindowManager().getDefaultDisplay(); // get the display object
			Point displaySize = new Point();
			display.getSize(displaySize);
			displayWidth = displaySize.x; // store the display width in a variable
			// Example: a 1080-pixel-wide screen gives a rem of 54, so the dialog is 1026 pixels
			// wide.
			int rem = displayWidth / 20; // set the dialog width
			displayWidth = displayWidth - rem;
		} catch (Exception e) {

		} catch (NoSuchMethodError e) {
			// older devices: fall back to Display.getWidth()
			try {
				Display display = owner.parent.owner.display.getWindowManager().getDefaultDisplay();
				displayWidth = display.getWidth() - display.getWidth() / 20;
			} catch (Exception e2) {
				// If the fallback also fails, the method returns and no dialog appears.
				return;
			}
		}
		try {
			Dialog dialog_newPlaylist = new Dialog(owner.parent.owner.display, R.style.TransparentDialog);
			dialog_newPlaylist.requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the title bar
			ColorDrawable cd = new ColorDrawable(0x00000000); // make the dialog background transparent
			dialog_newPlaylist.getWindow().setBackgroundDrawable(cd);
			dialog_newPlaylist.setContentView(R.layout.create_playlist_box);
			// The height follows the layout while the width is the one
			// computed above.
			dialog_newPlaylist.getWindow().setLayout(displayWidth, LayoutParams.WRAP_CONTENT);
			Button buttonSavePlaylist = (Button) dialog_newPlaylist.findViewById(R.id.box_ok);
			Button buttonCancelPlaylist = (Button) dialog_newPlaylist.findViewById(R.id.box_cancel);
			EditText playlistName = (EditText) dialog_newPlaylist.findViewById(R.id.box_input);
			// Save receives parentDialog and nameDialog so that a successful save can close every
			// open dialog at once.
			buttonSavePlaylist.setOnClickListener(new SavePlaylistClickListener2(this, playlistName, position,
					dialog_newPlaylist, parentDialog, nameDialog));
			buttonCancelPlaylist.setOnClickListener(new DismissDialogsClickListener(this, dialog_newPlaylist, parentDialog));
			dialog_newPlaylist.show();
		} catch (Exception e) {
		}
	}
}
