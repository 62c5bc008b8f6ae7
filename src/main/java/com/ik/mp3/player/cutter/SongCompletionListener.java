/*
 * Decides and starts what plays after a song ends, using the state that MainPlayService keeps in
 * its preferences: current position, list size, repeat mode and shuffle flag, with each song's
 * fields stored under per-index keys such as songname_N. Mode 1 advances or shuffles and stops
 * after the last song, mode 2 replays the song, and mode 3 loops the list. For a new song, the
 * per-index fields are copied into the *Last keys. The list highlights, player screen, lock-screen
 * controls, notification views and widget are then refreshed, and MainPlayService.mediaPlayer is
 * reset, loaded and started. Most UI steps have their own catch, so a failure on one screen does
 * not stop the rest.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;

final class SongCompletionListener implements MediaPlayer.OnCompletionListener{
	
	/**
	 * Source of prefs, prefsEditor, the content resolver, resources and the foreground
	 * notification call.
	 */
	private MainPlayService service;
	 
	SongCompletionListener(MainPlayService service)
	{
		this.service=service;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		// One try covers the whole method: an unexpected exception before the player is reloaded
		// leaves playback stopped without notice.
		try
		{
		// Index of the song that just ended; 0 if none was stored.
		int position=service.prefs.getInt("position", 0);
		
        // With a list of 0 or 1 songs only the repeat-one replay happens.
        if(service.prefs.getInt("size", 0)>1 || service.prefs.getInt("repeat", 1)==2)
        {
        	// An unknown repeat value reaches default and does nothing, so playback stays stopped.
        	switch (service.prefs.getInt("repeat", 1)) 
        	{
				// Repeat mode 1, the default, plays through the list. At the last position playback
				// stops there, unless shuffle picks another song.
				case 1:
					// clear the highlight of the song that just finished
					try
					{
						// Rows are matched by title, so the first row with an equal title is the
						// one changed; a title missing from the list gives -1, set throws, and
						// only this step is skipped.
						int row = SongListFragment.songTitles.indexOf(service.prefs.getString("songNameLast", "")); 
						SongListFragment.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								false));
						SongListFragment.adapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
							e.printStackTrace();
						
					}
					
					try
					{
						// The same title lookup is repeated on the album, artist and genre screen
						// and on the playlist screen, and each can fail on its own.
						int row = albumArtistGenreDisplay.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						albumArtistGenreDisplay.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								false));
						albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					try
					{
						int row = playlistSongsDisp.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						playlistSongsDisp.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								false));
						playlistSongsDisp.songAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					int index = 0;
					// Advances unless this was the last song with shuffle off. With size 5,
					// position 2 becomes 3, while position 4 breaks out, leaving playback stopped,
					// the prefs on the finished song and its highlight already cleared.
					if(position != service.prefs.getInt("size", 0)-1 || service.prefs.getInt("shuffle", 0)==1)
					{
						if(service.prefs.getInt("shuffle", 0)==1)
	            		{
	        				Random rand = new Random(); 
	        					
	        		        // Repeat is not 2 in this branch, so the outer check ensured a size
	        		        // above 1 and another index exists; nextInt gives 0 to size-1, and the
	        		        // loop draws again until the index differs from the finished song.
	        		        do
	        		        {
	        		        	index = rand.nextInt(service.prefs.getInt("size", 0));
	        		        }while(index==position);
	        				
	        		        position = index;
	            		}
	        			else
	        			{
	        				position++;
	        			}
					}
					else
					{
						break;
					}
					
					// Copies the new song's per-index entries into the *Last keys that the rest of
					// this method reads; each put is committed on its own, and a missing entry
					// becomes an empty string.
					service.prefsEditor.putString("songNameLast", service.prefs.getString("songname_"+position, "")).commit();
					service.prefsEditor.putString("artistNameLast", service.prefs.getString("artistnamearray_"+position, "")).commit();
					service.prefsEditor.putString("DurationLast", service.prefs.getString("durationarray_"+position, "")).commit();
					service.prefsEditor.putString("pathLast", service.prefs.getString("songpath_"+position, "")).commit();
					service.prefsEditor.putString("albumLast", service.prefs.getString("albumnamearray_"+position, "")).commit();
					service.prefsEditor.putInt("position", position).commit();
	
					
					// highlight the new current song
					try
					{
						// Marks the new song as current in each list, matched by title as above.
						int row = SongListFragment.songTitles.indexOf(service.prefs.getString("songNameLast", "")); 
						SongListFragment.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								true));
						SongListFragment.adapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
							e.printStackTrace();
						
					}
					
					try
					{
						int row = albumArtistGenreDisplay.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						albumArtistGenreDisplay.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								true));
						albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					try
					{
						int row = playlistSongsDisp.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						playlistSongsDisp.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								true));
						playlistSongsDisp.songAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					try
					{
						int row = albumArtistGenreDisplay.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						albumArtistGenreDisplay.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								true));
						albumArtistGenreDisplay.listAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					try
					{
						int row = playlistSongsDisp.songNames.indexOf(service.prefs.getString("songNameLast", "")); 
						playlistSongsDisp.songItems.set(row, new ListItem(
								service.prefs.getString("songNameLast", ""), 
								true));
						playlistSongsDisp.songAdapter.notifyDataSetChanged();
					}
					catch (Exception e) {
						
					}
					
					
					try
					{
	                    final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                        final Uri uri = ContentUris.withAppendedId(sArtworkUri,Integer.parseInt(service.prefs.getString("finalalbumid_"+position, "")));
                        service.prefsEditor.putString("albumart", uri.toString()).commit();
					}
					catch (Exception e) 
					{
						service.prefsEditor.putString("albumart", "0").commit();
					}
					catch (OutOfMemoryError e)
					{
						service.prefsEditor.putString("albumart", "0").commit();
					}
					
					
					try
					{
						// Any failure here skips only the rest of this player screen update.
						PlayerDispPage.currentPosition = position;
						
						PlayerDispPage.titleView.setText(service.prefs.getString("songNameLast", ""));
						PlayerDispPage.artistView.setText(service.prefs.getString("artistNameLast", ""));
						
						// DurationLast is in milliseconds: 215000 gives 215 seconds, shown as
						// 03:35 because the 00 pattern pads each part to two digits.
						int duration = Integer.parseInt(service.prefs.getString("DurationLast", ""))/1000;
						int minutes = duration/60;
						int seconds = duration%60;
						
						DecimalFormat format = new DecimalFormat("00");
						
						String dur = format.format(minutes)+":"+format.format(seconds);
						
						PlayerDispPage.durationView.setText(dur);
						
						// Keeps the cover pager on the same index as the new position.
						PlayerDispPage.coverPager.setCurrentItem(position);
						
					}
					catch (Exception e) {
						
					}
					
					// The play/pause buttons show pause because the next song is about to start.
					try
					{
						PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_pause_active);
					}
					catch (Exception e) {
						
					}
					
					try
					{
						albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_pause_active);
					}
					catch (Exception e) {
						
					}
					
					
					// reset returns the player to idle before the new source is set. prepare is
					// synchronous. A file that cannot be loaded goes to the error listener after
					// prefs have already moved to the new song.
					MainPlayService.mediaPlayer.reset();
					MainPlayService.mediaPlayer.setDataSource(service.prefs.getString("pathLast", ""));
					MainPlayService.mediaPlayer.prepare();
					MainPlayService.mediaPlayer.start();
					
					// Lock-screen controls and notification views are only updated from API 11 on;
					// the widget update after this block runs on every version.
					if(Build.VERSION.SDK_INT>=11)
					{
						try
						{
							// Also catches NoClassDefFoundError, for a class missing at run time.
							screenLockReceiver.registerMediaButton(service);
						}
						catch (Exception e) 
						{
							
						}
						catch (NoClassDefFoundError e) 
						{
							
						}
						
						try
						{
							Bitmap bitmap = null;
							
							try
							{
								// When albumart is "0" or cannot be loaded, the bundled
								// notification icon is used instead.
								bitmap = MediaStore.Images.Media.getBitmap(service.getContentResolver(),
									Uri.parse(service.prefs.getString("albumart", "0")));
							}
							catch (Exception e) 
							{
								bitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_stat_ab_app_notification_20_gray);
							}
							// editMetadata(true) starts from empty metadata, so only the title and
							// artwork set here are shown.
							screenLockReceiver.remoteControlClient.editMetadata(true)
									.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, service.prefs.getString("songNameLast", ""))
									.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
									.apply();

							// Reports the playing state to the lock-screen controls.
							screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
						}
						catch (Exception|NoClassDefFoundError e) 
						{
						
						}

						
						
						
						// The large and small notification layouts share the same view ids, so
						// they are updated with identical calls.
						try
						{
							MainPlayService.bigView.setTextViewText(R.id.song_name_small_notification, service.prefs.getString("songNameLast", ""));
							MainPlayService.bigView.setTextViewText(R.id.album_artist_small_notification, service.prefs.getString("artistNameLast", ""));
							MainPlayService.bigView.setImageViewUri(R.id.play_pause_button_small, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/click_pause_xml"));
							
							// "0" marks missing art, for which the default thumbnail drawable is
							// shown.
							if(!service.prefs.getString("albumart", "0").equals("0"))
								MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(service.prefs.getString("albumart", "0")));
				    		else
				    			MainPlayService.bigView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/artimage_normal_thump_small"));

						}
						catch (Exception e) 
						{
							
						}
						
						try
						{
							MainPlayService.smallView.setTextViewText(R.id.song_name_small_notification, service.prefs.getString("songNameLast", ""));
							MainPlayService.smallView.setTextViewText(R.id.album_artist_small_notification, service.prefs.getString("artistNameLast", ""));
							MainPlayService.smallView.setImageViewUri(R.id.play_pause_button_small, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/click_pause_xml"));
							
							if(!service.prefs.getString("albumart", "0").equals("0"))
								MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(service.prefs.getString("albumart", "0")));
				    		else
				    			MainPlayService.smallView.setImageViewUri(R.id.album_cover_small_notification, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/artimage_normal_thump_small"));
							
						}
						catch (Exception e) 
						{
							
						}
						
						

						// Posting the foreground notification again with id 1 makes the changed
						// views visible.
						service.startForeground(1, MainPlayService.notification);
					}
					service.updateWidget();
					
					break;

				// Repeat-one: the prefs and screens keep the same song, and playback restarts from
				// 0 ms.
				case 2:
					// replay the same song
					MainPlayService.mediaPlayer.seekTo(0);
					MainPlayService.mediaPlayer.start();
					break;

				// Repeat-all: like mode 1 but it never stops, and the list row highlights are left
				// unchanged.
				case 3:
					index = 0;
					if(service.prefs.getInt("shuffle", 0)==1)
            		{
        				Random rand = new Random(); 
        					
        		        do
        		        {
        		        	// Same shuffle draw as mode 1; the size is above 1 here as well.
        		        	index = rand.nextInt(service.prefs.getInt("size", 0));
        		        }while(index==position);
        		        position=index;
            		}
        			else
        			{
        				// At the last index the position wraps, so with size 5, position 4 becomes
        				// 0.
        				if(position != service.prefs.getInt("size", 0)-1)
						{
        					position++;
						}
        				else
        				{
        					// wrap around to the first song
        					position = 0;
        				}
        			}
					
					// Same per-index copy into the *Last keys as in mode 1.
					service.prefsEditor.putString("songNameLast", service.prefs.getString("songname_"+position, "")).commit();
					service.prefsEditor.putString("artistNameLast", service.prefs.getString("artistnamearray_"+position, "")).commit();
					service.prefsEditor.putString("DurationLast", service.prefs.getString("durationarray_"+position, "")).commit();
					service.prefsEditor.putString("pathLast", service.prefs.getString("songpath_"+position, "")).commit();
					service.prefsEditor.putString("albumLast", service.prefs.getString("albumnamearray_"+position, "")).commit();
					service.prefsEditor.putInt("position", position).commit();
	
					
					try
					{
						// Same album art URI and "0" fallback as in mode 1.
						final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                        final Uri uri = ContentUris.withAppendedId(sArtworkUri,Integer.parseInt(service.prefs.getString("finalalbumid_"+position, "")));
                        service.prefsEditor.putString("albumart", uri.toString()).commit();
					}
					catch (Exception e) 
					{
						service.prefsEditor.putString("albumart", "0").commit();
					}
					catch (OutOfMemoryError e)
					{
						service.prefsEditor.putString("albumart", "0").commit();
					}
					
					
					try
					{
						PlayerDispPage.currentPosition = position;
						
						PlayerDispPage.titleView.setText(service.prefs.getString("songNameLast", ""));
						PlayerDispPage.artistView.setText(service.prefs.getString("artistNameLast", ""));
						
						int duration = Integer.parseInt(service.prefs.getString("DurationLast", ""))/1000;
						int minutes = duration/60;
						int seconds = duration%60;
						
						DecimalFormat format = new DecimalFormat("00");
						
						String dur = format.format(minutes)+":"+format.format(seconds);
						
						PlayerDispPage.durationView.setText(dur);
						
						PlayerDispPage.coverPager.setCurrentItem(position);
						
					}
					catch (Exception e) {
						
					}
					
					try
					{
						PlayerMainActivity.playPauseButton.setBackgroundResource(R.drawable.button_pause_active);
					}
					catch (Exception e) {
						
					}
					
					try
					{
						albumArtistGenreDisplay.playPauseIcon.setBackgroundResource(R.drawable.button_pause_active);
					}
					catch (Exception e) {
						
					}
					
					
					// Unlike mode 1, the lock-screen metadata is set between prepare and start,
					// and the media button is not registered again.
					MainPlayService.mediaPlayer.reset();
					MainPlayService.mediaPlayer.setDataSource(service.prefs.getString("pathLast", ""));
					MainPlayService.mediaPlayer.prepare();
					
					try
					{
						
						Bitmap bitmap = null;
						
						try
						{
							bitmap = MediaStore.Images.Media.getBitmap(service.getContentResolver(),
								Uri.parse(service.prefs.getString("albumart", "0")));
						}
						catch (Exception e) 
						{
							bitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_stat_ab_app_notification_20_gray);
						}
						screenLockReceiver.remoteControlClient.editMetadata(true)
								.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, service.prefs.getString("songNameLast", ""))
								.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
								.apply();

						screenLockReceiver.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
					}
					catch (Exception|NoClassDefFoundError e) 
					{
					
					}
					
					MainPlayService.mediaPlayer.start();
					
					// Same version check as in mode 1; the widget is updated on every version.
					if(Build.VERSION.SDK_INT>=11)
					{
						System.out.println("Album Art "+service.prefs.getString("albumart", "0"));
						// Both notification views show the new song.
						for (RemoteViews view : new RemoteViews[] { MainPlayService.smallView, MainPlayService.bigView }) {
							view.setImageViewUri(R.id.play_pause_button_small, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/click_pause_xml"));
						
							view.setTextViewText(R.id.song_name_small_notification, service.prefs.getString("songNameLast", ""));
							view.setTextViewText(R.id.album_artist_small_notification, service.prefs.getString("artistNameLast", ""));
						
							if(!service.prefs.getString("albumart", "0").equals("0"))
								view.setImageViewUri(R.id.album_cover_small_notification, Uri.parse(service.prefs.getString("albumart", "0")));
				    		else
				    			view.setImageViewUri(R.id.album_cover_small_notification, Uri.parse("android.resource://"+service.getPackageName()+"/drawable/artimage_normal_thump_small"));
						}
						
						
						service.startForeground(1, MainPlayService.notification);
					}
					service.updateWidget();
					
					break;
        		
        		default:
        			break;
			}
        }
		}
		catch (IOException e) {
			// The next song's file cannot be loaded: handled as a playback error, which moves on.
			new NextTrackOnErrorListener(service).onError(MainPlayService.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
		catch (Exception e) {
			
		}
		catch (OutOfMemoryError e) {
			
		}
	}

}
