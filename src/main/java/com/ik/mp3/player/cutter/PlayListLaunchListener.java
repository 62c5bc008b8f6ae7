/*
 * Opens the player screen for one play list. On click it empties six per-column lists held by the
 * fragment, fills them from the table chosen by mode, wraps them in a parcelable under "parce" and
 * starts PlayerDispPage. Modes 0, 1 and 2 read recentlyplayed, mostplayed with the highest
 * songtime first, and favourites. Any other mode reads the rows of the named user playlist. When
 * no rows are read, a toast is shown instead of launching the player.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class PlayListLaunchListener implements View.OnClickListener {
    private final ListItem playlist;
    private SongLongClickListener2 owner;
	private final Dialog dialog;
	private final int mode;
	
	PlayListLaunchListener(SongLongClickListener2 owner, final int mode, final ListItem someList, final Dialog dialog) {
        this.owner = owner;
        this.mode = mode;
		this.playlist = someList;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View v) {
		try {
			// The lists are cleared first because every branch only appends; otherwise rows from
			// an earlier launch would end up in the parcel.
			owner.adapter.fragment.recentList.clear();
			owner.adapter.fragment.mostList.clear();
			owner.adapter.fragment.playlistSongList.clear();
			owner.adapter.fragment.songBuffer.clear();
			owner.adapter.fragment.playlistList.clear();
            owner.adapter.fragment.favouriteList.clear();
			// Reset on every click, whether or not the player ends up starting.
			SongDatabaseFragment.lastIndex = 1;
			Cursor dbCursor;
			Intent intent;
			Bundle bundle = new Bundle(getClass().getClassLoader());
            intent = new Intent(this.owner.adapter.fragment.getActivity(), PlayerDispPage.class);
			switch (mode) {
			case 0:
				dbCursor = SongDatabaseFragment.database.rawQuery("SELECT * FROM recentlyplayed;", null);
				// moveToFirst is false for an empty result, so the loop is skipped and the lists
				// stay empty.
				if (dbCursor.moveToFirst()) {
					do {
						// Columns are read by position: 2 to mostList, 1 to recentList, 4 to
						// favouriteList, 5 to playlistList, 3 to playlistSongList and 6 to
						// songBuffer. A change in the table's column order changes what each list
						// holds.
						owner.adapter.fragment.mostList.add(dbCursor.getString(2));
						owner.adapter.fragment.recentList.add(dbCursor.getString(1));
                        owner.adapter.fragment.favouriteList.add(dbCursor.getString(4));
                        owner.adapter.fragment.playlistList.add(dbCursor.getString(5));
						owner.adapter.fragment.playlistSongList.add(dbCursor.getString(3));
                        owner.adapter.fragment.songBuffer.add(dbCursor.getString(6));
					} while (dbCursor.moveToNext());
				}
				dbCursor.close();
                bundle.putParcelable("parce", new parcelable(owner.adapter.fragment.recentList, owner.adapter.fragment.mostList, owner.adapter.fragment.favouriteList, owner.adapter.fragment.playlistList, owner.adapter.fragment.playlistSongList, owner.adapter.fragment.songBuffer, 0));
				intent.putExtras(bundle);
				break;
			case 1:
				dbCursor = SongDatabaseFragment.database.rawQuery("SELECT * FROM mostplayed ORDER BY songtime DESC;", null);
				if (dbCursor.moveToFirst()) {
					do {
						owner.adapter.fragment.mostList.add(dbCursor.getString(2));
						owner.adapter.fragment.recentList.add(dbCursor.getString(1));
                        owner.adapter.fragment.favouriteList.add(dbCursor.getString(4));
                        owner.adapter.fragment.playlistList.add(dbCursor.getString(5));
						owner.adapter.fragment.playlistSongList.add(dbCursor.getString(3));
                        owner.adapter.fragment.songBuffer.add(dbCursor.getString(6));
                        // Only this branch also appends column 7, to selectedList, which is not
                        // one of the lists passed to the parcel.
                        owner.adapter.fragment.selectedList.add(dbCursor.getString(7));
                    } while (dbCursor.moveToNext());
				}
				dbCursor.close();
                bundle.putParcelable("parce", new parcelable(owner.adapter.fragment.recentList, owner.adapter.fragment.mostList, owner.adapter.fragment.favouriteList, owner.adapter.fragment.playlistList, owner.adapter.fragment.playlistSongList, owner.adapter.fragment.songBuffer, 0));
				intent.putExtras(bundle);
				break; 
			case 2:
				dbCursor = SongDatabaseFragment.database.rawQuery("SELECT * FROM favourites;", null);
				if (dbCursor.moveToFirst()) {
					do {
						// This branch reads by column name: songpath to mostList, songname to
						// recentList, songalbum to favouriteList, songartist to playlistList,
						// songduration to playlistSongList and songicon to songBuffer.
						owner.adapter.fragment.mostList.add(dbCursor.getString(dbCursor.getColumnIndex("songpath")));
						owner.adapter.fragment.recentList.add(dbCursor.getString(dbCursor.getColumnIndex("songname")));
                        owner.adapter.fragment.favouriteList.add(dbCursor.getString(dbCursor.getColumnIndex("songalbum")));
                        owner.adapter.fragment.playlistList.add(dbCursor.getString(dbCursor.getColumnIndex("songartist")));
						owner.adapter.fragment.playlistSongList.add(dbCursor.getString(dbCursor.getColumnIndex("songduration")));
                        owner.adapter.fragment.songBuffer.add(dbCursor.getString(dbCursor.getColumnIndex("songicon")));
					} while (dbCursor.moveToNext());
				}
				dbCursor.close();
                final parcelable parce = new parcelable(owner.adapter.fragment.recentList, owner.adapter.fragment.mostList, owner.adapter.fragment.favouriteList, owner.adapter.fragment.playlistList, owner.adapter.fragment.playlistSongList, owner.adapter.fragment.songBuffer, 0);
				bundle.putParcelable("parce", parce);
				// Here the parcel goes onto the intent directly under the same key, not through
				// putExtras.
				intent.putExtra("parce", parce);
				break;				
			default:
				// playlist.getName() is bound as the query argument. These rows are read one
				// column further along than in modes 0 and 1, using columns 2 to 7 instead of 1 to
				// 6.
				dbCursor = SongDatabaseFragment.database.rawQuery("SELECT * FROM userplaylistsongs WHERE playlistname=?;", new String [] {playlist.getName()});
				if (dbCursor.moveToFirst()) {
					do {
						owner.adapter.fragment.mostList.add(dbCursor.getString(3));
						owner.adapter.fragment.recentList.add(dbCursor.getString(2));
                        owner.adapter.fragment.favouriteList.add(dbCursor.getString(5));
                        owner.adapter.fragment.playlistList.add(dbCursor.getString(6));
						owner.adapter.fragment.playlistSongList.add(dbCursor.getString(4));
                        owner.adapter.fragment.songBuffer.add(dbCursor.getString(7));
					} while (dbCursor.moveToNext());
				}
				dbCursor.close();
                bundle.putParcelable("parce", new parcelable(owner.adapter.fragment.recentList, owner.adapter.fragment.mostList, owner.adapter.fragment.favouriteList, owner.adapter.fragment.playlistList, owner.adapter.fragment.playlistSongList, owner.adapter.fragment.songBuffer, 0));
				intent.putExtras(bundle);
				break;
			}

			// recentList gets one entry per row read, so zero rows shows toast_no_songs and the
			// player is not started.
			if (owner.adapter.fragment.recentList.size() > 0) {
				owner.adapter.fragment.startActivity(intent);
			} else {
				Toast.makeText(owner.adapter.fragment.getActivity(), owner.adapter.fragment.getResources().getString(R.string.toast_no_songs), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is outside the try, so the dialog closes even when a query or the launch throws.
		dialog.dismiss();
	}
}
