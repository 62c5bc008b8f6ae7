/*
 * Skips to the next song from the albumArtistGenreDisplay screen. If MainPlayService's static
 * player exists, playback is stopped when running, the last song's row is unmarked in both this
 * screen's list and SongListFragment's list, and the service is stopped. The next index is then
 * worked out from the saved position, size and shuffle preferences. That song's per-index entries
 * are copied into the *Last keys, the title, artist, icon and album art are refreshed, and the
 * service is started again. Finally the new song's row is marked as playing.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Random;

final class NextSongClickListener implements View.OnClickListener{

	private albumArtistGenreDisplay display;

	NextSongClickListener(albumArtistGenreDisplay d)
	{
		this.display = d;
	}	
	
	public final void onClick(View v)
	{
		try{
				
			
			// Cleared on every click, even when no player exists.
			PlayerMainActivity.resumePending = 0;
			if(MainPlayService.mediaPlayer!=null )
			{
				if(MainPlayService.mediaPlayer.isPlaying())
		   		{
					MainPlayService.mediaPlayer.stop();
		   			
		   			try{
						PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
					}catch(Exception e){}
					try{
						PlayerDispPage.playButton.setBackgroundResource(R.drawable.ic_action_play);
					}catch(Exception e){}
					try{
						PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.ic_action_play);
					}catch(Exception e){}
					try{
						// indexOf gives -1 when the saved name is not in this list; set then
						// throws, and only this inner try is skipped.
						int toChange = albumArtistGenreDisplay.songNames.indexOf(display.prefs.getString("songNameLast", ""));
						albumArtistGenreDisplay.songItems.set(toChange, new ListItem(display.prefs.getString("songNameLast", ""),false));
			           	albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
					}catch(Exception e){}
					try{
						int toChange = SongListFragment.songTitles.indexOf(display.prefs.getString("songNameLast", ""));
						SongListFragment.songItems.set(toChange, new ListItem(display.prefs.getString("songNameLast", ""),false));
			           	SongListFragment.adapter.notifyDataSetChanged();	
					}
					catch(Exception e){}
					display.stopService(new Intent(display,MainPlayService.class));
		   		}
				else
				{
					// A player that exists but is not playing is not stopped. The rows are still
					// unmarked and the service is stopped, as in the other branch.
					try{
						int toChange = albumArtistGenreDisplay.songNames.indexOf(display.prefs.getString("songNameLast", ""));
						albumArtistGenreDisplay.songItems.set(toChange, new ListItem(display.prefs.getString("songNameLast", ""),false));
			           	albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
					}catch(Exception e){}
					try{
						int toChange = SongListFragment.songTitles.indexOf(display.prefs.getString("songNameLast", ""));
						SongListFragment.songItems.set(toChange, new ListItem(display.prefs.getString("songNameLast", ""),false));
			           	SongListFragment.adapter.notifyDataSetChanged();
					}catch(Exception e){}
		   			display.stopService(new Intent(display,MainPlayService.class));
				}
			}
			
			display.selectedIndex =  display.prefs.getInt("position", 0);
			if(display.prefs.getInt("shuffle", 0)==1)
			{
				Random rn = new Random();
				int shuffleRand = 0;
				// pick a different song, unless the list holds only one
				do{
					// nextInt yields 0 to size-1. A saved size of 0 makes it throw, which ends the
					// whole click before anything is saved.
					shuffleRand = rn.nextInt( display.prefs.getInt("size", 0));
				}while(shuffleRand == display.selectedIndex && display.prefs.getInt("size", 0) > 1);
				display.selectedIndex = shuffleRand;
			}
			else
			{
				// Wraps past the end: with size 5, position 4 becomes 0, while position 2 becomes
				// 3.
				if(display.selectedIndex== display.prefs.getInt("size", 0)-1)
					display.selectedIndex = 0;
				else
					display.selectedIndex++;
			}

			
			 	// Values are copied from per-index keys such as songname_3 into the fixed *Last
			 	// keys; a missing index key gives an empty string.
			 	display.prefsEditor.putString("songNameLast", display.prefs.getString("songname_"+display.selectedIndex, "")).commit();
            	display.prefsEditor.putString("artistNameLast", display.prefs.getString("artistnamearray_"+display.selectedIndex, "")).commit();
            	display.prefsEditor.putString("DurationLast", display.prefs.getString("durationarray_"+display.selectedIndex, "")).commit();
            	display.prefsEditor.putString("pathLast", display.prefs.getString("songpath_"+display.selectedIndex, "")).commit();
            	display.prefsEditor.putString("albumLast", display.prefs.getString("albumnamearray_"+display.selectedIndex, "")).commit();
            	display.prefsEditor.putInt("position",display.selectedIndex).commit();

            	display.songNameView.setText( display.prefs.getString("songname_"+display.selectedIndex, ""));
		   	    display.artistNameView.setText( display.prefs.getString("artistnamearray_"+display.selectedIndex, ""));
		   	    display.playPauseIcon.setBackgroundResource(R.drawable.ic_action_pause);
		   	    try{
			   	    Uri sArtworkUri = Uri
			   	            .parse("content://media/external/audio/albumart");
			   	    		
			   	    // The saved album id is parsed and appended to the media-store album-art URI.
			   	    // An empty or non-numeric id throws, and albumart is stored as 0 instead.
			   	    Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, Integer.parseInt(display.prefs.getString("finalalbumid_"+display.selectedIndex, "")));
			   	    com.squareup.picasso.Picasso.with(display.getApplicationContext()).load(albumArtUri).placeholder(R.drawable.ic_layarticon).into(display.albumArtView);
			   	    display.prefsEditor.putString("albumart", albumArtUri.toString()).commit();
		   	    }catch(Exception e){
		   	    	display.prefsEditor.putString("albumart", "0").commit();
		   	    }catch(OutOfMemoryError e){
		   	    	display.prefsEditor.putString("albumart", "0").commit();
		   	    }
		   	    display.startService(new Intent(display,MainPlayService.class));
			   	// This step has no try of its own, so a name missing from the list ends the click
			   	// here, after the service has already started.
			   	int toChange = albumArtistGenreDisplay.songNames.indexOf(display.prefs.getString("songNameLast", ""));
				albumArtistGenreDisplay.songItems.set(toChange, new ListItem(display.prefs.getString("songNameLast", ""),true));
	           	albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
		}catch(Exception e){}
	}
	
}
