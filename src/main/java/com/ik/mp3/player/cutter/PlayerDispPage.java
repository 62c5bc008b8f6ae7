/*
 * Runs the full-screen player. onCreate opens the SQLite database and creates its five tables,
 * then binds the layout's views into fields, most of them static. It then starts in one of three
 * ways: a song list handed in through the "parce" extra, a single song named by the intent's data
 * URI, or a restore of the last song from shared preferences. The static playSong is the shared
 * play step: it reads the position back from preferences, refreshes favourite state, titles,
 * duration and album art on this screen and two other screens' static views, stops the player when
 * needed, and rewrites the recentlyplayed and mostplayed tables. Because the views, preferences
 * and database are static, playSong only works after onCreate has set them.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.ext.SatelliteMenu;
import android.view.ext.SatelliteMenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also implements AnimationListener, but the three listener callbacks at the end of the class are
 * empty, so the menu slide animations trigger no extra work when they start, repeat or end.
 */
public class PlayerDispPage extends Activity implements Animation.AnimationListener
{
	/**
	 * Holds the view with id repeatLayout; onCreate gives it FavouriteClickListener, so go by the
	 * id and listener rather than the field name when changing it.
	 */
	private static LinearLayout favouriteLayout;
	private static ImageView albumArtView;
	/**
	 * These are parallel lists for the current queue: entry i of each list describes the same
	 * song, and currentPosition indexes into all of them. In the parcel start they become the
	 * parcel's own list objects, because the fields are reassigned and the lists are not copied.
	 */
	@SuppressWarnings("rawtypes")
	static ArrayList<String> songPaths, songNames, songAlbums, songArtists, songDurations, songIcons;
	static int volumeOpenState = 0;
	ImageView prevButton;
	ListView songListView;
	static PlayerSongListAdapter songListAdapter;
	static ViewPager coverPager;
	AlbumArtPagerAdapter coverAdapter;
	/**
	 * Index of the playing song in the parallel lists; playSong reloads it from the "position"
	 * preference, so the preference, not this field, is what a caller must set.
	 */
	static int currentPosition;
	/**
	 * Set to this activity in onCreate; the static playSong needs it to give Picasso a context.
	 */
	static Context appContext;
	
	static LinearLayout volumeLayout;
	private verticalseekbar volumeSeekBar;
	private LinearLayout menuToggleLayout;
	private LinearLayout closeLayout;
	private LinearLayout playlistLayout;
	private LinearLayout equalizerLayout;
	private LinearLayout ringtoneLayout;
	private LinearLayout shareSongLayout;
	private LinearLayout shareAppLayout;
	private LinearLayout volumeToggleLayout;
	private LinearLayout closeMenuLayout;
	private LinearLayout homeLayout;
	LinearLayout menuLayout;
	static ImageView favouriteButton;
	private LinearLayout preferencesLayout;
	
	/**
	 * Shared "myPrefsKey" file. Keys read or written here are position, size, songNameLast,
	 * artistNameLast, DurationLast, pathLast, albumart, shuffle and repeat.
	 */
	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;
	static SeekBar seekBar;
	static TextView titleView;
	static TextView artistView;
	static TextView elapsedView;
	static TextView durationView;
	static ImageView shuffleButton;
	static ImageView repeatButton;
	static ImageView playButton;
	/**
	 * Handle to the "mp3CutterMerger" database, opened in onCreate and closed in onDestroy; the
	 * static playSong queries it on every call.
	 */
	static SQLiteDatabase database;
	ImageView nextButton;
	Animation slideInAnim, slideOutAnim;
	static AudioManager audioManager;
	boolean songListShown = false;
	
	/**
	 * When this is 1, playSong stops and resets the player even if it is not currently playing.
	 */
	static int playbackMode = 0;
	static Handler uiHandler = new Handler();
	/**
	 * Set by playSong and by the restore branch of onCreate to whether the current title matches a
	 * songname row in favourites.
	 */
	static boolean isFavourite = false;
	
	/**
	 * These are scratch lists for playSong. They are filled to rebuild recentlyplayed, then
	 * cleared and refilled to rebuild mostplayed, so their contents mean something only during a
	 * single playSong call.
	 */
	@SuppressWarnings("rawtypes")
	private static ArrayList titleList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList pathList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList albumList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList artistList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList durationList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList iconList = new ArrayList();
	@SuppressWarnings("rawtypes")
	private static ArrayList playCountList = new ArrayList();
	
	/**
	 * Posted on uiHandler when playback starts or is found running, and removed before the service
	 * is stopped or the activity is left with the back key.
	 */
	static Runnable progressUpdater = new ProgressUpdater();
	/**
	 * Posted on volumeHandler 4000 ms after each volume key press.
	 */
	static Runnable volumeHider = new HideViewRunnable();
	Handler volumeHandler = new Handler();
	/**
	 * 0 while menuLayout is hidden and 1 while it is shown; onCreateOptionsMenu flips it.
	 */
	int menuOpenState = 0;
		
