/*
 * Hosts the app's main screen. onCreate loads banner and interstitial ads, reports a screen view,
 * builds a six-tab ViewPager with a tab indicator, wires the menu, search and now-playing controls
 * to listener classes, and restores the now-playing bar from the "songNameLast" preference. The
 * Back key does one of two things: it closes an open search and clears the current tab's filter,
 * or it runs a rating-prompt check and a press-twice-to-exit step that stops the playback services
 * before finishing. onResume re-syncs the song list's playing mark and the play/pause icon with
 * MainPlayService.mediaPlayer. Several views and mainContext are static so other classes can reach
 * them.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.TabPageIndicator;

public class PlayerMainActivity extends FragmentActivity implements Animation.AnimationListener
{
	private MainPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	private ImageView nextButton, prevButton;
	private LinearLayout repeatLayout, shuffleLayout, nextLayout, playLayout, previousLayout, forwardLayout, sortLayout;
	/**
	 * Static so listeners and other screens can update the now-playing bar; they are null until
	 * onCreate assigns them and then refer to the most recently created instance's views.
	 */
	static ImageView playPauseButton, albumArtView;
	static TextView songNameView, artistNameView;
	/**
	 * Static; onKeyDown reads its current item to decide which tab's list filter to clear.
	 */
	static ViewPager viewPager; 
	static LinearLayout nowPlayingLayout;
	int queuePosition;
	private Handler handler;
	Animation slideInAnim, slideOutAnim;
	static Context mainContext;
	static int resumePending = 0, resumePosition = 0;
	LinearLayout searchBarLayout, searchHideLayout, menuLayout;
	EditText searchBox;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Int flags used as booleans. searchMode is 1 while the search bar is open, menuVisible tracks
	 * the slide-in menu, and exitPending marks a first Back press that is waiting for a second.
	 */
	int searchMode = 0, menuVisible = 0, backPressed = 0, exitPending = 0;
	InputMethodManager inputManager;
	InterstitialAd interstitialAd;
	String tabTitles[];
	
	/**
	 * Posted 5000 ms after a first Back press; clearing exitPending means a second Back only exits
	 * if it comes within those five seconds.
	 */
	private Runnable exitResetTask = new Runnable()
	{
		
		@Override
		public void run()
		{
			exitPending = 0;
		}
	};
	
	/**
	 * Refreshes the home-screen widgets through Widget.updateWidgets; it reads prefs first, so it
	 * must run after onCreate has assigned prefs.
	 */
	public final void updateWidget()
	{
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(PlayerMainActivity.this);
		prefs.getString("songNameLast", "");
		Widget.updateWidgets(PlayerMainActivity.this, appWidgetManager);
	}
	
	@Override
	public void onAnimationStart(final Animation animation)
	{
	}
	
	@Override
	public void onAnimationEnd(final Animation animation)
	{
	}
	
	@Override
	public void onAnimationRepeat(final Animation animation)
	{
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// One try covers the whole setup and catches Exception, NoSuchFieldError and
		// OutOfMemoryError, so a failure at any step leaves every later field unset without ending
		// the activity.
		try
		{
			setContentView(R.layout.main_pager_tabs);
			
			// One AdRequest is built once and reused for both the interstitial and the banner.
			final AdRequest adRequest = (new AdRequest.Builder()).build();
			
			// Instantiate an interstitial ad object.
			interstitialAd = new InterstitialAd(
					PlayerMainActivity.this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.loadAd(adRequest);
			interstitialAd
					.setAdListener(new InterstitialAdClosedListener(PlayerMainActivity.this));
			
			try
			{
				final GoogleAnalytics analytics = GoogleAnalytics
						.getInstance(PlayerMainActivity.this);
				// Sends analytics hits held locally; it has its own try so a failure here doesn't
				// skip the screen-view report below.
				analytics.dispatchLocalHits();
			}
			catch (final Exception e)
			{
				
			}
			// Analytics code
			try
			{
				// Get tracker.
				final Tracker tracker = ((Analytics) getApplication())
						.getTracker(TrackerType.APP_TRACKER);
				// The cast above assumes the application object is the Analytics class; if it
				// isn't, or the tracker call fails, the exception is printed and setup continues.
				tracker.setScreenName("Main Activity");
				
				tracker.send(
						new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder()
								.build());
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
			
			// ad implementation
			final AdView adLoader = new AdView(
					PlayerMainActivity.this);
			adLoader.setAdSize(AdSize.BANNER);
			adLoader.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adLoader.loadAd(adRequest);
			
			// The banner view is not added to the layout here; the container and the banner are
			// handed to AdViewListener instead.
			final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adLayout);
			adLoader.setAdListener(new AdViewListener(PlayerMainActivity.this, adContainer,
					adLoader));
			
			// RandomService and ShuffleService open the same "myPrefsKey" file, so the repeat,
			// shuffle and last-song values are shared with them.
			prefs = getSharedPreferences("myPrefsKey", 0);
			prefsEditor = prefs.edit();
			
			// update the home screen widgets
			final AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(PlayerMainActivity.this);
			Widget.setupWidgets(PlayerMainActivity.this,
					appWidgetManager);
			
			handler = new Handler();
			// tab titles
			tabTitles = new String[] { getResources().getString(R.string.s1)
					.toUpperCase(),
					getResources().getString(R.string.s6)
							.toUpperCase(),
					getResources().getString(R.string.s3)
							.toUpperCase(),
					getResources().getString(R.string.s4)
							.toUpperCase(),
					getResources().getString(R.string.s5)
							.toUpperCase(),
					getResources().getString(R.string.navbarit)
							.toUpperCase() };
			
			// Initialize the ViewPager and set an adapter
			viewPager = (ViewPager) findViewById(R.id.pager);
			// With six tabs, keeping 5 pages on each side alive keeps every tab's page in memory
			// whichever tab is shown, so switching tabs doesn't recreate them.
			viewPager.setOffscreenPageLimit(5);
			tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
			
			slideInAnim = AnimationUtils.loadAnimation(
					getApplicationContext(),
					R.anim.slide_in_up);
			slideOutAnim = AnimationUtils
					.loadAnimation(getApplicationContext(),
							R.anim.slide_out_down);
			
			shuffleLayout = (LinearLayout) findViewById(R.id.settingsLayout);
			menuLayout = (LinearLayout) findViewById(R.id.menuLayout);
			playLayout = (LinearLayout) findViewById(R.id.menuPlay);
			previousLayout = (LinearLayout) findViewById(R.id.menuPrevious);
			forwardLayout = (LinearLayout) findViewById(R.id.menuForward);
			sortLayout = (LinearLayout) findViewById(R.id.menuSort);
			
			playLayout.setOnClickListener(new MenuHideClickListener(this));
			final ImageView menuButton = (ImageView) findViewById(R.id.menubutton);
			menuButton.setOnClickListener(new MenuToggleClickListener(this));
			
			// MainPagerAdapter receives this activity and the support fragment manager; tabTitles
			// is filled just above, before the adapter is built.
			pagerAdapter = new MainPagerAdapter(
					PlayerMainActivity.this, getSupportFragmentManager());
			viewPager.setAdapter(pagerAdapter);
			// Set after setAdapter, because the pager ignores the current item while it has no
			// adapter.
			viewPager.setCurrentItem(0);
			viewPager.setOnClickListener(new PagerMenuClickListener(this));
			
			// The indicator takes its tabs from the pager's adapter, so this must follow
			// viewPager.setAdapter.
			tabIndicator.setViewPager(viewPager);
			// The indicator takes over the pager's listener and passes page changes on to this one.
			tabIndicator.setOnPageChangeListener(new PagerChangeListener(this));
			
			nowPlayingLayout = (LinearLayout) findViewById(R.id.nowPlayingLayout);
			
			nextButton = (ImageView) findViewById(R.id.nextButton);
			prevButton = (ImageView) findViewById(R.id.prevButton);
			playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
			albumArtView = (ImageView) findViewById(R.id.albumArtView);
			
			searchHideLayout = (LinearLayout) findViewById(R.id.searchforNowPlayingLayout);
			searchBarLayout = (LinearLayout) findViewById(R.id.searchlayout);
			repeatLayout = (LinearLayout) findViewById(R.id.repeatLayout);
			
			nextLayout = (LinearLayout) findViewById(R.id.menuNext);
			nextLayout.setOnClickListener(new SettingsClickListener3(this));
			
			previousLayout.setOnClickListener(new ShareClickListener(this));
			forwardLayout.setOnClickListener(new ForwardLayoutClickListener(this));
			sortLayout.setOnClickListener(new SortLayoutClickListener(this));
			
			searchBox = (EditText) findViewById(R.id.searchBox);
			// Used by onKeyDown and onPause to hide the soft keyboard from searchBox.
			inputManager = (InputMethodManager) getSystemService(
					INPUT_METHOD_SERVICE);
			
			repeatLayout.setOnClickListener(new RepeatLayoutClickListener(this));
			shuffleLayout.setOnClickListener(new ClearSearchClickListener(this));
			searchBox.addTextChangedListener(new SearchTextWatcher2(this));
			
			songNameView = (TextView) findViewById(R.id.songNameView);
			artistNameView = (TextView) findViewById(R.id.artistNameView);
			
			// The bar is shown only when a last song name was saved. The art URI comes from
			// "albumart", defaulting to "0", and no_image shows while Picasso loads it.
			if (!prefs.getString("songNameLast", "").equals(""))
			{
				nowPlayingLayout.setVisibility(View.VISIBLE);
				
				songNameView.setText(prefs.getString("songNameLast", ""));
				artistNameView.setText(prefs.getString("artistNameLast",
						""));
				com.squareup.picasso.Picasso.with(getApplicationContext())
						.load(prefs.getString("albumart", "0"))
						.placeholder(R.drawable.no_image).into(albumArtView);
				// Starts on the play icon; onResume switches it to pause if MainPlayService is
				// playing.
				playPauseButton
						.setBackgroundResource(R.drawable.ic_play);
			}
			else
			{
				nowPlayingLayout.setVisibility(View.GONE);
			}
			
			nowPlayingLayout.setOnClickListener(new OpenPlayerDispClickListener(this));
			playPauseButton.setOnClickListener(new PlayPauseClickListener3(this));
			nextButton.setOnClickListener(new NextTrackClickListener2(this));
			prevButton.setOnClickListener(new PreviousTrackClickListener2(this));
			
			// Assigned last, so if setup throws earlier mainContext keeps its previous value; the
			// exit Toasts in onKeyDown are built with it.
			mainContext = this;
			
		}
		catch (Exception | NoSuchFieldError | OutOfMemoryError e)
		{
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		try
		{
			// Returning false means no system menu is shown and this method runs again on the next
			// menu request, so each request toggles the custom menuLayout in or out.
			if (menuVisible == 0)
			{
				menuVisible = 1;
				menuLayout.setVisibility(View.VISIBLE);
				menuLayout.startAnimation(slideInAnim);
			}
			else
			{
				menuVisible = 0;
				menuLayout.startAnimation(slideOutAnim);
				menuLayout.setVisibility(View.GONE);
			}
		}
		catch (final Exception e)
		{
		}
		
		return false;
		
	}
	
	//for rating popup
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// Back with the search bar closed goes to the rating and exit logic; with it open,
				// Back only closes the search.
				if (searchMode == 0)
				{
					
					try
					{
						// Stops PlayerDispPage's progress updates; it has its own try so a failure
						// here doesn't block the exit handling below.
						PlayerDispPage.uiHandler.removeCallbacks(PlayerDispPage.progressUpdater);
					}
					catch (Exception e1)
					{
					}
					backPressed = 1;
					// display dialog after frequency
					try
					{
						// All rating-prompt state is read from preferences on every Back press,
						// with missing keys read as 0.
						final int startTime = prefs.getInt("start", 0);
						int ratingClick = prefs.getInt("rate", 0);
						int dialogshow = prefs.getInt("dialogshow",
								0);
						int later = prefs.getInt("later",
								0);
						int clickBack = prefs.getInt("backclick", 0);
						int laterclick = prefs.getInt("laterclick", 0);
						int start1 = prefs.getInt("start1", 0);
						
						// The prompt path runs when both "start" and "rate" are 0, or when
						// "dialogshow" is 1, "rate" is 0 and "later" is below 7. For example,
						// dialogshow 1, rate 0 and later 7 skip to the plain exit branch at the
						// end.
						if ((startTime == 0 && ratingClick == 0)
								|| (dialogshow == 1 && ratingClick == 0 && later < 7))
						{
							// "laterclick" 1 or a zero "start1" picks the dialog wired to the
							// first set of listeners; otherwise "backclick" 1 picks the second
							// set.
							if (laterclick == 1 || start1 == 0)
							{
								System.out
										.println("enter second stage: ");
								// The dialog appears only when "enter1" is a multiple of 8. A
								// value of 0 or 8 shows it and resets the count to 0, while 5
								// falls to the exit step, where a confirmed exit stores 6.
								if (prefs.getInt("enter1", 0) % 8 == 0)
								{
									// Each put is committed on its own, so all three values are
									// written synchronously before the dialog is built.
									prefsEditor
											.putInt("enter1", 0)
											.commit();
									prefsEditor
											.putInt("dialogshow", 1)
											.commit();
									prefsEditor.putInt("start1", 1)
											.commit();
									
									System.out
											.println("enter third stage: ");
									// rating dialog
									final Dialog dialog = new Dialog(
											PlayerMainActivity.this);
									// The title is removed and the window background made
									// transparent so only the rating_dialog layout's own drawing
									// shows.
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
											Color.TRANSPARENT));
									
									dialog.setContentView(R.layout.rating_dialog);
									
									final Button laterToDecide = (Button) dialog
											.findViewById(R.id.btnlater);
									final Button no = (Button) dialog
											.findViewById(R.id.btnno);
									final Button yes = (Button) dialog
											.findViewById(R.id.btnyes);
									
									dialog.show();
									yes.setOnClickListener(new RateAppClickListener(this, dialog));
									
									laterToDecide.setOnClickListener(new LaterClickListener(this, dialog));

									no.setOnClickListener(new BackClickListener(this, dialog));
								}
								else
								{
									// A second Back while exitPending is 1 counts the exit in
									// "enter1", stops the playback services and finishes the
									// activity.
									if (exitPending == 1)
									{
										// The stored count plus one; an absent key reads as 0, so
										// the first confirmed exit stores 1.
										int t = 0;
										t = prefs.getInt("enter1",
												0) + 1;
										
										prefsEditor.putInt(
												"enter1", t)
												.commit();
										
										// service stop code
										
										try
										{
											// MainPlayService is stopped only while its player is
											// not playing, so playback carries on after exit; a
											// null player throws here and the catch skips the
											// stop.
											if (!MainPlayService.mediaPlayer
													.isPlaying())
											{
												Intent mainPlayServiceIntent = new Intent(
														PlayerMainActivity.this,
														MainPlayService.class);
												stopService(mainPlayServiceIntent);
											}
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											// The four helper services are stopped
											// unconditionally, each in its own try so one failure
											// doesn't skip the rest.
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													previousService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													forwardService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													playpauseToggleService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													mp3StopService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										// code for service stop
										// ends here
										
										finish();
									}
									else
									{
										// flag toggle
										exitPending = 1;
										// A first Back only arms exitPending, shows the
										// press-again Toast and schedules exitResetTask to disarm
										// it after 5000 ms.
										Toast.makeText(
												PlayerMainActivity.mainContext,
												getResources()
														.getString(R.string.pressbackagain),
												Toast.LENGTH_SHORT)
												.show();
										handler.postDelayed(exitResetTask,
												5000);
										// end the flag toggle
									}
								}
								
							}
							else if (clickBack == 1
									|| start1 == 0)
							{
								if (prefs.getInt("enter1",
										0) % 8 == 0)
								{
									prefsEditor
											.putInt("enter1", 0)
											.commit();
									prefsEditor
											.putInt("dialogshow", 1)
											.commit();
									prefsEditor.putInt("start1", 1)
											.commit();
									
									// rating dialog
									final Dialog dialog = new Dialog(
											PlayerMainActivity.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
											Color.TRANSPARENT));
									
									dialog.setContentView(R.layout.rating_dialog);
									
									final Button laterToDecide = (Button) dialog
											.findViewById(R.id.btnlater);
									final Button no = (Button) dialog
											.findViewById(R.id.btnno);
									final Button yes = (Button) dialog
											.findViewById(R.id.btnyes);
									
									dialog.show();
									// Same dialog as the first branch, but wired to the second set
									// of listener classes.
									yes.setOnClickListener(new RateAppClickListener2(this, dialog));

									
									laterToDecide.setOnClickListener(new LaterClickListener2(this, dialog));

									no.setOnClickListener(new BackClickListener2(this, dialog));
								}
								else
								{
									if (exitPending == 1)
									{
										int t = 0;
										t = prefs.getInt("enter1",
												0) + 1;
										
										prefsEditor.putInt(
												"enter1", t)
												.commit();
										
										// service stop code
										
										try
										{
											if (!MainPlayService.mediaPlayer
													.isPlaying())
											{
												Intent mainPlayServiceIntent = new Intent(
														PlayerMainActivity.this,
														MainPlayService.class);
												stopService(mainPlayServiceIntent);
											}
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													previousService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													forwardService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													playpauseToggleService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										try
										{
											Intent serviceIntent = new Intent(
													PlayerMainActivity.this,
													mp3StopService.class);
											stopService(serviceIntent);
										}
										catch (final Exception e)
										{
											
										}
										
										// code for service stop
										// ends here
										
										finish();
									}
									else
									{
										// flag toggle
										exitPending = 1;
										Toast.makeText(
												PlayerMainActivity.mainContext,
												getResources()
														.getString(R.string.pressbackagain),
												Toast.LENGTH_SHORT)
												.show();
										handler.postDelayed(exitResetTask,
												5000);
										// end the flag toggle
									}
								}
								
							}
							else
							{
								// Neither listener condition held, so no dialog is shown: Back
								// goes straight to the press-twice exit, still counting exits in
								// "enter1".
								if (exitPending == 1)
								{
									int t = 0;
									t = prefs.getInt("enter1", 0) + 1;
									
									prefsEditor.putInt("enter1", t)
											.commit();
									
									// service stop code
									
									try
									{
										if (!MainPlayService.mediaPlayer
												.isPlaying())
										{
											Intent mainPlayServiceIntent = new Intent(
													PlayerMainActivity.this,
													MainPlayService.class);
											stopService(mainPlayServiceIntent);
										}
									}
									catch (final Exception e)
									{
										
									}
									
									try
									{
										Intent serviceIntent = new Intent(
												PlayerMainActivity.this,
												previousService.class);
										stopService(serviceIntent);
									}
									catch (final Exception e)
									{
										
									}
									
									try
									{
										Intent serviceIntent = new Intent(
												PlayerMainActivity.this,
												forwardService.class);
										stopService(serviceIntent);
									}
									catch (final Exception e)
									{
										
									}
									
									try
									{
										Intent serviceIntent = new Intent(
												PlayerMainActivity.this,
												playpauseToggleService.class);
										stopService(serviceIntent);
									}
									catch (final Exception e)
									{
										
									}
									
									try
									{
										Intent serviceIntent = new Intent(
												PlayerMainActivity.this,
												mp3StopService.class);
										stopService(serviceIntent);
									}
									catch (final Exception e)
									{
										
									}
									
									// code for service stop
									// ends here
									
									finish();
								}
								else
								{
									// flag toggle
									exitPending = 1;
									Toast.makeText(
											PlayerMainActivity.mainContext,
											getResources()
													.getString(R.string.pressbackagain),
											Toast.LENGTH_SHORT)
											.show();
									handler.postDelayed(exitResetTask, 5000);
									// end the flag toggle
								}
							}
						}
						else
						{
							// Outside the prompt window the press-twice exit behaves the same, and
							// "enter1" still grows with each confirmed exit.
							if (exitPending == 1)
							{
								int t = 0;
								t = prefs.getInt("enter1", 0) + 1;
								
								prefsEditor.putInt("enter1", t)
										.commit();
								
								// service stop code
								
								try
								{
									if (!MainPlayService.mediaPlayer
											.isPlaying())
									{
										Intent mainPlayServiceIntent = new Intent(
												PlayerMainActivity.this,
												MainPlayService.class);
										stopService(mainPlayServiceIntent);
									}
								}
								catch (final Exception e)
								{
									
								}
								
								try
								{
									Intent serviceIntent = new Intent(
											PlayerMainActivity.this,
											previousService.class);
									stopService(serviceIntent);
								}
								catch (final Exception e)
								{
									
								}
								
								try
								{
									Intent serviceIntent = new Intent(
											PlayerMainActivity.this,
											forwardService.class);
									stopService(serviceIntent);
								}
								catch (final Exception e)
								{
									
								}
								
								try
								{
									Intent serviceIntent = new Intent(
											PlayerMainActivity.this,
											playpauseToggleService.class);
									stopService(serviceIntent);
								}
								catch (final Exception e)
								{
									
								}
								
								try
								{
									Intent serviceIntent = new Intent(
											PlayerMainActivity.this,
											mp3StopService.class);
									stopService(serviceIntent);
								}
								catch (final Exception e)
								{
									
								}
								
								// code for service stop ends here
								
								finish();
							}
							else
							{
								// flag toggle
								exitPending = 1;
								Toast.makeText(
										PlayerMainActivity.mainContext,
										getResources()
												.getString(R.string.pressbackagain),
										Toast.LENGTH_SHORT).show();
								handler.postDelayed(exitResetTask, 5000);
								// end the flag toggle
							}
						}
					}
					catch (final Exception e)
					{
					
					}
				}
				else
				{
					// Back with the search bar open closes it, hides the keyboard and clears the
					// filter of the current tab's list.
					searchMode = 0;
					
					inputManager.hideSoftInputFromWindow(
							searchBox.getWindowToken(), 0);
					searchBarLayout.setVisibility(View.VISIBLE);
					searchHideLayout.setVisibility(View.GONE);
					
					// Tabs 1 and 5 have no case, so Back on them only restores the search bar.
					switch (viewPager.getCurrentItem())
					{
						case 0:
							SongListFragment.adapter
									.getFilter()
									.filter("");
							break;
						
						case 2:
							AlbumListFragment.albumAdapter
									.getFilter()
									.filter("");
							break;
						
						case 3:
							MusicLibraryFragment.adapter
									.getFilter()
									.filter("");
							break;
						case 4:
							CutterListFragment.adapter
									.getFilter()
									.filter("");
							break;
					}
					
				}
		}
		// Every key, Back included, returns false, so the event is reported as not handled.
		return false;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			
			// Leaving the screen always empties the search box and, if search was open, restores
			// the normal bar, so the screen never comes back mid-search.
			searchBox.setText("");
			inputManager.hideSoftInputFromWindow(
					searchBox.getWindowToken(), 0);
			
			if (searchMode == 1)
			{
				searchMode = 0;
				searchBarLayout.setVisibility(View.VISIBLE);
				searchHideLayout
						.setVisibility(View.GONE);
			}
		}
		catch (final Exception e)
		{
			
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		try
		{
			// The ListItem whose title equals "songNameLast" is marked playing only when the
			// player exists and is playing, and unmarked otherwise. A title not in the list gives
			// index -1, set throws, and the list is left unchanged.
			if (MainPlayService.mediaPlayer != null)
			{
				if (MainPlayService.mediaPlayer
						.isPlaying())
				{
					// For example, if "songNameLast" is "Intro" at index 3, item 3 becomes
					// ListItem("Intro", true).
					int songIndex = SongListFragment.songTitles
							.indexOf(prefs.getString("songNameLast",
									""));
					
					SongListFragment.songItems
							.set(songIndex,
									new ListItem(prefs
											.getString("songNameLast",
													""),
											true));
					
					SongListFragment.adapter
							.notifyDataSetChanged();
					
				}
				else
				{
					int songIndex = SongListFragment.songTitles
							.indexOf(prefs.getString("songNameLast",
									""));
					
					SongListFragment.songItems
							.set(songIndex,
									new ListItem(prefs
											.getString("songNameLast",
													""),
											false));
					
					SongListFragment.adapter
							.notifyDataSetChanged();
				}
			}
			else
			{
				// With no player at all, no song can be playing, so the saved song's row is marked
				// not playing.
				int songIndex = SongListFragment.songTitles.indexOf(prefs
						.getString("songNameLast", ""));
				
				SongListFragment.songItems.set(songIndex,
						new ListItem(prefs
								.getString("songNameLast", ""),
								false));
				
				SongListFragment.adapter
						.notifyDataSetChanged();
			}
		}
		catch (final Exception e)
		{
		
		}
		
		try
		{
			// The pause icon shows only when the player exists and is playing; every other case
			// gets the play icon.
			if (MainPlayService.mediaPlayer != null)
			{
				if (MainPlayService.mediaPlayer
						.isPlaying())
				{
					playPauseButton
							.setBackgroundResource(R.drawable.ic_pause);
				}
				else
				{
					playPauseButton
							.setBackgroundResource(R.drawable.ic_play);
				}
			}
			else
			{
				playPauseButton
						.setBackgroundResource(R.drawable.ic_play);
			}
		}
		catch (final Exception e)
		{
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		try
		{
			// Google Analytics activity code
			final GoogleAnalytics analytics = GoogleAnalytics
					.getInstance(PlayerMainActivity.this);
			// Paired with reportActivityStop in onStop so analytics records when this screen is
			// visible.
			analytics.reportActivityStart(this);
		}
		catch (final Exception e)
		{
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		try
		{
			final GoogleAnalytics analytics = GoogleAnalytics
					.getInstance(PlayerMainActivity.this);
			analytics.reportActivityStop(this);
		}
		catch (final Exception e)
		{
		
		}
	}
}
