/*
 * Lists the device's audio files from the external and internal MediaStore tables as one merged,
 * title-sorted cursor. Files are filtered by supported extension and, while the user types, by
 * title, artist or album. Rows lead via FileItemClickListener and an ActionPopupWindow of four
 * actions, handled by OptionsHandler; startEditor opens the file in mp3CutterActivity. When
 * launched for ACTION_GET_CONTENT, the activity stays open and forwards the cutter's result to its
 * own caller. The cursor field always holds the latest query result and is closed on back or
 * destroy.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.database.StaleDataException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.soundfile.AudioFileTypes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class mp3selectactivity extends ListActivity implements TextWatcher {
	/**
	 * The last entry is the content URI in double quotes, which SQLite returns as a constant
	 * string column, so each row carries which store it came from. The two projections have the
	 * same width.
	 */
	private static final String[] internalProjection = new String[] {
		MediaStore.Audio.Media._ID,
		MediaStore.Audio.Media.DATA,
		MediaStore.Audio.Media.TITLE,
		MediaStore.Audio.Media.ARTIST,
		MediaStore.Audio.Media.ALBUM,
		MediaStore.Audio.Media.IS_RINGTONE,
		MediaStore.Audio.Media.IS_ALARM,
		MediaStore.Audio.Media.IS_NOTIFICATION,
		MediaStore.Audio.Media.IS_MUSIC,
		"\"" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "\""
	};

	private static final String[] externalProjection = new String[] {
		MediaStore.Audio.Media._ID,
		MediaStore.Audio.Media.DATA,
		MediaStore.Audio.Media.TITLE,
		MediaStore.Audio.Media.ARTIST,
		MediaStore.Audio.Media.ALBUM,
		MediaStore.Audio.Media.IS_RINGTONE,
		MediaStore.Audio.Media.IS_ALARM,
		MediaStore.Audio.Media.IS_NOTIFICATION,
		MediaStore.Audio.Media.IS_MUSIC,
		"\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\""
	};
	
	private LinearLayout mainLayout;
	private Animation slideAnimation;
	
	private boolean ready;
	private Cursor cursor;
	private TextView searchField;
	SimpleCursorAdapter mAdapter;
	
	boolean getContentMode;
	String searchQuery = "";
	static Context activityContext;
	ActionPopupWindow actionMenu;
	// The tapped row; binding rows moves the adapter's cursor, so the options move it back here.
	int selectedPosition;
	
	
	/**
	 * Yields null when the query throws, so callers get null rather than an exception.
	 */
	private Cursor queryExternalAudio(String selection, String[] selectionArgs) {
		Cursor retVal = null;
		try{
			retVal = getContentResolver().query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, externalProjection, selection, selectionArgs, MediaStore.Audio.Media.TITLE_KEY);
		}catch( StaleDataException sde){
		}catch( Exception e){
		}
		return retVal;
	}
	
	private Cursor queryInternalAudio( String selection, String[] selectionArgs) {
		Cursor retVal = null;
		try{
			retVal = getContentResolver().query( MediaStore.Audio.Media.INTERNAL_CONTENT_URI, internalProjection, selection, selectionArgs, MediaStore.Audio.Media.TITLE_KEY);
		}catch( StaleDataException sde){
		}catch( Exception e){
		}
		return retVal;
	}
	
	
	/**
	 * Returns null if anything throws. Builds one selection used unchanged for both stores; the
	 * placeholders are bound in the order the args are added (extensions, exclusion, then the
	 * search term three times).
	 */
	private Cursor buildSearchCursor(String q) {
		try{
			ArrayList<String> mSearchArgs = new ArrayList<String>();
			// This seeded "(" makes the OR test skip the first term, and it is closed by the ")"
			// appended before AND. With extensions mp3 and wav the result is "(((_DATA LIKE ?) OR
			// (_DATA LIKE ?))) AND (_DATA NOT LIKE ?)".
			String mAudioSelectionClause = "(";
			String[] extensions = AudioFileTypes.getSupportedExtensions();
			for (String extension : extensions) {
				mSearchArgs.add("%." + extension);
		
				if (mAudioSelectionClause.length() > 1)
					mAudioSelectionClause += " OR ";
				// The clause is valid SQL only when at least one extension is returned; with none
				// the query fails and the cursor is null.
				mAudioSelectionClause += "(_DATA LIKE ?)";
			}
			mAudioSelectionClause = "(" + mAudioSelectionClause + ")";
			
			// Do not show text to speech files
			mAudioSelectionClause += ") AND (_DATA NOT LIKE ?)";
			mSearchArgs.add("%espeak-data/scratch%");
			

			if (q != null && q.length() > 0) {
				// A search for rock becomes %rock%, bound once each to TITLE, ARTIST and ALBUM.
				q = "%" + q + "%";

				mAudioSelectionClause = "(" + mAudioSelectionClause + " AND ((TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)))";
		
				mSearchArgs.add(q);
				mSearchArgs.add(q);
				mSearchArgs.add(q);
			}
			String[] mSearchArgsArray = mSearchArgs.toArray(new String[mSearchArgs.size()]);
			Cursor externalCursor = queryExternalAudio(mAudioSelectionClause, mSearchArgsArray);
			Cursor internalCursor = queryInternalAudio(mAudioSelectionClause, mSearchArgsArray);
			// External rows come before internal ones, each part sorted by its own TITLE_KEY
			// order.
			cursor = new MergeCursor(new Cursor[] {
				externalCursor,
				internalCursor,
			});
			return cursor;
		}catch( StaleDataException sde){
		}catch( Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	// Opens the selected file in the cutter and closes the previous cutter screen, and this one
	// unless it waits to pass the cutter's result on to its caller (ACTION_GET_CONTENT).
	void startEditor() {
		String filename;
		try{
			// Relies on the adapter's cursor already sitting on the chosen row; the file path is
			// read from the DATA column.
			Cursor c = mAdapter.getCursor();
			filename = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		}catch( StaleDataException sde){
			return;
		}catch( Exception e){
			return;
		}
		try{
			Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(filename));
			// Tells the cutter whether its result is to come back through this activity.
			intent.putExtra("was_get_content_intent", getContentMode);
			intent.setClassName("com.ik.mp3.player.cutter", "com.ik.mp3.player.cutter.mp3CutterActivity");
			// Request code 1 is the one onActivityResult forwards.
			startActivityForResult(intent, 1);
			try{
				((Activity) mp3CutterActivity.activityContext).finish();
			}catch( Exception e){
			}
			if (!getContentMode)
				finish();
		}catch( Exception e){
		}
	}
	
	private void showErrorDialog(CharSequence message) {
		try{
			// Not cancelable, so the OK button and its FinishClickListener are the only way out.
			new AlertDialog.Builder(this)
				.setTitle(getResources().getText(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(R.string.alert_ok_button, new FinishClickListener(this))
				.setCancelable(false)
				.show();
		}catch( Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			ready = false;
			// Static, so other screens can reach the current instance.
			activityContext = this;
	
			// Each unusable storage state shows its message and returns before any list or ad
			// setup, leaving mAdapter and actionMenu null.
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				showErrorDialog(getResources().getText(R.string.sdcard_readonly));
				return;
			} else if (status.equals(Environment.MEDIA_SHARED)) {
				showErrorDialog(getResources().getText(R.string.sdcard_shared));
				return;
			} else if (!status.equals(Environment.MEDIA_MOUNTED)) {
				showErrorDialog(getResources().getText(R.string.no_sdcard));
				return;
			} else {
	
			// The items appear in the order they are added (ringtone, edit, trim, delete); their
			// numeric ids do not follow that order.
			ActionItem actRingtone = new ActionItem(3, getResources().getString(R.string.set_as_ringtone), getResources().getDrawable(R.drawable.ringtone));
			ActionItem actEditMp3 = new ActionItem(1, getResources().getString(R.string.edit_mp3), getResources().getDrawable(R.drawable.editmp3));
			ActionItem actTrim = new ActionItem(2, getResources().getString(R.string.shorten_mp3), getResources().getDrawable(R.drawable.pencil));
			ActionItem actDelete = new ActionItem(4, getResources().getString(R.string.delete_mp3), getResources().getDrawable(R.drawable.trash));
			
			actionMenu = new ActionPopupWindow(this, 1);
			actionMenu.addItem(actRingtone);
			actionMenu.addItem(actEditMp3);
			actionMenu.addItem(actTrim);
			actionMenu.addItem(actDelete);
	
			final Intent myintent = getIntent();
			String myact = myintent.getAction();
			getContentMode = myact.equals(Intent.ACTION_GET_CONTENT);  
			setContentView(R.layout.mp3select);
			
			try{
			
			com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).dispatchLocalHits();
			
			}catch (Exception e){}
			try{
				com.google.android.gms.analytics.Tracker t = ((Analytics) getApplication()).getTracker(TrackerType.APP_TRACKER);
				t.setScreenName("Mp3Select Activity");
				t.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
			}catch (Exception e){}
			// An empty query applies only the extension and exclusion filters.
			Cursor c = buildSearchCursor("");
	
			
			try{
				
			mAdapter = new SimpleCursorAdapter(this, R.layout.roww, c, 
				new String[] {
					MediaStore.Audio.Media.ARTIST, 
					MediaStore.Audio.Media.ALBUM, 
					MediaStore.Audio.Media.TITLE, 
					MediaStore.Audio.Media._ID, 
					MediaStore.Audio.Media._ID 
				}, 
				new int[] {
					R.id.artist, 
					R.id.album,
					R.id.line_2,
					R.id.name
				}
			);
			setListAdapter(mAdapter);	 
			ListView list = getListView();
			list.setItemsCanFocus(true);
			list.setOnItemClickListener(new FileItemClickListener(mp3selectactivity.this));
			actionMenu.setListener(new OptionsHandler(mp3selectactivity.this));
			 }catch( SecurityException se){
		        }catch(IllegalArgumentException ie){
		        } catch (Exception e){}
	
	
			// Sits outside the inner try, so a failed adapter setup throws here and the outer
			// catch skips the remaining setup.
			mAdapter.setViewBinder(new NoOpViewBinder(this));
			registerForContextMenu(getListView());
	
			searchField = (TextView) findViewById(R.id._name);
			// The watcher is attached only if the layout has a search field; otherwise no
			// filtering by text happens.
			if (searchField != null) 
				searchField.addTextChangedListener(this);
	
		  }}catch(Exception e){
		     e.printStackTrace();
		  }
			
		try{
			// Kept in its own try so a failing ad never affects the list; the emulator is
			// registered as a test device.
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.build();		
	
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adsViewmp3select);
			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			mAdView.loadAd(adRequest);
	
			mAdView.setAdListener(new AdLoadedListener2(this, adLayout,mAdView)); 
		
		}catch(Exception e){
		}catch(NoSuchMethodError e){							
		}
				 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try{
			// Start and stop use the same API-level test, so the analytics calls stay paired.
			if (Build.VERSION.SDK_INT != 9) {
				com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
			}
		}catch (Exception e){}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try{
			if (Build.VERSION.SDK_INT != 9) {
				com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
			}
		}catch (Exception e){}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		  try{
				mainLayout = (LinearLayout) findViewById(R.id.mp3selectrele);
				// Every returning result replays the slide animation; only the first loaded
				// animation is kept and started.
				slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide);
				AnimationUtils.loadAnimation(this, R.anim.slidext);
				AnimationUtils.loadAnimation(this, R.anim.slide);
				AnimationUtils.loadAnimation(this, R.anim.slidext);
				mainLayout.startAnimation(slideAnimation);
				try{
			        // Only an OK result from the cutter (request 1) is passed on as this
			        // activity's result before closing. Without GET_CONTENT mode this activity was
			        // already finished in startEditor.
			        if (requestCode == 1 ) {
						if (resultCode == RESULT_OK) {
							setResult(RESULT_OK, data);
		
							mp3selectactivity.this.finish();
						}
					}
		  }catch(Exception e){
			    e.printStackTrace();
		    }
		  }catch(Exception e){
		     e.printStackTrace();
		  }
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();	
		try{
			// The catch also covers a null cursor when onCreate returned before any query.
			if (!cursor.isClosed()){
				cursor.close();
			}
		}catch(Exception e){
	    }
	}
	
	@Override
	public void onBackPressed() {
		try{
			// Closes the current cursor before the default back handling finishes the activity.
			if (!cursor.isClosed()){
				cursor.close();
			}
		}catch(Exception e){
	    }
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Rereads the whole field rather than the edited range and rebuilds the query on every
		// change.
		String query = searchField.getText().toString();
		Cursor c = buildSearchCursor(query);
		// changeCursor closes the adapter's previous cursor, which is the one the cursor field
		// held before this rebuild.
		mAdapter.changeCursor(c);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start,int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
	}
}
