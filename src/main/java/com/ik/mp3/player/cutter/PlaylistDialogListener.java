/*
 * Opens the add-to-playlist picker from the song options dialog. The picker is sized to 95% of the
 * screen width and shown, then every playlist name is read from userplaylist and one row per name
 * is inflated into the container. Each row gets an AddSongToPlaylistListener that shares the same
 * name list, song index and dialogs. The create-playlist entry gets a NewPlaylistDialogListener2,
 * so a new playlist can be made with the song already in it.
 */
package com.ik.mp3.player.cutter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class PlaylistDialogListener implements OnClickListener {
	private final Dialog dialog;
	/**
	 * Index of the chosen song in SongListFragment's full lists, passed unchanged to every
	 * listener created here.
	 */
	private final int position;

	/**
	 * Package-visible so child listeners can reach the adapter and its fragment through it.
	 */
	final SongOptionsListener2 parentListener;
	PlaylistDialogListener(SongOptionsListener2 parentListener,int position, Dialog dialog) {
		this.parentListener = parentListener;
		this.position = position;
		this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View row) {

		int width = 0;

		try {
			Display display = parentListener.adapter.fragment.getActivity().getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;

			width = width - (int) (width / 20);
		} catch (Exception e) {
		} catch (NoSuchMethodError er) {
			try {
				Display display = parentListener.adapter.fragment.getActivity().getWindowManager()
						.getDefaultDisplay();

				width = (int) (display.getWidth());

				width = width - (int) (width / 20);
			} catch (Exception ew) {
				return;
			}

		}

		try {
			final Dialog pickerDialog = new Dialog(
					parentListener.adapter.fragment.getActivity(), R.style.ThemeDialog);
			pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pickerDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			pickerDialog.setContentView(R.layout.add_to_playlist_dialog);
			pickerDialog.getWindow().setLayout(width,
					LayoutParams.WRAP_CONTENT);

			LinearLayout createPlaylist = (LinearLayout) pickerDialog
					.findViewById(R.id.create_playlist_wrap);
			LinearLayout playlistContainer = (LinearLayout) pickerDialog
					.findViewById(R.id.playlist_container);
			// The picker is shown before its rows are added; the rows go into its content view
			// afterwards.
			pickerDialog.show();

			ArrayList playlistNames = new ArrayList();
			Cursor cursor = SongListFragment.database.rawQuery("SELECT * FROM userplaylist;",
					null);
			if (cursor.moveToFirst()) {
				do {
					// Column 1 of userplaylist holds the name, the same column
					// CreatePlaylistListener3 checks for duplicates.
					playlistNames.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}

			for (int i = 0; i < playlistNames.size(); i++) {
				View row1 = parentListener.adapter.fragment.getActivity().getLayoutInflater().inflate(
						R.layout.playlist_row, playlistContainer, false);
				TextView rowTitle = (TextView) row1.findViewById(R.id.row_title);
				LinearLayout row_clickable = (LinearLayout) row1
						.findViewById(R.id.row_clickable);

				rowTitle.setText(playlistNames.get(i).toString());

				row_clickable.setId(i);
				// Each row gets its own listener, but all share one playlistNames list, so the
				// index taken from the clicked view picks the playlist.
				row1.setOnClickListener(new AddSongToPlaylistListener(this, playlistNames,
						position, pickerDialog, dialog));

				playlistContainer.addView(row1);
			}

			createPlaylist.setOnClickListener(new NewPlaylistDialogListener2(this, position,
					dialog, pickerDialog));

		} catch (Exception e) {
		}

	}
}
