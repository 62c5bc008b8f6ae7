/*
 * Confirmation screen for one song whose details arrive as intent extras. onCreate parses the
 * "Uri" extra, stores the name, path, album, artist, duration and album id strings as one entry
 * each in parallel lists, fades in its layout, and gives each of four buttons its own listener
 * built with this activity.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class selectfolder extends Activity {
	/**
	 * Parallel lists filled in onCreate; index 0 of each describes the same song.
	 */
	ArrayList paths = new ArrayList();
	ArrayList albumIds = new ArrayList();
	ArrayList durations = new ArrayList();
	ArrayList artists = new ArrayList();
	ArrayList albums = new ArrayList();
	ArrayList names = new ArrayList();
	CheckBox checkBoxOne;
	CheckBox checkBoxTwo;
	CheckBox checkBoxThree;
	LinearLayout layoutTop;
	private Button closeButton;
	private Button setAsButton;
	private Button setButton;
	private Button playerButton;
	private LinearLayout animatedLayout;
	private Animation fadeAnimation;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmation);
		layoutTop = (LinearLayout) findViewById(R.id.layoutTop);
		checkBoxOne = (CheckBox) findViewById(R.id.CheckBox01);
		checkBoxThree = (CheckBox) findViewById(R.id.Content02);
		checkBoxTwo = (CheckBox) findViewById(R.id.Content03);
		playerButton = (Button) findViewById(R.id.buttonSave);
		closeButton = (Button) findViewById(R.id.selectAll);
		setAsButton = (Button) findViewById(R.id.buttonCancel);
		setButton = (Button) findViewById(R.id.play);
		animatedLayout = (LinearLayout) this.findViewById(R.id.animatedLayout);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Precondition: the intent must carry extras with a "Uri" string, since getExtras gives
		// null when there are no extras and Uri.parse throws on null, and neither call is inside a
		// try.
		Uri soundUri = Uri.parse(extras.getString("Uri"));

		// Bundle.getString returns null for a missing key, so absent fields are stored as null
		// rather than skipped, which keeps the lists aligned.
		try {
			names.add(extras.getString("name"));
			paths.add(extras.getString("path"));
			albums.add(extras.getString("album"));
			artists.add(extras.getString("artist"));
			durations.add(extras.getString("duration"));
			albumIds.add(extras.getString("albumid"));
		} catch (Exception e) {
		}

		fadeAnimation = AnimationUtils
				.loadAnimation(this, R.anim.fade_in);
		Animation animRight = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);
		Animation animLeft = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		Animation animBottom = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);
		animatedLayout.startAnimation(fadeAnimation);
		playerButton.setOnClickListener(new FinishAllClickListener(this));
		closeButton.setOnClickListener(new FinishClickListener2(this));
		// Only the set button receives the parsed URI. The other buttons get just the activity.
		setButton.setOnClickListener(new SetDefaultRingtoneListener(this,soundUri));
		setAsButton.setOnClickListener(new ShowVisibilityListener(this));
		
			
	}
}
