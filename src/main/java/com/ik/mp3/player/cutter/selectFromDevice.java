/*
 * Lists the file names in the kingMp3Player/TrimmedTones folder under external storage and passes
 * taps on them to FileItemClickListener2. It records itself in the static context field, fades in
 * the main layout, and afterwards requests a banner ad whose listener is given the ad layout. A
 * failure while building the screen returns before the ad is requested.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class selectFromDevice extends Activity {
	/**
	 * File names in the order listFiles returns them; the adapter reads this list directly.
	 */
	List fileNames;
	private File tonesDir;
	private LinearLayout animatedLayout;
	private Animation fadeAnimation;
	/**
	 * Static, so it holds whichever instance of this screen last ran onCreate.
	 */
	static Context context;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		try {
			setContentView(R.layout.directorypage);
			ListView fileListView = (ListView) this.findViewById(R.id.FileList);
			fileNames = new ArrayList();
			File sdRoot = Environment.getExternalStorageDirectory();
			tonesDir = new File(sdRoot + "/kingMp3Player/TrimmedTones");
			// listFiles gives null when the folder is missing or unreadable; the loop below then
			// throws, the toast is shown and the list stays empty.
			File[] fileList = tonesDir.listFiles();
			context = this;
			animatedLayout = (LinearLayout) this.findViewById(R.id.animatedLayout);
		fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		Animation animRight = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		Animation animLeft = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		Animation animBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
		animatedLayout.startAnimation(fadeAnimation);
			try {
				for (int i = 0; i < fileList.length; i++) {
					fileNames.add(fileList[i].getName());
				}
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_ringtone_found2), Toast.LENGTH_SHORT).show();
			}
			ArrayAdapter<String> adapter = new ArrayAdapter(
					this, android.R.layout.simple_list_item_1, android.R.id.text1,
					fileNames);
			fileListView.setAdapter(adapter);
			fileListView.setOnItemClickListener(new FileItemClickListener2(this));
		} catch (Exception e) {
			return;
		}
        // Catching NoSuchMethodError as well means an ads library without these methods leaves the
        // screen without a banner instead of crashing it.
        try {
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.build();
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.loadAd(adRequest);
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
			// adView is not added to adLayout here; both are passed to BannerAdListener.
			adView.setAdListener(new BannerAdListener(this, adLayout, adView));
		} catch (Exception | NoSuchMethodError e) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
		
}
