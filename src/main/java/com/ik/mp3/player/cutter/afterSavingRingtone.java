/*
 * Shown after a ringtone is saved: it shows a title-less layout, slides in its top section and
 * attaches listeners to four buttons. The "Uri" extra must be present, since getExtras returns
 * null for an intent without extras and getString would then throw in onCreate. The parsed Uri
 * goes only to setButton's listener.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * Reads a "Uri" string extra and hands the parsed Uri to setButton's listener. The other buttons
 * get only this activity.
 */
public class afterSavingRingtone extends Activity {

	/**
	 * The only loaded animation kept in a field; it is started on animatedLayout at once.
	 */
	private Animation slideAnimation;
	private LinearLayout animatedLayout;
	/**
	 * secondLayout and the three check boxes are package-visible, unlike the buttons and the first
	 * layout.
	 */
	LinearLayout secondLayout;
	private Button closeCutterButton,backButton, setButton, setAsButton;
	CheckBox firstCheckBox, secondCheckBox, thirdCheckBox;
	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_after_saving_ringtone);
		animatedLayout = (LinearLayout) findViewById(R.id.atm_layout);
		secondLayout = (LinearLayout) findViewById(R.id.layout_second);
		firstCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		secondCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		thirdCheckBox = (CheckBox) findViewById(R.id.checkBox3);
		// The ok button is stored as backButton, and button_first as closeCutterButton.
		backButton = (Button) findViewById(R.id.ok);
		closeCutterButton = (Button) findViewById(R.id.button_first);
		setAsButton = (Button) findViewById(R.id.button1third);
		setButton = (Button) findViewById(R.id.button2);
		// Opens the "myPrefsKey" preferences file in private mode.
		preferences = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
		preferences.edit();
		Bundle bundle = getIntent().getExtras();
		String uriReceived = bundle.getString("Uri");
		Uri uri = Uri.parse(uriReceived);
		slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_animation);
		AnimationUtils.loadAnimation(this, R.anim.slide_out_animation);
		AnimationUtils.loadAnimation(this, R.anim.slide_in_animation);
		AnimationUtils.loadAnimation(this, R.anim.slide_out_animation);
		// The slide-in starts as soon as onCreate runs, before any listener is attached.
		animatedLayout.startAnimation(slideAnimation);
		closeCutterButton.setOnClickListener(new FirstButtonClickListener(this));
		backButton.setOnClickListener(new OkButtonClickListener(this));
		setButton.setOnClickListener(new UriButtonClickListener(this,uri));
		setAsButton.setOnClickListener(new FourthButtonClickListener(this));

	}
	
	

}
