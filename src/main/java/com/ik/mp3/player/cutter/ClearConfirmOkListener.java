/*
 * Clears one play list from the database once the user confirms it, and reports the outcome as a
 * short toast. Modes 0, 1 and 2 empty the whole recentlyplayed, mostplayed and favourites tables.
 * Any other mode removes the userplaylistsongs rows whose playlistname matches the entry at that
 * index in SongDatabaseFragment.songList.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearConfirmOkListener implements DialogInterface.OnClickListener {
	private ClearConfirmClickListener owner;
	private final int mode;
		 	
	ClearConfirmOkListener(ClearConfirmClickListener owner, final int someMode) {
        this.owner = owner;
        mode = someMode;
     }
    
 	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		try {
			switch (mode) {
			case 0:
				// delete returns the number of rows removed, so clearing a list that is already
				// empty counts as a failure and shows del_list_failed.
				if (SongDatabaseFragment.database.delete("recentlyplayed", null, null) > 0) {
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_rec_list), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_list_failed), Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (SongDatabaseFragment.database.delete("mostplayed", null, null) > 0) {
					// The plural string is formatted with quantity 1 and argument 1, whatever the
					// row count.
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getQuantityString(R.plurals.songs_deleted_num, 1, 1), Toast.LENGTH_SHORT).show();                    
				} else {
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_list_failed), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
                if (SongDatabaseFragment.database.delete("favourites", null, null) > 0) {
                    Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_rec_list), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_list_failed), Toast.LENGTH_SHORT).show();
                }
				break;				
			default:
				// mode doubles as an index into songList; for mode 5 the name is
				// songList.get(5).toString().
				if (SongDatabaseFragment.database.delete("userplaylistsongs", "playlistname=?",  new String [] {SongDatabaseFragment.songList.get(mode).toString()}) > 0) {
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getQuantityString(R.plurals.songs_deleted_num, 1, 1), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.fragment.getResources().getString(R.string.del_list_failed), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			// An exception in the switch skips this dismiss and is dropped.
			dialog.dismiss();
		} catch (Exception ignored) { }
	}		

}
