/*
 * Long-pressing a song row opens a dialog of song actions sized to 95% of the screen width. Its
 * favourite entry is labelled add or remove depending on whether the favourites table has a row
 * for the song's title. Each action gets its own listener that shares this object, the song and
 * the dialog. The add-to-playlist and info actions receive the song's index in the full lists
 * rather than the row position, and a duplicate title resolves to its first occurrence through
 * indexOf.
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
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SongOptionsListener2 implements OnLongClickListener {
	private final int position;
	private final ListItem song;
	/**
	 * Package-visible: the action listeners reach the context, the fragment and the favourite flag
	 * through it.
	 */
	SongListAdapter5 adapter;


	SongOptionsListener2(SongListAdapter5 adapter,ListItem song, int position) {
		this.adapter = adapter;
		this.song = song;
		// The place in the full song lists: after a search the row position counts the filtered rows.
		this.position = SongListFragment.songTitles.indexOf(song.getTitle());
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onLongClick(final View row) {

		int width = 0;

		try {
			Display display = adapter.fragment.getActivity()
					.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;

			// A twentieth is removed as a margin, e.g. 720 - 36 = 684 pixels.
			width = width - (int) (width / 20);
		} catch (Exception e) {
		} catch (NoSuchMethodError er) {
			try {
				Display display = adapter.fragment.getActivity()
						.getWindowManager().getDefaultDisplay();

				width = (int) (display.getWidth());

				width = width - (int) (width / 20);
			} catch (Exception ew) {
				return false;
			}
		}

		try {

			// Unlike the picker and name dialogs, this one is built without R.style.ThemeDialog.
			final Dialog dialog = new Dialog(adapter.context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.song_options_dialog);
			dialog.setCancelable(true);
			dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);

			LinearLayout play = (LinearLayout) dialog
					.findViewById(R.id.play_pause_noti);
			LinearLayout edit = (LinearLayout) dialog
					.findViewById(R.id.edit_song);
			LinearLayout share = (LinearLayout) dialog
					.findViewById(R.id.share_song);
			LinearLayout delete = (LinearLayout) dialog
					.findViewById(R.id.delete_song);
			LinearLayout favourite = (LinearLayout) dialog
					.findViewById(R.id.fav_song_dialog);
			LinearLayout set_as_ring = (LinearLayout) dialog
					.findViewById(R.id.set_as_ringtone);
			LinearLayout info = (LinearLayout) dialog
					.findViewById(R.id.song_information);
			LinearLayout addtoPlaylist = (LinearLayout) dialog
					.findViewById(R.id.add_to_playlist);
			TextView fav_txt = (TextView) dialog
					.findViewById(R.id.fav_song_dialog_text);

			// The flag lives on the shared adapter and is recomputed on every long press, so it
			// describes the song whose dialog was opened last.
			adapter.isFavourite = false;
			String[] select = { song.getTitle() };
			// Favourites are matched by title alone, so songs with the same title share one
			// favourite state.
			Cursor cursor = SongListFragment.database.rawQuery(
					"SELECT * FROM favourites WHERE songname=?;", select);
			if (cursor.moveToFirst()) {
				adapter.isFavourite = true;
			}
			cursor.close();

			if (adapter.isFavourite) {
				fav_txt.setText(adapter.fragment.getResources().getString(
						R.string.remove_from_fav));
			} else {
				fav_txt.setText(adapter.fragment.getResources().getString(
						R.string.add_to_fav));
			}

			addtoPlaylist
					.setOnClickListener(new PlaylistDialogListener(this, position,
							dialog));

			info.setOnClickListener(new SongInfoClickListener3(this, position, dialog));
			play.setOnClickListener(new PlaySongClickListener4(this, song, dialog));
			edit.setOnClickListener(new EditSongClickListener3(this, song, dialog));
			share.setOnClickListener(new ShareSongClickListener4(this, song, dialog));
			delete.setOnClickListener(new DeleteSongListener(this, dialog, song));
			favourite.setOnClickListener(new FavouriteToggleListener2(this, song,  dialog));
			set_as_ring.setOnClickListener(new SetAsRingtoneListener(this, song, dialog));

			dialog.show();
		} catch (Exception e) {
		}

		// The press is reported as not consumed even when the dialog opens, as with the early
		// return after a failed width lookup.
		return false;
	}

}
