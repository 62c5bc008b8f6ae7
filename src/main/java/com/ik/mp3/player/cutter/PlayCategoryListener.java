/*
 * Plays a whole category from its options menu. It clears six scratch lists held on the fragment
 * and reads every row of the table chosen by type into them. It then packs the lists into a
 * parcelable starting at index 0. PlayerDispPage starts only if at least one song was loaded;
 * otherwise a toast appears. The menu dialog is dismissed afterwards even if an exception
 * occurred.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

final class PlayCategoryListener implements View.OnClickListener 
{
	private SongOptionsClickListener2 owner;
	private final int type;
	private final ListItem song;
	private final Dialog dialog;
	
	PlayCategoryListener(SongOptionsClickListener2 owner, int type, ListItem song, Dialog dialog)
	{
		this.owner=owner;
		this.type=type;
		this.song=song;
		this.dialog=dialog;
	}
	
	@Override
    public final void onClick(View view)
    {
    	try
    	{
    		// The fragment reuses these lists across calls; without clearing them, songs from the
    		// previous category would be appended to the new one.
    		owner.owner.fragment.recentList.clear();
    		owner.owner.fragment.mostList.clear();
    		owner.owner.fragment.playlistSongList.clear();
    		owner.owner.fragment.songBuffer.clear();
    		owner.owner.fragment.playlistList.clear();
    		owner.owner.fragment.favouriteList.clear();
    		
    		SongDatabaseFragment.lastIndex=1;
    		
			Bundle bundle = new Bundle(getClass().getClassLoader());
			Intent intent = new Intent(owner.owner.fragment.getActivity(),PlayerDispPage.class);
			Cursor cursor;
			
			// Types 0 to 2 are fixed tables; any other value is a user playlist whose name is the
			// tapped item's name.
			switch(type)
			{
				case 0: //recentlyplayed
					cursor=SongDatabaseFragment.database.rawQuery("SELECT * FROM recentlyplayed;",null);
					// moveToFirst returns false on an empty result, so the loop is skipped, the
					// lists stay empty and the check below shows the toast.
					if(cursor.moveToFirst())
					{
					    do
					    {
					    	// The list names do not describe their contents. Judging by the
					    	// favourites case, which reads by column name, recentList holds names,
					    	// mostList paths, playlistSongList durations, favouriteList albums,
					    	// playlistList artists and songBuffer icons. Here those come from
					    	// positions 1, 2, 3, 4, 5 and 6.
					    	owner.owner.fragment.mostList.add(cursor.getString(2));
					    	owner.owner.fragment.recentList.add(cursor.getString(1));
					    	owner.owner.fragment.favouriteList.add(cursor.getString(4));
					    	owner.owner.fragment.playlistList.add(cursor.getString(5));
					    	owner.owner.fragment.playlistSongList.add(cursor.getString(3));
					    	owner.owner.fragment.songBuffer.add(cursor.getString(6));
					    }
					    while(cursor.moveToNext());
					}
					// The cursor is closed before the lists are packed, so nothing holds it open
					// while the activity starts.
					cursor.close();
					// The argument order (names, paths, albums, artists, durations, icons, start
					// index) matches the one OpenPlayerListener passes, so the player receives the
					// same layout from both screens.
					bundle.putParcelable("parce",new parcelable(owner.owner.fragment.recentList,owner.owner.fragment.mostList,owner.owner.fragment.favouriteList,owner.owner.fragment.playlistList,owner.owner.fragment.playlistSongList,owner.owner.fragment.songBuffer,0));
					intent.putExtras(bundle);
					break;
				case 1: //mostplayed
					// Rows come back with the highest songtime first, so the player starts on the
					// top entry.
					cursor=SongDatabaseFragment.database.rawQuery("SELECT * FROM mostplayed ORDER BY songtime DESC;",null);
					if(cursor.moveToFirst())
					{
					    do
					    {
					    	owner.owner.fragment.mostList.add(cursor.getString(2));
					    	owner.owner.fragment.recentList.add(cursor.getString(1));
					    	owner.owner.fragment.favouriteList.add(cursor.getString(4));
					    	owner.owner.fragment.playlistList.add(cursor.getString(5));
					    	owner.owner.fragment.playlistSongList.add(cursor.getString(3));
					    	owner.owner.fragment.songBuffer.add(cursor.getString(6));
					    	// Column 7 is copied into selectedList, which is not part of the
					    	// parcelable handed to the player.
					    	owner.owner.fragment.selectedList.add(cursor.getString(7));
					    }
					    while(cursor.moveToNext());
					}
					cursor.close();
					bundle.putParcelable("parce",new parcelable(owner.owner.fragment.recentList,owner.owner.fragment.mostList,owner.owner.fragment.favouriteList,owner.owner.fragment.playlistList,owner.owner.fragment.playlistSongList,owner.owner.fragment.songBuffer,0));
					intent.putExtras(bundle);
					break;
				case 2: //favourites
					cursor=SongDatabaseFragment.database.rawQuery("SELECT * FROM favourites;",null);
					if(cursor.moveToFirst())
					{
					    do
					    {
					    	// These rows are read by column name, so this case does not depend on
					    	// the favourites table's column order.
					    	owner.owner.fragment.mostList.add(cursor.getString(cursor.getColumnIndex("songpath")));
					    	owner.owner.fragment.recentList.add(cursor.getString(cursor.getColumnIndex("songname")));
					    	owner.owner.fragment.favouriteList.add(cursor.getString(cursor.getColumnIndex("songalbum")));
					    	owner.owner.fragment.playlistList.add(cursor.getString(cursor.getColumnIndex("songartist")));
					    	owner.owner.fragment.playlistSongList.add(cursor.getString(cursor.getColumnIndex("songduration")));
					    	owner.owner.fragment.songBuffer.add(cursor.getString(cursor.getColumnIndex("songicon")));
					    }
					    while(cursor.moveToNext());
					}
					cursor.close();
					bundle.putParcelable("parce",new parcelable(owner.owner.fragment.recentList,owner.owner.fragment.mostList,owner.owner.fragment.favouriteList,owner.owner.fragment.playlistList,owner.owner.fragment.playlistSongList,owner.owner.fragment.songBuffer,0));
					intent.putExtras(bundle);
					break;
				default: //userplaylist
					// User playlist rows are one column further right than in the recent and
					// most-played tables: name at 2, path at 3, duration 4, album 5, artist 6 and
					// icon 7.
					cursor=SongDatabaseFragment.database.rawQuery("SELECT * FROM userplaylistsongs WHERE playlistname=?;",new String[]{song.getName()});
					if(cursor.moveToFirst())
					{
					    do
					    {
					    	owner.owner.fragment.mostList.add(cursor.getString(3));
					    	owner.owner.fragment.recentList.add(cursor.getString(2));
					    	owner.owner.fragment.favouriteList.add(cursor.getString(5));
					    	owner.owner.fragment.playlistList.add(cursor.getString(6));
					    	owner.owner.fragment.playlistSongList.add(cursor.getString(4));
					    	owner.owner.fragment.songBuffer.add(cursor.getString(7));
					    }
					    while(cursor.moveToNext());
					}
					cursor.close();
					bundle.putParcelable("parce",new parcelable(owner.owner.fragment.recentList,owner.owner.fragment.mostList,owner.owner.fragment.favouriteList,owner.owner.fragment.playlistList,owner.owner.fragment.playlistSongList,owner.owner.fragment.songBuffer,0));
					intent.putExtras(bundle);
					break;
			}
			
			// recentList holds one name per loaded row, so its size is the song count. The intent
			// and bundle are built in every case, but they are used only when that count is above
			// zero.
			if(owner.owner.fragment.recentList.size()>0)
				owner.owner.fragment.startActivity(intent);
			else
				Toast.makeText(owner.owner.fragment.getActivity(), owner.owner.fragment.getResources().getString(R.string.noplaylistsongfound), Toast.LENGTH_SHORT).show();
		}
		catch(Exception e)
		{
			// Exceptions are only printed, so a failing query leaves the user with no player and
			// no toast.
			e.printStackTrace();
		}
    	
    	// Outside the try, so the menu closes on both success and failure.
    	dialog.dismiss();
    }
}