	/**
	 * Shows the given song on every player screen and records the play. Each step sits in its own
	 * try, so a failure in one step, such as another screen's views being null, skips only that
	 * step. The favourite, title and art steps run before the table updates, so the screen updates
	 * even if the database writes fail.
	 */
	public static void playSong(String songName,String songPath,String songAlbum,String songArtist,String songDuration,String songIcon)
	{
		// One counter is reused by all the loops below; after each search loop, its value is
		// either the index of the match or the list size when nothing matched.
		@SuppressWarnings("rawtypes")
		int i;
		try
		{	
			System.out.println("Song Duration: " + songDuration);
		
			try
			{
				// The position comes from preferences, not from an argument, so callers commit
				// "position" before calling; for example, onCreate writes it just before its own
				// call.
				currentPosition = prefs.getInt("position", 0);
				
				favouriteButton.setBackgroundResource(R.drawable.player_favourite_button);
				isFavourite = false;
				// Columns follow the CREATE TABLE order (id, songname, songpath, ...), so index 1
				// is songname. Favourites therefore match on title, not path, and the scan stops
				// at the first match.
				Cursor cursor = database.rawQuery("SELECT * FROM favourites;", null);
				if(cursor.moveToFirst())
				{
					do
					{
						if(cursor.getString(1).equals(songName))
						{
							favouriteButton.setBackgroundResource(R.drawable.player_favourite_button_full);
							isFavourite = true;
							break;
						}
						
					} while(cursor.moveToNext());
				}
				cursor.close();
				
			}
			catch(Exception e)
			{
				
			}
			
			try
			{
				// These are another screen's static views; the catch keeps playback setup going
				// when that screen has not set them.
				albumArtistGenreDisplay.songNameView.setText(songName);
				albumArtistGenreDisplay.artistNameView.setText(songArtist);
				albumArtistGenreDisplay.nowPlayingBar.setVisibility(View.VISIBLE);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				PlayerMainActivity.songNameView.setText(songName);
				PlayerMainActivity.artistNameView.setText(songArtist);
				PlayerMainActivity.nowPlayingLayout.setVisibility(View.VISIBLE);
			}
			catch(Exception e)
			{
				
			}
			
			try
			{
				// The player is stopped and reset before a new song. The check runs on
				// MainPlayService.mediaPlayer directly, and if it is null the catch just prints
				// the error.
				if(MainPlayService.mediaPlayer.isPlaying() || playbackMode == 1)
				{		
					MainPlayService.mediaPlayer.stop();
					MainPlayService.mediaPlayer.reset();
				}
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
			
			try
			{
				titleView.setText(songName);
				artistView.setText(songArtist);
				
				// songDuration is in milliseconds. For example, "245000" becomes 245 s, which is 4
				// min 5 s and shows as "04:05". A non-numeric value throws, and the catch leaves
				// the old label in place.
				int duration = Integer.parseInt(songDuration)/1000;
				
				int minutes = duration / 60;
				int seconds = duration%60;
				DecimalFormat numberFormat = new DecimalFormat("00");
				String minutesFormatted = numberFormat.format(minutes);
				String secondsFormatted = numberFormat.format(seconds);
				durationView.setText(minutesFormatted + ":" + secondsFormatted);
			}
			catch(Exception e1)
			{
				
			}
			
			try
			{
				// progressUpdater first runs one second from now, and the play button switches to
				// the pause image.
				uiHandler.postDelayed(progressUpdater, 1000);
			    playButton.setBackgroundResource(R.drawable.player_pause_button);	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		
			try
			{
				
				Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
				// songIcon holds the album id. It is parsed to an int and appended to the albumart
				// content URI, giving for example ".../albumart/12" for "12". The result is
				// committed to "albumart" before the Picasso loads read it back.
				Uri albumArt = ContentUris.withAppendedId(albumArtUri, Integer.parseInt(songIcon));		
				
				prefsEditor.putString("albumart", albumArt.toString()).commit();
								
				// Moves the cover pager to the same index as the song lists.
				coverPager.setCurrentItem(currentPosition);
												
				// Picasso shows main_album_art while loading and when the URI fails. The same
				// image is then loaded into the other two screens' views, each inside its own try.
				com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(albumArtView);				
				
				try
				{
					com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(PlayerMainActivity.albumArtView);			
				}
				catch(Exception e1)
				{
					
				}
				try
				{
					com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(albumArtistGenreDisplay.albumArtView);				
				}
				catch(Exception e1)
				{
					
				}				
				
			}			
			catch(OutOfMemoryError o)
			{
				
				// On OutOfMemoryError or any other failure, such as a non-numeric songIcon,
				// "albumart" is reset to "0". The restore branch of onCreate treats "0" as no art
				// to load.
				prefsEditor.putString("albumart", "0").commit();							
							
			}
			catch(Exception e)
			{
								
				e.printStackTrace();	
				prefsEditor.putString("albumart", "0").commit();				
				
			}
		
			try
			{
			  //adding data to recentlyplayed table
				titleList.clear();
				pathList.clear();
				durationList.clear();
				iconList.clear();
				artistList.clear();
				albumList.clear();
			
				// The new song is placed at index 0, ahead of the stored rows in table order, so
				// the rebuilt table lists the most recent song first.
				pathList.add(songPath);
				titleList.add(songName);
				albumList.add(songAlbum);
				artistList.add(songArtist);
				durationList.add(songDuration);
				iconList.add(songIcon);		
			
										
				Cursor cursor = database.rawQuery("SELECT * FROM recentlyplayed;", null);
				if(cursor.moveToFirst())
				{
					do
					{
						pathList.add(cursor.getString(2));
						titleList.add(cursor.getString(1));
						albumList.add(cursor.getString(4));
						artistList.add(cursor.getString(5));
						durationList.add(cursor.getString(3));
						iconList.add(cursor.getString(6));
					
					} while(cursor.moveToNext());
				}
				cursor.close();
			
				// The search starts at 1 to skip the song just added at index 0. For example, if
				// the stored rows are A, B and the new song X, then X found at index 3 is removed,
				// which leaves X, A, B.
				for(i=1;i<pathList.size();i++)
				{
					if(pathList.get(i).toString().equals(songPath))
					{	
						break;
					}
				}
			
				if(i<pathList.size())
				{
					pathList.remove(i);
					titleList.remove(i);
					albumList.remove(i);
					artistList.remove(i);
					durationList.remove(i);
					iconList.remove(i);
				}
			
				
			
			
				// The table is emptied and refilled from the lists. The loop stops after 10 rows,
				// so older songs beyond the first ten are dropped.
				database.delete("recentlyplayed",null,null);
			
			
				for(i=0;i<pathList.size() && i<10;i++)
				{
					database.execSQL("INSERT INTO recentlyplayed(songname,songpath,songalbum,songartist,songduration,songicon) VALUES (?,?,?,?,?,?);",new String[]{titleList.get(i).toString(),pathList.get(i).toString(),albumList.get(i).toString(),artistList.get(i).toString(),durationList.get(i).toString(),iconList.get(i).toString()});	
				}
			
			
			  //adding data to mostplayed table		
				titleList.clear();
				// The same scratch lists are reused for mostplayed, and playCountList comes from
				// column 7, songtime.
				pathList.clear();
				durationList.clear();
				iconList.clear();
				artistList.clear();
				albumList.clear();
				playCountList.clear();
			
				Cursor c = database.rawQuery("SELECT * FROM mostplayed;", null);
				if(c.moveToFirst())
				{
					do
					{
						pathList.add(c.getString(2));
						titleList.add(c.getString(1));
						albumList.add(c.getString(4));
						artistList.add(c.getString(5));
						durationList.add(c.getString(3));
						iconList.add(c.getString(6));
						playCountList.add(c.getString(7));
					
					} while(c.moveToNext());
				}
				c.close();
			
				// Rows match on title only, so two files with the same title share one count.
				for(i=0;i<titleList.size();i++)
				{
					if(titleList.get(i).toString().equals(songName))
					{	
						break;
					}
				}
			
				// For a match, the count is parsed and incremented: a stored "4" becomes 5. A new
				// song is appended with count 1, and a non-numeric count throws into the catch
				// before any rows are deleted.
				if(i<titleList.size())
				{
					int value = Integer.parseInt(playCountList.get(i).toString());
					value++;
					playCountList.set(i, value);
					//song is already in mostplayed sql database
					//just increment its count in sql database to increase its playcounting
				}
				else
				{
					//add this new item in mostplayec sql list
					pathList.add(songPath);
					titleList.add(songName);
					albumList.add(songAlbum);
					artistList.add(songArtist);
					durationList.add(songDuration);
					iconList.add(songIcon);
					playCountList.add(1);	
				}
				
				// The whole table is rewritten each call with no row limit, so it keeps every song
				// ever played.
				database.delete("mostplayed",null,null);
			
			
				for(i=0;i<titleList.size();i++)
				{
					database.execSQL("INSERT INTO mostplayed(songname,songpath,songalbum,songartist,songduration,songicon,songtime) VALUES (?,?,?,?,?,?,?);",new String[]{titleList.get(i).toString(),pathList.get(i).toString(),albumList.get(i).toString(),artistList.get(i).toString(),durationList.get(i).toString(),iconList.get(i).toString(),playCountList.get(i).toString()});	
				}						
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}
	
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}				
	}
	
	/**
	 * Refreshes the home-screen widgets through Widget.updateWidgets.
	 */
	@SuppressWarnings("deprecation")
	public final void updateWidget()
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        prefs.getString("songNameLast", "");
        Widget.updateWidgets(this, appWidgetManager);
    }
	
	/**
	 * Sets up the database, views and preferences, then picks a start mode. A parcel with no
	 * intent data loads a new queue; intent data loads a single song; otherwise the screen is
	 * restored from the last saved song. Every start ends with the menu, listener and ad setup. An
	 * exception in a branch other than those it catches itself reaches the outermost catch and
	 * skips that setup.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_disp);
		
		String songPath;
		AdRequest request;
		AdView adView;
		parcelable parcel = null;
		LinearLayout mainLayout;
		Intent intent;
	
		try
		{
			// CREATE TABLE IF NOT EXISTS makes these statements harmless on later launches. The
			// column order here fixes the cursor indexes that playSong uses.
			database = openOrCreateDatabase("mp3CutterMerger",MODE_PRIVATE,null);
			database.execSQL("CREATE TABLE IF NOT EXISTS recentlyplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS mostplayed(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR,songicon VARCHAR,songtime INTEGER);");
			database.execSQL("CREATE TABLE IF NOT EXISTS userplaylist(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50));");
			database.execSQL("CREATE TABLE IF NOT EXISTS userplaylistsongs(id INTEGER PRIMARY KEY AUTOINCREMENT,playlistname VARCHAR(50),songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS favourites(id INTEGER PRIMARY KEY AUTOINCREMENT,songname VARCHAR(50),songpath VARCHAR(50),songduration VARCHAR,songalbum VARCHAR,songartist VARCHAR, songicon VARCHAR);");				
	
			appContext = this;
			Bundle extras = getIntent().getExtras();
			if(extras != null)
			{
				// The queue arrives as a parcelable under "parce"; it stays null when the intent
				// has no extras.
				parcel = (parcelable)extras.getParcelable("parce");
			}
	
			intent = getIntent();
					
			prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();	
			// Several fields are bound to ids with different names: closeLayout to shuffleLayout,
			// ringtoneLayout to settings_layout, equalizerLayout to delete_layout, closeMenuLayout
			// to search_layout and volumeToggleLayout to controls_layout.
			final SatelliteMenu menu = (SatelliteMenu)findViewById(R.id.menu);
			favouriteLayout = (LinearLayout)findViewById(R.id.repeatLayout);
			closeLayout = (LinearLayout)findViewById(R.id.shuffleLayout);
			favouriteButton = (ImageView)findViewById(R.id.starButton);
			preferencesLayout = (LinearLayout)findViewById(R.id.preferencesLayout);
			audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);	
		    menuLayout = (LinearLayout)findViewById(R.id.menu_layout);
		    menuLayout.setVisibility(View.INVISIBLE);
		    menuToggleLayout = (LinearLayout)findViewById(R.id.menu_repeat_item);
		    shareSongLayout = (LinearLayout)findViewById(R.id.add_layout);
			playlistLayout = (LinearLayout)findViewById(R.id.playlist_layout);
			homeLayout = (LinearLayout)findViewById(R.id.home_layout);
			shareAppLayout = (LinearLayout)findViewById(R.id.share_layout);			
			ringtoneLayout = (LinearLayout)findViewById(R.id.settings_layout);
			equalizerLayout = (LinearLayout)findViewById(R.id.delete_layout);
			closeMenuLayout = (LinearLayout)findViewById(R.id.search_layout);
			findViewById(R.id.main_layout);
		    volumeToggleLayout = (LinearLayout)findViewById(R.id.controls_layout);
			albumArtView = (ImageView)findViewById(R.id.albumArtView);		    
			volumeLayout = (LinearLayout)findViewById(R.id.volume_layout);
			volumeLayout.setVisibility(View.INVISIBLE);
		    volumeSeekBar = (verticalseekbar)findViewById(R.id.sb);	
		    songListView = (ListView)findViewById(R.id.songList);	
		    shuffleButton = (ImageView)findViewById(R.id.shuffleButton);
		    repeatButton = (ImageView)findViewById(R.id.repeatButton);
		    playButton = (ImageView)findViewById(R.id.playButton);
		    nextButton = (ImageView)findViewById(R.id.nextButton);
		    prevButton = (ImageView)findViewById(R.id.prevButton);	
		    elapsedView = (TextView)findViewById(R.id.elapsedView);
		    durationView = (TextView)findViewById(R.id.durationView);
		    seekBar = (SeekBar)findViewById(R.id.seekBar);
		    titleView = (TextView)findViewById(R.id.titleView);
		    titleView.setSelected(true);
		    artistView = (TextView)findViewById(R.id.artistView);
		    artistView.setSelected(true);
		    coverPager = (ViewPager)findViewById(R.id.coverPager);	
	
		    // Fresh empty lists are made so the URI branch has something to append to.
		    songIcons = new ArrayList();
		    new ArrayList();
	
		    songPaths = new ArrayList();
		    songNames = new ArrayList();
		    songAlbums = new ArrayList();
		    songArtists = new ArrayList();
		    songDurations = new ArrayList();
			new ArrayList();
			
			try
			{
				// Analytics calls are wrapped so that a failure there never blocks the player
				// setup.
				GoogleAnalytics.getInstance(this).dispatchLocalHits();
			}
			catch(Exception e)
			{
				
			}			
			
	        try
			{
				// Get tracker.
				Tracker t = ((Analytics) getApplication()).getTracker(TrackerType.APP_TRACKER);				
	
				t.setScreenName("Player Page");
	
				t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());				
			
	        }
			catch(Exception e)
			{
				
			}
			
		    try
			{
		    	 // 100/15 is integer division, which gives 6. A stream volume of 10 therefore sets
		    	 // progress 60, and the maximum of 15 sets 90.
		    	 volumeSeekBar.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))*(100/15));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}	
		    
		    // Any non-zero "shuffle" value shows the selected icon.
		    if(prefs.getInt("shuffle", 0) == 0)
			{
				shuffleButton.setBackgroundResource(R.drawable.shuffle_button);
			}
			else
			{
				shuffleButton.setBackgroundResource(R.drawable.shuffle_selected_button);
			}

			// "repeat" defaults to 1. Values 1, 2 and 3 pick the three repeat icons, and any other
			// value keeps the layout's own background.
			switch(prefs.getInt("repeat", 1))
			{
				case 1:			
					repeatButton.setBackgroundResource(R.drawable.repeat_on_button);
					break;
				case 2:
					repeatButton.setBackgroundResource(R.drawable.repeat_all_button);
					break;
				case 3:
					repeatButton.setBackgroundResource(R.drawable.repeat_one_button);
					break;
				default: break;
			}
			
			// The button starts with the play image; playSong or the restore branch changes it to
			// pause once playback is running.
			playButton.setBackgroundResource(R.drawable.play);
				
			slideInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_player_item);
			slideOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_player_item);
			
	    // Clearing matters for the URI branch, which appends to these lists. The parcel branch
	    // replaces them outright.
	    songNames.clear();
	    songPaths.clear();
	    songAlbums.clear();
	    songArtists.clear();
	    songDurations.clear();
	    songIcons.clear();
	    // Before a new list plays, the running service is stopped and the previous song's row in
	    // SongListFragment is cleared. If that title is missing, indexOf gives -1, set throws, and
	    // the catch skips only the list update.
	    if(intent.getData() == null && parcel != null)
	    {
	    	try
	    	{	
	    		// The service is stopped only if its player exists and is playing; otherwise the
	    		// old service is left running.
	    		if(MainPlayService.mediaPlayer != null)
	    		{
	    			if(MainPlayService.mediaPlayer.isPlaying())
	    			{
	    				uiHandler.removeCallbacks(progressUpdater);
	    				
	    				try
	    				{
	    					int pos = SongListFragment.songTitles.indexOf(prefs.getString("songNameLast", ""));

	        				SongListFragment.songItems.set(pos,new ListItem(prefs.getString("songNameLast", ""), false));							    
	    				    SongListFragment.adapter.notifyDataSetChanged();		
	    				}
	    				catch(Exception e)
	    				{
	    					e.printStackTrace();
	    				}    							    				
	    				
	    				stopService(new Intent(this,MainPlayService.class));	
	    			} 
	    		}
	    	}	
	    	catch(Exception e)
	    	{
	    		// If the guarded stop itself threw, the same cleanup runs again without the
	    		// playing check.
	    		e.printStackTrace();
	    		try
	    		{
	    			uiHandler.removeCallbacks(progressUpdater);
	    			
	    			try
	    			{
	    				int pos = SongListFragment.songTitles.indexOf(prefs.getString("songNameLast", ""));

	    				SongListFragment.songItems.set(pos,new ListItem(prefs.getString("songNameLast", ""), false));
	    				SongListFragment.adapter.notifyDataSetChanged();
	    			}
	    			catch(Exception e2)
	    			{
	    				e.printStackTrace();
	    			}
	    			
	    			stopService(new Intent(this,MainPlayService.class));
	    		}
	    		catch(Exception e1)
	    		{
	    			
	    		}
	    	}
	    	
    		// From here on, the queue fields point at the parcel's lists.
    		songNames = parcel.songNames;
			songPaths = parcel.songPaths;
			songAlbums = parcel.songAlbums;
			songArtists = parcel.songArtists;
			songDurations = parcel.songDurations;
			songIcons = parcel.songIcons;
			
			// "size" records the queue length, for example 12 for a 12-song queue.
			prefsEditor.putInt("size",songNames.size()).commit();
				
			new SaveSongsTask(this).execute();		
			
			// The song list adapter and cover pager are built over the new queue before playback
			// starts, so setCurrentItem in playSong has pages to move to.
			songListAdapter = new PlayerSongListAdapter(this,this,songNames);
			songListView.setAdapter(songListAdapter);		
	
			coverAdapter = new AlbumArtPagerAdapter(this, (byte) 0);
			coverPager.setAdapter(coverAdapter);
							
			try	
			{
				// parcel.position becomes the starting index; if reading it fails, the previous
				// currentPosition stays.
				currentPosition = parcel.position;
			}	
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				// The last-song keys and "position" are committed before playSong, because
				// playSong reads "position" back. A position outside the queue throws
				// IndexOutOfBoundsException, which this catch does not handle.
				prefsEditor.putString("songNameLast",(String)songNames.get(currentPosition)).commit();
				prefsEditor.putString("artistNameLast",(String)songArtists.get(currentPosition)).commit();
				prefsEditor.putString("DurationLast",(String)songDurations.get(currentPosition)).commit();
				prefsEditor.putString("pathLast",(String)songPaths.get(currentPosition)).commit();
			
				prefsEditor.putInt("position", currentPosition).commit();
				uiHandler.postDelayed(progressUpdater, 100);
				startService(new Intent(this,MainPlayService.class));
			
				playSong((String)songNames.get(currentPosition),(String)songPaths.get(currentPosition),(String)songAlbums.get(currentPosition),(String)songArtists.get(currentPosition),(String)songDurations.get(currentPosition),(String)songIcons.get(currentPosition));
			}
			catch(BadParcelableException e)
			{
				e.printStackTrace();
			}
		}
		else if(intent.getData() != null)
		{
			// This branch plays the single song named by the intent's data URI, for a content or
			// file scheme. A URI with no scheme leaves scheme null, so equals throws into this
			// branch's catch and nothing plays.
			try
			{
				Uri universaluri = intent.getData();
				if(universaluri == null)
				{
					Toast.makeText(getApplicationContext(), "Uri Null", 200).show();
					return;
				}
				String scheme = universaluri.getScheme();
				if(scheme.equals("content"))
				{
					ContentResolver contentresolver = getContentResolver();
					// The cursor indexes follow this order: 0 artist, 1 title, 2 album, 3 data
					// path, 4 album id and 5 duration.
					String projection[] = {	Media.ARTIST,
											Media.TITLE,
											Media.ALBUM,
											Media.DATA,
											Media.ALBUM_ID,
											Media.DURATION};									
					String sortkey = Media.TITLE_KEY;
					Cursor cursor = contentresolver.query(universaluri, projection, null, null, sortkey);
					// With an empty cursor nothing is added, so songNames.get(0) below throws, and
					// the branch's catch leaves the screen without a song.
					if(cursor.moveToFirst())
					{
						songNames.add(cursor.getString(1));
						songPaths.add(cursor.getString(3));
						songAlbums.add(cursor.getString(2));
						songArtists.add(cursor.getString(0));
						songIcons.add(cursor.getString(4));
						songDurations.add(cursor.getString(5));		
						
						prefsEditor.putString("songNameLast",cursor.getString(1)).commit();
						prefsEditor.putString("artistNameLast",cursor.getString(0)).commit();
						prefsEditor.putString("DurationLast",cursor.getString(5)).commit();
						prefsEditor.putString("pathLast",cursor.getString(3)).commit();
						prefsEditor.putInt("position", 0).commit();	
						prefsEditor.putInt("size",1).commit();							
						
					}
					
					try
					{
						// The current service is stopped only when it is playing, and the progress
						// posts are removed first.
						if(MainPlayService.mediaPlayer != null)
						{
							if(MainPlayService.mediaPlayer.isPlaying())
							{
								uiHandler.removeCallbacks(progressUpdater);
								stopService(new Intent(this,MainPlayService.class));
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						try
						{
							uiHandler.removeCallbacks(progressUpdater);
							stopService(new Intent(this,MainPlayService.class));
						}
						catch(Exception e1)
						{
							
						}
					}						
						
						// A single-song queue always starts at index 0, matching the "position"
						// committed above.
						currentPosition = 0;
						
						new SaveSongsTask(this).execute();
						songListAdapter = new PlayerSongListAdapter(this,this,songNames);
						songListView.setAdapter(songListAdapter);		
				
						coverAdapter = new AlbumArtPagerAdapter(this, (byte) 0);
						coverPager.setAdapter(coverAdapter);
						
						uiHandler.postDelayed(progressUpdater, 100);
						startService(new Intent(this,MainPlayService.class));
						
						playSong((String)songNames.get(currentPosition),(String)songPaths.get(currentPosition),(String)songAlbums.get(currentPosition),(String)songArtists.get(currentPosition),(String)songDurations.get(currentPosition),(String)songIcons.get(currentPosition));	
			}	
				else
			{
					// A file URI is resolved by looking up its path in the external audio
					// MediaStore. Other schemes load nothing.
					if(scheme.equals("file"))
			{
						songPath = universaluri.getPath();
						// _ID sits at index 5 in this projection, which pushes duration to index
						// 6.
						String projection[] = {	Media.ARTIST,
												Media.TITLE,
												Media.ALBUM,
												Media.DATA,
												Media.ALBUM_ID,
												BaseColumns._ID,
												Media.DURATION,};									
						String sortKey = Media.TITLE_KEY;
						Uri nonlocaluri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						ContentResolver contentResolver = getContentResolver();
						// The lookup matches the exact file path against the _data column. A file
						// the MediaStore has not indexed gives an empty cursor and no playback.
						Cursor c = contentResolver.query(nonlocaluri, projection, "_data=?", new String[]{songPath}, sortKey);
						if(c.moveToFirst())
						{	
							songNames.add(c.getString(1));
							songPaths.add(c.getString(3));
							songAlbums.add(c.getString(2));
							songArtists.add(c.getString(0));
							songIcons.add(c.getString(4));
							songDurations.add(c.getString(6));		
							
							prefsEditor.putString("songNameLast",c.getString(1)).commit();
							prefsEditor.putString("artistNameLast",c.getString(0)).commit();
							prefsEditor.putString("DurationLast",c.getString(6)).commit();
							prefsEditor.putString("pathLast",c.getString(3)).commit();
							prefsEditor.putInt("position", 0).commit();	
							prefsEditor.putInt("size",1).commit();							
							
						}
						
						try
						{
							if(MainPlayService.mediaPlayer != null)
							{
								if(MainPlayService.mediaPlayer.isPlaying())
								{
									uiHandler.removeCallbacks(progressUpdater);
									stopService(new Intent(this,MainPlayService.class));
								}
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
							try
							{
								uiHandler.removeCallbacks(progressUpdater);
								stopService(new Intent(this,MainPlayService.class));
							}
							catch(Exception e1)
							{
								
							}
						}													
							
							currentPosition = 0;
							
							new SaveSongsTask(this).execute();
							songListAdapter = new PlayerSongListAdapter(this,this,songNames);
							songListView.setAdapter(songListAdapter);		
					
							coverAdapter = new AlbumArtPagerAdapter(this, (byte) 0);
							coverPager.setAdapter(coverAdapter);
							
							uiHandler.postDelayed(progressUpdater, 100);
							startService(new Intent(this,MainPlayService.class));
							
							playSong((String)songNames.get(currentPosition),(String)songPaths.get(currentPosition),(String)songAlbums.get(currentPosition),(String)songArtists.get(currentPosition),(String)songDurations.get(currentPosition),(String)songIcons.get(currentPosition));															
					
					}
				}
			}
			catch(Exception e)
			{
				
			}
	    }
	    else
	    {
	    	// With neither a parcel nor a data URI, the screen is rebuilt from the saved last song
	    	// and the running service, without starting playback.
	    	try
			{
	    		titleView.setText(prefs.getString("songNameLast", ""));
				artistView.setText(prefs.getString("artistNameLast", ""));	
				
				isFavourite = false;
				favouriteButton.setBackgroundResource(R.drawable.player_favourite_button);
				Cursor cursor = database.rawQuery("SELECT * FROM favourites;", null);
				if(cursor.moveToFirst())
				{
					do
					{
						if(cursor.getString(1).equals(prefs.getString("songNameLast", "")))
						{
							isFavourite = true;
							favouriteButton.setBackgroundResource(R.drawable.player_favourite_button_full);
							break;
						}
						
					} while(cursor.moveToNext());
				}
				cursor.close();
				
				try
				{
					// "0" is the value playSong stores when art failed, so in that case the
					// placeholder from the layout stays.
					if(!prefs.getString("albumart", "0").equals("0"))
					{				
						com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(albumArtView);				
						com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(PlayerMainActivity.albumArtView);						
						com.squareup.picasso.Picasso.with(appContext).load(prefs.getString("albumart", "0")).error(R.drawable.main_album_art).placeholder(R.drawable.main_album_art).into(albumArtistGenreDisplay.albumArtView);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
						
				// The index comes from preferences, like in playSong.
				currentPosition = prefs.getInt("position", 0);
				prefs.getInt("size", 0);
					
				new LoadSongsTask(this).execute();
				
				try
				{
					// If the player is playing, the progress updates resume and the pause image is
					// shown.
					if(MainPlayService.mediaPlayer != null)
					{
						if(MainPlayService.mediaPlayer.isPlaying())
						{
							uiHandler.postDelayed(progressUpdater, 100);
							playButton.setBackgroundResource(R.drawable.player_pause_button);	
						}		
					}
						// These lines run even when the player is not playing. For example, at
						// 30000 ms of 120000 ms the progress is 25, the duration shows "02:00" and
						// the elapsed time shows "00:30". A null player or a zero duration throws
						// into the catch.
						seekBar.setProgress((((MainPlayService.mediaPlayer.getCurrentPosition()) * 100) / MainPlayService.mediaPlayer.getDuration()));
						int minutes = (MainPlayService.mediaPlayer.getDuration() / 1000) / 60;
						int seconds = (MainPlayService.mediaPlayer.getDuration() / 1000) % 60;
						DecimalFormat numberFormat = new DecimalFormat("00");
						String minutesFormatted = numberFormat.format(minutes);
						String secondsFormatted = numberFormat.format(seconds);
						durationView.setText(minutesFormatted + ":" + secondsFormatted);
						minutes = (MainPlayService.mediaPlayer.getCurrentPosition() / 1000) / 60;
						seconds = (MainPlayService.mediaPlayer.getCurrentPosition() / 1000) % 60;
						numberFormat = new DecimalFormat("00");
						minutesFormatted = numberFormat.format(minutes);
						secondsFormatted = numberFormat.format(seconds);
						elapsedView.setText(minutesFormatted + ":" + secondsFormatted);
				}
				catch(Exception e)
				{
					e.printStackTrace();			
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();	
			}
	    }
	    
	    try
		{
		    // adding menu buttons using SatelliteMenu Library
			List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
			// The satellite menu gets four items with ids 4 down to 1. PlayerMenuListener receives
			// the clicks.
			items.add(new SatelliteMenuItem(4, R.drawable.pinkish_back));
			items.add(new SatelliteMenuItem(3, R.drawable.player_red_star));	    
			items.add(new SatelliteMenuItem(2, R.drawable.home_icon));
			items.add(new SatelliteMenuItem(1, R.drawable.gray_gear));	
			
			
			WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		    Display display = wm.getDefaultDisplay();
		    int width = display.getWidth();
		 
		    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, getResources().getDisplayMetrics());
						
			// Integer division comes first: a 1080 px wide display gives 10 * 35 = 350 px, and a
			// 1079 px one gives 9 * 35 = 315 px.
			int margin = (width/100)*35;
			
			menu.setSatelliteDistance(margin);
						
			menu.addItems(items);	    
			menu.setOnItemClickedListener(new PlayerMenuListener(this));
			// Each control gets its own listener class, built with this activity so it can reach
			// the instance fields.
			preferencesLayout.setOnClickListener(new SettingsClickListener(this));
			closeLayout.setOnClickListener(new CloseClickListener(this));
			favouriteLayout.setOnClickListener(new FavouriteClickListener(this));
			closeMenuLayout.setOnClickListener(new HidePanelClickListener(this));
			ringtoneLayout.setOnClickListener(new RingtoneClickListener(this));
			equalizerLayout.setOnClickListener(new EqualizerClickListener(this));			
			homeLayout.setOnClickListener(new HomeClickListener(this));
			playlistLayout.setOnClickListener(new PlaylistPickerListener(this));
			shareSongLayout.setOnClickListener(new ShareClickListener2(this));
			shareAppLayout.setOnClickListener(new ShareClickListener3(this));
			menuToggleLayout.setOnClickListener(new ToggleClickListener(this));
			albumArtView.setOnClickListener(new PanelResetClickListener(this));
			volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
			volumeToggleLayout.setOnClickListener(new ControlsToggleListener(this));
									
			repeatButton.setOnClickListener(new RepeatModeListener(this));
			shuffleButton.setOnClickListener(new ShuffleToggleListener(this));
	
			playButton.setOnClickListener(new PlayPauseClickListener(this));
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
			nextButton.setOnClickListener(new NextTrackClickListener(this));
			prevButton.setOnClickListener(new PreviousTrackClickListener(this));
	
			coverPager.setOnPageChangeListener(new PageChangeListener(this));
			songListView.setOnItemClickListener(new SongItemClickListener(this));
	
			// generate the ad request and load adView
			request = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.build();		
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.loadAd(request);
			// The AdView is not added to a layout in this method; it is handed, together with the
			// ad_layout container, to AdContainerListener.
			mainLayout = (LinearLayout)findViewById(R.id.ad_layout);
			adView.setAdListener(new AdContainerListener(this,mainLayout,adView));
		}
	    catch(BadParcelableException e)
	    {
	    	// A BadParcelableException ends onCreate silently; other exceptions are printed and
	    	// setup stops at the failing step.
	    	return;
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
		}
		catch(BadParcelableException e)
		{
			return;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The options-menu callback is used as a toggle for menuLayout, driven by menuOpenState.
	 */
	public boolean onCreateOptionsMenu(Menu menu)
	{
		try
		{
			if(menuOpenState == 0) // 0 means view is currently not displayed on screen.. so open the view
			{
				menuOpenState = 1;
				menuLayout.setVisibility(View.VISIBLE);
				menuLayout.startAnimation(slideInAnim);
			}
			else
			{
				menuOpenState = 0;
				menuLayout.startAnimation(slideOutAnim);
				menuLayout.setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			
		}
		// Returning false tells Android not to show a system options menu, so only the custom
		// panel appears.
		return(false);
	}
	
	protected void onDestroy()
	{
		super.onDestroy();				
		// playSong depends on this handle, so calls made after it is closed fail into playSong's
		// catch blocks until onCreate opens the database again.
		database.close();// closes database class	
	}			

	/**
	 * The volume keys change the music stream themselves and return true, which stops the default
	 * volume handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				try
				{
					volumeLayout.setVisibility(View.VISIBLE);
					// Flag 0 moves the volume one step with no system volume UI; the seek bar then
					// shows the new level times 6.
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
					volumeSeekBar.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))*(100/15));
					volumeSeekBar.onSizeChanged(volumeSeekBar.getWidth(), volumeSeekBar.getHeight(), 0, 0);
					
					// Any pending volumeHider post is removed first, so repeated presses keep
					// pushing the 4000 ms delay back from the latest press.
					volumeHandler.removeCallbacks(volumeHider);
					volumeHandler.postDelayed(volumeHider, 4000);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return(true);
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				try
				{
					volumeLayout.setVisibility(View.VISIBLE);
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,0);
					volumeSeekBar.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))*(100/15));
					volumeSeekBar.onSizeChanged(volumeSeekBar.getWidth(), volumeSeekBar.getHeight(), 0, 0);

					volumeHandler.removeCallbacks(volumeHider);
					volumeHandler.postDelayed(volumeHider, 4000);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return(true);

			case KeyEvent.KEYCODE_BACK:					
				try
				{						
					// The progress posts are removed before finish so that progressUpdater does
					// not keep running after this screen has closed.
					uiHandler.removeCallbacks(progressUpdater);	
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				finish();																		
   
				// finish() has already been called, so returning false only lets the event
				// continue to the default handling.
				return false;
			default:
				return(false);
		}
	}
	
	@Override
	protected void onStart()
	{
	    super.onStart();
	    try
	    {
	    	// This pairs with reportActivityStop in onStop so that Google Analytics can time this
	    	// screen.
	    	GoogleAnalytics.getInstance(this).reportActivityStart(this);
	    }
	    catch(Exception e)
		{
	    	e.printStackTrace();
		}	    
	}

	
	@Override
	protected void onStop()
	{
	    super.onStop();
	    try
	    {
	    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    }
	    catch(Exception e)
		{
	    	e.printStackTrace();
		}	    
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{	
		super.onResume();		
	}

	/**
	 * This callback and the next two are empty.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}
		
}
