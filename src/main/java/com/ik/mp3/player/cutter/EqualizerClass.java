/*
 * Builds an equalizer screen whose band sliders, bass slider, enable checkbox and preset dialog
 * drive the audio effects of the shared MainPlayService player. onCreate reads saved settings from
 * the "myPrefsKey" preferences, shows one slider per reported band up to eight, attaches a
 * BassBoost to the player's audio session, and then calls refreshControls to push the saved values
 * into the effects and widgets. User changes arrive in onProgressChanged and onCheckedChanged,
 * which apply each value and commit it under "sliderN", "bass" or "enable" for the next onCreate.
 * Analytics and ad failures are ignored.
 */
package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

//For the Equalizer UI Interface
public class EqualizerClass extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	static Button presetsButton = null;
	private TextView bassLabel = null;
	private SeekBar bassSeekBar = null;

	private CheckBox enableCheckBox = null;

	/**
	 * Preset index read from the "presetvalue" key in onCreate, defaulting to 0.
	 */
	int selectedPreset = 0;
	private static SharedPreferences prefs;
	static SharedPreferences.Editor prefEditor;
	/**
	 * The three arrays hold the eight fixed slider slots of the layout; only indices below
	 * bandCount are wired up, and the rest are hidden.
	 */
	private verticalseekbar bandSliders[] = new verticalseekbar[8];
	private BassBoost bassBoost = null;
	/**
	 * Placeholders until onCreate replaces both with the equalizer's band level range;
	 * onProgressChanged and restoreBandLevels use them to convert between slider positions and
	 * levels.
	 */
	private int minBandLevel = 0;
	private int maxBandLevel = 100;
	private TextView bandLabels[] = new TextView[8];
	private LinearLayout bandContainers[] = new LinearLayout[8];

	int bandCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.equalizer);

		// Google Analytics for the Application
		try {
			// Sends any analytics hits queued locally; a failure here must not stop the screen
			// from opening, so it is swallowed.
			GoogleAnalytics.getInstance(this).dispatchLocalHits();
		} catch (Exception exception) {
		}

		try {
			// Getting the tracker
			Tracker tracker = ((Analytics) getApplication())
					.getTracker(TrackerType.APP_TRACKER);

			// Setting the tracked name
			tracker.setScreenName("Equalizer Class");

			// Sending the data to the server
			tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		} catch (Exception exception) {

		}

		// Intializing and setting ad listener
		AdRequest adRequest = new AdRequest.Builder().build();
		AdView adView = new AdView(getApplicationContext());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.loadAd(adRequest);

		// Getting the LinearLayout
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adEqualizer);

		adView.setAdListener(new AdLoadedListener(this, adLayout, adView));

		((LinearLayout) findViewById(R.id.layout_close_equalizer))
				.setOnClickListener(new EqualizerCloseListener(this));

		// Every step from here to refreshControls shares one silent catch, so a failure leaves the
		// remaining controls unset.
		try {

			// Getting the shared Preferences and the editor from it
			prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
			prefEditor = prefs.edit();

			selectedPreset = prefs.getInt("presetvalue", 0);

			enableCheckBox = (CheckBox) findViewById(R.id.enableEqualizer);
			// The saved state is applied before the listener is attached, so restoring it does not
			// trigger onCheckedChanged; the default is enabled.
			enableCheckBox.setChecked(prefs.getBoolean("enable", true));
			enableCheckBox.setOnCheckedChangeListener(this);
			presetsButton = (Button) findViewById(R.id.presetsbutton);
			presetsButton.setOnClickListener(this);
			presetsButton.setText(prefs.getString("presetname", getResources()
					.getString(R.string.customText)));

			bassSeekBar = (SeekBar) findViewById(R.id.bassSeekBar);
			bassSeekBar.setOnSeekBarChangeListener(this);
			bassLabel = (TextView) findViewById(R.id.bassLabel);

			bandContainers[0] = (LinearLayout) findViewById(R.id.bandContainer0);
			bandContainers[1] = (LinearLayout) findViewById(R.id.bandContainer1);
			bandContainers[2] = (LinearLayout) findViewById(R.id.bandContainer2);
			bandContainers[3] = (LinearLayout) findViewById(R.id.bandContainer3);
			bandContainers[4] = (LinearLayout) findViewById(R.id.bandContainer4);
			bandContainers[5] = (LinearLayout) findViewById(R.id.bandContainer5);
			bandContainers[6] = (LinearLayout) findViewById(R.id.bandContainer6);
			bandContainers[7] = (LinearLayout) findViewById(R.id.bandContainer7);

			bandSliders[0] = (verticalseekbar) findViewById(R.id.slider0);
			bandLabels[0] = (TextView) findViewById(R.id.slider0label);

			bandSliders[1] = (verticalseekbar) findViewById(R.id.slider1);
			bandLabels[1] = (TextView) findViewById(R.id.slider1label);

			bandSliders[2] = (verticalseekbar) findViewById(R.id.slider2);
			bandLabels[2] = (TextView) findViewById(R.id.slider2label);

			bandSliders[3] = (verticalseekbar) findViewById(R.id.slider3);
			bandLabels[3] = (TextView) findViewById(R.id.slider3label);

			bandSliders[4] = (verticalseekbar) findViewById(R.id.slider4);
			bandLabels[4] = (TextView) findViewById(R.id.slider4label);

			bandSliders[5] = (verticalseekbar) findViewById(R.id.slider5);
			bandLabels[5] = (TextView) findViewById(R.id.slider5label);

			bandSliders[6] = (verticalseekbar) findViewById(R.id.slider6);
			bandLabels[6] = (TextView) findViewById(R.id.slider6label);

			bandSliders[7] = (verticalseekbar) findViewById(R.id.slider7);
			bandLabels[7] = (TextView) findViewById(R.id.slider7label);

			// The layout width and height of the fifth band container are stored in
			// verticalseekbar's static fields.
			verticalseekbar.cachedWidth = bandContainers[4]
					.getLayoutParams().width;

			verticalseekbar.cachedHeight = bandContainers[4]
					.getLayoutParams().height;

			// Checking whether the equalizer has been initialized
			if (MainPlayService.equalizer != null) {

				// The effect follows the saved enable choice; refreshControls later copies its live
				// state into the checkbox.
				MainPlayService.equalizer.setEnabled(prefs.getBoolean("enable", true));
				bandCount = MainPlayService.equalizer.getNumberOfBands();

				short[] bandRange = MainPlayService.equalizer
						.getBandLevelRange();

				short numPresets = MainPlayService.equalizer
						.getNumberOfPresets();

				for (int i = 0; i < numPresets; i++) {

					try {
						System.out.println("Preset: "
								+ MainPlayService.equalizer.getPresetName((short) i));
					} catch (Exception exception) {
						exception.printStackTrace();
					} catch (NoClassDefFoundError noClassDefFoundError) {

					}
				}

				minBandLevel = bandRange[0];
				maxBandLevel = bandRange[1];

				// The i < 8 bound keeps extra bands from indexing past the eight slider slots.
				for (int i = 0; i < bandCount && i < 8; i++) {

					int frequency = MainPlayService.equalizer
							.getCenterFreq((short) i);

					bandSliders[i].setOnSeekBarChangeListener(this);

					// getCenterFreq returns milliHertz: 60000 gives 60000 / 1000 = "60Hz", while
					// 14000000 passes the 999999 cutoff and gives 14000000 / 1000000 = "14KHz";
					// integer division drops fractions, so 3600000 shows "3KHz".
					if (frequency < 999999) {

						bandLabels[i].setText(String
								.valueOf(frequency / 1000) + "Hz");

					} else {

						bandLabels[i].setText(String.valueOf(frequency
								/ 1000000)
								+ "KHz");
					}
				}
			} else {

				// Without a shared equalizer, a temporary one on audio session 0 supplies the band
				// count, range and centre frequencies for the labels; it is not stored in any
				// field.
				Equalizer equalizer = new Equalizer(0, 0);
				equalizer.setEnabled(prefs.getBoolean("enable", true));
				bandCount = equalizer.getNumberOfBands();

				short[] bandRange = equalizer.getBandLevelRange();

				equalizer.getNumberOfPresets();

				minBandLevel = bandRange[0];
				maxBandLevel = bandRange[1];

				for (int i = 0; i < bandCount && i < 8; i++) {

					int frequency = equalizer.getCenterFreq((short) i);

					bandSliders[i].setOnSeekBarChangeListener(this);
					
					if (frequency < 999999) {
						
						bandLabels[i].setText(String
								.valueOf(frequency / 1000) + "Hz");
						
					} else {
						
						bandLabels[i].setText(String.valueOf(frequency
								/ 1000000)
								+ "KHz");
					}
				}
			}

			// For example, 5 bands hide slots 5, 6 and 7; with eight or more bands the loop does
			// not run.
			for (int i = bandCount; i < 8; i++) { // hide unused sliders
				bandContainers[i].setVisibility(View.GONE);
				bandSliders[i].setVisibility(View.GONE);
				bandLabels[i].setVisibility(View.GONE);
			}

			// BassBoost attaches to the player's audio session with priority 0; if
			// MainPlayService.mediaPlayer is null this throws, and the catch below skips
			// refreshControls.
			bassBoost = new BassBoost(0, MainPlayService.mediaPlayer
					.getAudioSessionId());
			bassBoost.setEnabled(true);

			if (bassBoost == null) {

				bassLabel.setVisibility(View.GONE);
				bassSeekBar.setVisibility(View.GONE);
			}

			// Runs last so the saved band levels, bass strength and enable state are pushed into
			// widgets that were all set up above.
			refreshControls();

		} catch (Exception exception) {

		} catch (NoClassDefFoundError noClassDefFoundError) {

		}
	}

	/**
	 * Persists the enable choice after applying it, so the next onCreate restores it; a null
	 * shared equalizer throws before the commit, which leaves the saved value unchanged.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		try {
			if (buttonView == enableCheckBox) {

				MainPlayService.equalizer.setEnabled(isChecked);
				prefEditor.putBoolean("enable", isChecked).commit();
			}

		} catch (Exception exception) {
		} catch (NoClassDefFoundError noClassDefFoundError) {

		}
	}

	@Override
	public void onClick(View v) {

		try {
			if (v == presetsButton) {

				final Dialog dialog = new Dialog(this, R.style.TransparentDialog);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.equalizerpresets);

				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				@SuppressWarnings("deprecation")
				int width = display.getWidth();

				// Dialog width is 65 percent of the screen, computed as (width / 100) * 65 in
				// integer steps: a 1080-pixel display gives 10 * 65 = 650.
				dialog.getWindow().setLayout((width / 100) * 65,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				LinearLayout container = (LinearLayout) dialog
						.findViewById(R.id.equalizerpresetcontainer);

				List<View> rows = new ArrayList<View>();

				for (int i = 0; i < MainPlayService.equalizer
						.getNumberOfPresets(); i++) {

					View row = getLayoutInflater().inflate(
							R.layout.equalizerpresetrow, container, false);

					TextView name = (TextView) row
							.findViewById(R.id.equalizerpresetrowname);

					row.findViewById(R.id.equalizerpresetrowselected);

					CheckBox checkBox = (CheckBox) row
							.findViewById(R.id.equalizerpresetrowcheckbox);

					// A preset row is checked only when a named preset was saved and its saved
					// index equals this row; while the custom label is saved, all rows start
					// unchecked.
					if (prefs.getString("presetname",
							getResources().getString(R.string.customText))
							.equals(getResources().getString(
									R.string.customText))) {

						checkBox.setChecked(false);
					} else {

						if (prefs.getInt("presetvalue", 0) == i) {

							checkBox.setChecked(true);
						}
					}

					name.setText(MainPlayService.equalizer.getPresetName((short) i));

					checkBox.setId(i);
					checkBox.setOnClickListener(new PresetSelectListener(this,
							checkBox, container));
					checkBox.setOnCheckedChangeListener(new EqualizerPresetListener(
							this, container));

					row.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

					rows.add(row);

				}

				for (int i = 0; i < rows.size(); i++) {

					container.addView(rows.get(i));
				}

				dialog.show();

			}
		} catch (Exception exception) {
		} catch (NoClassDefFoundError noClassDefFoundError) {
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) { // seekBar change listener

		try {

			System.out.println("fromTouch: " + fromTouch);

			if (seekBar == bassSeekBar) {

				// Zero strength switches the bass boost off and any positive value switches it on;
				// the progress is passed straight through as the strength and saved under "bass".
				if (progress > 0) {

					bassBoost.setEnabled(true);
				} else {

					bassBoost.setEnabled(false);
				}

				bassBoost.setStrength((short) progress);
				prefEditor.putInt("bass", progress);
				prefEditor.commit();

				System.out.println("Strength:" + bassBoost.getRoundedStrength());

			} else if (MainPlayService.equalizer != null) {

				// Maps the 0 to 100 slider position linearly onto the band range: with a range of
				// -1500 to 1500, progress 75 gives -1500 + (3000 * 75) / 100 = 750.
				int bandLevel = minBandLevel
						+ (((maxBandLevel - minBandLevel) * progress) / 100);

				// The slider is found by identity among the wired bands, and its index names both
				// the band and the "slider" + index preference key.
				for (int i = 0; i < bandCount; i++) {

					if (bandSliders[i] == seekBar) {

						prefEditor.putInt(("slider" + i), bandLevel);
						MainPlayService.equalizer
								.setBandLevel((short) i, (short) bandLevel);
						prefEditor.commit();
						break;
					}
				}
			}
		} catch (Exception exception) {
		} catch (NoClassDefFoundError noClassDefFoundError) {
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }

	private void restoreBandLevels() {

		try {

			System.out.println("Update Sliders: " + bandCount);
			System.out.println("Update Sliders" + bandCount);
			System.out.println("Update Sliders" + bandCount);

			for (int i = 0; i < bandCount; i++) {

				int level = 0;

				if (MainPlayService.equalizer != null) {

					try {

						// The saved level wins; when none is stored, the equalizer's current band
						// level is used, and the chosen level is written back to the effect.
						level = prefs
								.getInt("slider" + i,
										MainPlayService.equalizer
												.getBandLevel((short) i));

						try {

							MainPlayService.equalizer.setBandLevel((short) i,
									(short) level);

						} catch (Exception exception2) {
						}

					} catch (Exception exception) {
						// If reading the level fails, 0 is shown, which maps to the middle
						// position 50.
						level = 0;
					}
				}

				System.out.println("Eq Level: " + level);

				// Inverse of the mapping in onProgressChanged for a range centred on zero: level
				// 750 over a range of 3000 gives 75000 / 3000 + 50 = 75.
				int progress = ((level * 100) / (maxBandLevel - minBandLevel)) + 50;

				// SeekBar reports a changed position to its listener, so onProgressChanged runs
				// for this slider and stores the level again.
				bandSliders[i].setProgress(progress);
				(bandSliders[i]).relayout();

			}
		} catch (Exception exception) {

			exception.printStackTrace();

		} catch (NoClassDefFoundError noClassDefFoundError) {

			noClassDefFoundError.printStackTrace();
		}
	}

	public final void refreshControls() {

		try {
			if (MainPlayService.equalizer != null) {

				System.out.println("current preset: "
						+ MainPlayService.equalizer.getCurrentPreset());
			}

			restoreBandLevels();

			try {

				if (bassBoost != null) {

					// The saved bass strength is preferred, falling back to the boost's current
					// rounded strength; a changed position is also applied through
					// onProgressChanged.
					bassSeekBar.setProgress(prefs.getInt("bass",
							bassBoost.getRoundedStrength()));

				} else {

					bassSeekBar.setProgress(0);
				}

			} catch (Exception exception) {

			} catch (NoClassDefFoundError noClassDefFoundError) {

			}

			// The listener is already attached, so a change here passes through onCheckedChanged
			// and is saved too.
			enableCheckBox
					.setChecked(MainPlayService.equalizer.getEnabled());

		} catch (Exception exception) {

		} catch (NoClassDefFoundError noClassDefFoundError) {

		}
	}

	/**
	 * Overrides the method called onStart
	 */
	@Override
	protected void onStart() {

		super.onStart();

		try {
			// For using the Google Analytics service
			GoogleAnalytics googleAnalytics = GoogleAnalytics
					.getInstance(this);
			googleAnalytics.reportActivityStart(this);
		} catch (Exception exception) {
		}
	}

	/**
	 * Overrides the method called onStop
	 */
	@Override
	protected void onStop() {

		super.onStop();

		try {
			// For using the Google Analytics service
			GoogleAnalytics googleAnalytics = GoogleAnalytics
					.getInstance(this);
			googleAnalytics.reportActivityStop(this);
		} catch (Exception exception) {
		}
	}
}
