/*
 * Opens the dialog for naming a new playlist when the picker's create-playlist entry is tapped.
 * The dialog is sized to about 95% of the screen width, using the older Display.getWidth call
 * where Display.getSize is missing. The confirm button is wired to CreatePlaylistListener3 and the
 * cancel button to DismissDialogsListener, and each is given the dialogs it closes.
 */
package com.ik.mp3.player.cutter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

final class NewPlaylistDialogListener2 implements OnClickListener {
	private final Dialog dialog;
	private final Dialog pickerDialog;
	private final int position;
	/**
	 * Package-visible so CreatePlaylistListener3 can follow parentListener links back to the
	 * adapter's fragment.
	 */
	final PlaylistDialogListener parentListener;

	NewPlaylistDialogListener2(PlaylistDialogListener parentListener,int position, Dialog dialog,
			Dialog pickerDialog) {
		this.parentListener = parentListener;
		this.position = position;
		this.dialog = dialog;
		this.pickerDialog = pickerDialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		int width = 0;

		try {
			Display display = parentListener.parentListener.adapter.fragment.getActivity().getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;

			// A twentieth is subtracted as a margin: a 1080-pixel-wide screen gives 1080 - 54 =
			// 1026.
			width = width - (int) (width / 20);
		} catch (Exception e) {
		} catch (NoSuchMethodError er) {
			try {
				Display display = parentListener.parentListener.adapter.fragment.getActivity().getWindowManager()
						.getDefaultDisplay();

				width = (int) (display.getWidth());

				width = width - (int) (width / 20);
			} catch (Exception ew) {
				return;
			}

		}

		try {

			final Dialog nameDialog = new Dialog(
					parentListener.parentListener.adapter.fragment.getActivity(), R.style.ThemeDialog);
			nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			nameDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			nameDialog.setContentView(R.layout.playlist_name_dialog);
			nameDialog.getWindow().setLayout(width,
					LayoutParams.WRAP_CONTENT);

			Button yes = (Button) nameDialog.findViewById(R.id.name_yes_button);
			Button no = (Button) nameDialog.findViewById(R.id.name_no_button);
			EditText nameInput = (EditText) nameDialog
					.findViewById(R.id.new_playlist_name);

			yes.setOnClickListener(new CreatePlaylistListener3(this, nameInput, position,
					nameDialog, dialog, pickerDialog));
			no.setOnClickListener(new DismissDialogsListener(this, nameDialog, dialog));

			nameDialog.show();

		} catch (Exception e) {
		}
	}
}
