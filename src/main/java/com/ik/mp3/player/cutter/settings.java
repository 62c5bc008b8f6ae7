/*
 * Settings screen that attaches a click listener, each built with this activity, to five rows of
 * its layout. The pairing does not follow the row names: layoutFour goes to SendFeedbackListener
 * and sortLayout to SettingsOption4ClickListener.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class settings extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingspage);
		LinearLayout layoutOne = (LinearLayout) findViewById(R.id.layoutOne);
		LinearLayout layoutTwo = (LinearLayout) findViewById(R.id.layoutTwo);
		LinearLayout layoutThree = (LinearLayout) findViewById(R.id.layoutThree);
		LinearLayout layoutFour = (LinearLayout) findViewById(R.id.layoutFour);
		LinearLayout sortLayout = (LinearLayout) findViewById(R.id.sortLayout);
		layoutOne.setOnClickListener(new OpenAboutListener(this));
		layoutTwo.setOnClickListener(new ShowAboutDialogListener(this));
		layoutThree.setOnClickListener(new SettingsOption3ClickListener(this));
		sortLayout.setOnClickListener(new SettingsOption4ClickListener(this));
		layoutFour.setOnClickListener(new SendFeedbackListener(this));
		
	}
	
	

}
