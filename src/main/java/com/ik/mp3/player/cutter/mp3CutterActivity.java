package com.ik.mp3.player.cutter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.soundfile.SoundFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The ringtone cutter. It is opened with ACTION_EDIT and the file's path as data; it decodes the
 * file (DecodeThread), prepares a player (PlayerPrepareThread), shows the waveform with a start and
 * an end marker, plays the part between them and saves it (NameRingtoneDialog, CutSaveThread).
 * Positions (startPixel, endPixel, offset, maxPos) are pixels of the waveform's current zoom level.
 */
public class mp3CutterActivity extends Activity implements WaveControl, WaveformMarkerListener, MediaPlayer.OnSeekCompleteListener {
	// The editor on screen, so the other cutter screens can close it.
	static Context activityContext;

	File audioFile;
	SoundFile soundFile;
	ProgressDialog progressDialog;
	Handler handler;
	Handler timerHandler;
	Runnable timeUpdater;
	// True while loading may go on: the decode's progress listener returns it, and a decode that
	// ends with it false closes the editor.
	boolean keepLoading;
	long lastProgressUpdate;
	TextView errorText;
	MediaPlayer player;
	// Whether the player seeks accurately (SettingsLoader); seekTo is used, so playOffsetMillis
	// stays 0.
	boolean seekAccurate;
	boolean isPlaying;
	// A seek has not landed yet, so the player may still report the position before it.
	boolean seeking;
	int playStartMillis;
	int playEndMillis;
	int playOffsetMillis;
	MarkerView startMarker;
	MarkerView endMarker;
	wave waveformView;
	int startPixel;
	int endPixel;
	int lastStartPixel;
	int lastEndPixel;
	int maxPos;
	int offset;
	int offsetGoal;
	int zoomLevel;
	// The kind chosen in the name dialog (NameRingtoneDialog.typeName).
	int newFileKind;
	EditText startTimeView;
	EditText endTimeView;
	View focusSink;
	View resetView;
	// The start and end markers as seen by the runnables that show them again.
	ImageView primaryView;
	ImageView secondaryView;

	private boolean getContentMode;
	private Uri savedUri;
	private ImageButton playButton;
	private View zoomInButton;
	private View zoomOutButton;
	private boolean startVisible;
	private boolean endVisible;
	private boolean touchDragging;
	private boolean keyDown;
	private float touchStart;
	private int touchInitialOffset;
	private int touchInitialStartPos;
	private int touchInitialEndPos;
	private long touchStartMillis;
	private int flingVelocity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activityContext = this;
		handler = new Handler();
		timerHandler = new Handler();
		timeUpdater = new TimeDisplayUpdater(this);
		getContentMode = getIntent().getBooleanExtra("was_get_content_intent", false);
		// The callers send the raw path as the intent's data.
		audioFile = new File(getIntent().getData().toString().replaceFirst("^file://", ""));

		setContentView(R.layout.mp3cutter);
		errorText = (TextView) findViewById(R.id.info);
		waveformView = (wave) findViewById(R.id.waveform);
		waveformView.setWaveListener(this);
		startMarker = (MarkerView) findViewById(R.id.startmarker);
		startMarker.setListener(this);
		endMarker = (MarkerView) findViewById(R.id.endmarker);
		endMarker.setListener(this);
		primaryView = startMarker;
		secondaryView = endMarker;
		startTimeView = (EditText) findViewById(R.id.starttext);
		startTimeView.addTextChangedListener(new TimeTextWatcher(this));
		endTimeView = (EditText) findViewById(R.id.endtext);
		endTimeView.addTextChangedListener(new TimeTextWatcher(this));
		focusSink = findViewById(R.id.focus_sink);
		playButton = (ImageButton) findViewById(R.id.play);
		playButton.setOnClickListener(new ClickDelegate(this));
		findViewById(R.id.rew).setOnClickListener(new RewindClickListener(this));
		findViewById(R.id.ffwd).setOnClickListener(new ForwardClickListener(this));
		zoomInButton = findViewById(R.id.zoom_in);
		zoomInButton.setOnClickListener(new ResetClickListener(this));
		zoomOutButton = findViewById(R.id.zoom_out);
		zoomOutButton.setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.mark_start).setOnClickListener(new SetStartClickListener(this));
		findViewById(R.id.mark_end).setOnClickListener(new SetEndClickListener(this));
		resetView = findViewById(R.id.reset);
		resetView.setOnClickListener(new ResetClickListener2(this));
		findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));
		findViewById(R.id.saved_tones).setOnClickListener(new DeviceSelectClickListener(this));
		findViewById(R.id.pick_file).setOnClickListener(new PickFileClickListener(this));
		refreshButtons();

		// Decoding and preparing the player run on their own threads; both report through handler.
		keepLoading = true;
		lastProgressUpdate = 0;
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new DialogCancelListener(this));
		progressDialog.show();
		new PlayerPrepareThread(this).start();
		new DecodeThread(this, new SeekProgressListener(this)).start();
	}

	@Override
	protected void onDestroy() {
		keepLoading = false;
		timerHandler.removeCallbacks(timeUpdater);
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (statsPromptDue()) {
			showServerPrompt(true);
		} else {
			super.onBackPressed();
		}
	}

	void setLoading(boolean loading) {
		keepLoading = loading;
	}

	/** Marks the start marker shown again (FadeInRunnable). */
	static void setStartVisible(mp3CutterActivity a, boolean visible) {
		a.startVisible = visible;
	}

	/** Marks the end marker shown again (SecondaryFadeRunnable). */
	static void setEndVisible(mp3CutterActivity a, boolean visible) {
		a.endVisible = visible;
	}

	static void onDecodeDone(mp3CutterActivity a) {
		a.waveformView.setSoundFile(a.soundFile);
		a.maxPos = a.waveformView.getLevelSampleCount();
		a.zoomLevel = a.waveformView.getZoomLevel();
		a.lastStartPixel = -1;
		a.lastEndPixel = -1;
		a.touchDragging = false;
		a.offset = 0;
		a.offsetGoal = 0;
		a.flingVelocity = 0;
		a.startPixel = 0;
		a.endPixel = a.maxPos;
		a.errorText.setText(a.audioFile.getName());
		a.refreshButtons();
		a.updateDisplay();
		a.timerHandler.postDelayed(a.timeUpdater, 100);
		a.handler.post(new SeekFocusRunnable(a, 0));
	}

	private int trap(int pos) {
		return pos < 0 ? 0 : pos > maxPos ? maxPos : pos;
	}

	/** Moves the view, markers and play cursor one step towards where they should be. */
	synchronized void updateDisplay() {
		int width = waveformView.getMeasuredWidth();
		if (isPlaying) {
			int now = player.getCurrentPosition() + playOffsetMillis;
			int cursorPixel = waveformView.millisToPixels(now);
			waveformView.setCursorPosition(cursorPixel);
			offsetGoal = cursorPixel - width / 2;
			if (offsetGoal + width / 2 > maxPos) {
				offsetGoal = maxPos - width / 2;
			}
			if (offsetGoal < 0) {
				offsetGoal = 0;
			}
			if (now >= playEndMillis && !seeking) {
				onPlaybackComplete();
			}
		}
		if (!touchDragging) {
			if (flingVelocity != 0) {
				// A fling slows down by 80 px/s on every step.
				int offsetDelta = flingVelocity / 30;
				if (flingVelocity > 80) {
					flingVelocity -= 80;
				} else if (flingVelocity < -80) {
					flingVelocity += 80;
				} else {
					flingVelocity = 0;
				}
				offset += offsetDelta;
				if (offset + width / 2 > maxPos) {
					offset = maxPos - width / 2;
					flingVelocity = 0;
				}
				if (offset < 0) {
					offset = 0;
					flingVelocity = 0;
				}
				offsetGoal = offset;
			} else {
				// A tenth of the way to the goal, at least one pixel.
				int offsetDelta = offsetGoal - offset;
				if (offsetDelta > 10 || offsetDelta < -10) {
					offsetDelta = offsetDelta / 10;
				} else if (offsetDelta > 0) {
					offsetDelta = 1;
				} else if (offsetDelta < 0) {
					offsetDelta = -1;
				}
				offset += offsetDelta;
			}
		}
		waveformView.setSelection(startPixel, endPixel, offset);
		waveformView.invalidate();

		// A marker scrolled off the left edge is hidden; FadeInRunnable / SecondaryFadeRunnable
		// show it again once it is back.
		int startX = startPixel - offset - startMarker.getWidth() / 2;
		if (startX + startMarker.getWidth() >= 0) {
			if (!startVisible) {
				handler.post(new FadeInRunnable(this));
			}
		} else {
			if (startVisible) {
				startMarker.setAlpha(0);
				startVisible = false;
			}
			startX = 0;
		}
		int endX = endPixel - offset - endMarker.getWidth() / 2;
		if (endX + endMarker.getWidth() >= 0) {
			if (!endVisible) {
				handler.post(new SecondaryFadeRunnable(this));
			}
		} else {
			if (endVisible) {
				endMarker.setAlpha(0);
				endVisible = false;
			}
			endX = 0;
		}
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) startMarker.getLayoutParams();
		params.leftMargin = startX;
		startMarker.setLayoutParams(params);
		params = (FrameLayout.LayoutParams) endMarker.getLayoutParams();
		params.leftMargin = endX;
		endMarker.setLayoutParams(params);
	}

	void refreshButtons() {
		zoomInButton.setEnabled(waveformView.canZoomIn());
		zoomOutButton.setEnabled(waveformView.canZoomOut());
		zoomLevel = waveformView.getZoomLevel();
		playButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	/** Seconds with two decimals, as TimeTextWatcher reads them back. */
	String pixelsToTimeText(int pixels) {
		int hundredths = (int) (waveformView.pixelsToSeconds(pixels) * 100 + 0.5);
		return (hundredths / 100) + "." + (hundredths % 100 < 10 ? "0" : "") + (hundredths % 100);
	}

	void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Selects the whole file again. */
	void resetPanel(View view) {
		focusSink.requestFocus();
		hideKeyboard(view);
		startPixel = 0;
		endPixel = maxPos;
		offsetGoal = 0;
		updateDisplay();
	}

	/** Plays from startPosition to the next marker (to the end of the file past the end marker). */
	private void startPlayback(int startPosition) {
		if (player == null) {
			return;
		}
		playStartMillis = waveformView.pixelsToMillis(startPosition);
		if (startPosition < startPixel) {
			playEndMillis = waveformView.pixelsToMillis(startPixel);
		} else if (startPosition > endPixel) {
			playEndMillis = waveformView.pixelsToMillis(maxPos);
		} else {
			playEndMillis = waveformView.pixelsToMillis(endPixel);
		}
		playOffsetMillis = 0;
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
		player.setOnSeekCompleteListener(this);
		seeking = true;
		player.seekTo(playStartMillis);
		player.start();
		isPlaying = true;
		updateDisplay();
		refreshButtons();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		seeking = false;
	}

	void togglePlayback() {
		if (isPlaying) {
			onPlaybackComplete();
		} else {
			startPlayback(startPixel);
		}
	}

	void onPlaybackComplete() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
		isPlaying = false;
		waveformView.setCursorPosition(-1);
		waveformView.invalidate();
		refreshButtons();
	}

	/** The end was set at the play position, so playback stops there. */
	void onEndPositionSet() {
		onPlaybackComplete();
	}

	/** Scrolls a marker that is out of view back into it, then redraws. */
	void focusMarker(MarkerView marker) {
		keyDown = false;
		int width = waveformView.getMeasuredWidth();
		int pos = marker == startMarker ? startPixel : endPixel;
		if (pos < offset || pos > offset + width) {
			offsetGoal = pos - width / 2;
			if (offsetGoal < 0) {
				offsetGoal = 0;
			}
		}
		handler.postDelayed(new UpdateRunnable(this), 100);
	}

	// WaveControl: touches and flings on the waveform.

	/** Touch down. */
	@Override
	public void waveformTouchStart(float x) {
		touchDragging = true;
		touchStart = x;
		touchInitialOffset = offset;
		flingVelocity = 0;
		touchStartMillis = System.currentTimeMillis();
	}

	/** Drag: the waveform follows the finger. */
	@Override
	public void waveformTouchMove(float x) {
		offset = trap((int) (touchInitialOffset + (touchStart - x)));
		updateDisplay();
	}

	/** Touch up: a short tap plays from the tapped point, or stops what plays. */
	@Override
	public void waveformTouchEnd() {
		touchDragging = false;
		offsetGoal = offset;
		if (System.currentTimeMillis() - touchStartMillis < 300) {
			if (isPlaying) {
				onPlaybackComplete();
			} else {
				startPlayback((int) (touchStart + offset));
			}
		}
	}

	/** Fling. */
	@Override
	public void waveformFling(float velocity) {
		touchDragging = false;
		offsetGoal = offset;
		flingVelocity = (int) (-velocity);
		updateDisplay();
	}

	/** After each draw: keeps animating while scrolling, playing or flinging. */
	@Override
	public void waveformDraw() {
		if ((offsetGoal != offset && !keyDown) || isPlaying || flingVelocity != 0) {
			updateDisplay();
		}
	}

	// WaveformMarkerListener: touches and keys on the markers.

	/** Touch down on a marker. */
	@Override
	public void onMarkerTouchStart(float x) {
		touchDragging = true;
		touchStart = x;
		touchInitialStartPos = startPixel;
		touchInitialEndPos = endPixel;
	}

	@Override
	public void onMarkerDragged(MarkerView marker, float x) {
		float delta = x - touchStart;
		if (marker == startMarker) {
			startPixel = Math.min(trap((int) (touchInitialStartPos + delta)), endPixel);
		} else {
			endPixel = Math.max(trap((int) (touchInitialEndPos + delta)), startPixel);
		}
		updateDisplay();
	}

	/** Touch up on a marker. */
	@Override
	public void onMarkerTouchEnd(MarkerView marker) {
		touchDragging = false;
		updateDisplay();
	}

	/** DPAD left. */
	@Override
	public void onMarkerLeft(MarkerView marker, int pixels) {
		keyDown = true;
		if (marker == startMarker) {
			startPixel = trap(startPixel - pixels);
		} else {
			endPixel = Math.max(trap(endPixel - pixels), startPixel);
		}
		updateDisplay();
	}

	/** DPAD right. */
	@Override
	public void onMarkerRight(MarkerView marker, int pixels) {
		keyDown = true;
		if (marker == startMarker) {
			startPixel = Math.min(trap(startPixel + pixels), endPixel);
		} else {
			endPixel = trap(endPixel + pixels);
		}
		updateDisplay();
	}

	/** A marker gained focus. */
	@Override
	public void onMarkerFocus(MarkerView marker) {
		focusMarker(marker);
	}

	/** Key up on a marker. */
	@Override
	public void onMarkerKeyUp() {
		keyDown = false;
		updateDisplay();
	}

	// Saving.

	/**
	 * The name dialog's answer: saves the selection as title into kingMp3Player/TrimmedTones, in
	 * the source's format, on a CutSaveThread.
	 */
	static void saveRingtone(mp3CutterActivity a, CharSequence title) {
		int startFrame = a.waveformView.secondsToFrames(a.waveformView.pixelsToSeconds(a.startPixel));
		int endFrame = a.waveformView.secondsToFrames(a.waveformView.pixelsToSeconds(a.endPixel));
		String name = a.audioFile.getName();
		String extension = name.lastIndexOf('.') < 0 ? ".mp3" : name.substring(name.lastIndexOf('.'));
		File folder = new File(Environment.getExternalStorageDirectory() + "/kingMp3Player/TrimmedTones");
		folder.mkdirs();
		String path = new File(folder, title + extension).getAbsolutePath();
		a.progressDialog = new ProgressDialog(a);
		a.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		a.progressDialog.setTitle("Saving...");
		a.progressDialog.setIndeterminate(true);
		a.progressDialog.setCancelable(false);
		a.progressDialog.show();
		new CutSaveThread(a, path, startFrame, endFrame, title, a.newFileKind).start();
	}

	/**
	 * Adds the saved file to the media store with the flags of its kind (0 music, 1 alarm,
	 * 2 notification, 3 ringtone), then goes on (proceed) or first asks about statistics.
	 */
	static void onSaveComplete(mp3CutterActivity a, CharSequence title, String path, File file, int kind) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, path);
		values.put(MediaStore.MediaColumns.TITLE, title.toString());
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, path.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
		values.put(MediaStore.Audio.Media.ARTIST, "king");
		values.put(MediaStore.Audio.Media.ALBUM, "King");
		values.put(MediaStore.Audio.Media.DURATION, a.waveformView.pixelsToMillis(a.endPixel) - a.waveformView.pixelsToMillis(a.startPixel));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, kind == 3);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, kind == 2);
		values.put(MediaStore.Audio.Media.IS_ALARM, kind == 1);
		values.put(MediaStore.Audio.Media.IS_MUSIC, kind == 0);
		// TrimmedTones lies on external storage.
		a.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { path });
		a.savedUri = a.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

		SharedPreferences prefs = a.getPreferences(Context.MODE_PRIVATE);
		prefs.edit().putInt("success_count", prefs.getInt("success_count", 0) + 1).commit();
		if (a.statsPromptDue()) {
			a.showServerPrompt(false);
		} else {
			a.proceed();
		}
	}

	/** After a save: sends statistics if allowed, then returns the sound or opens afterSavingRingtone. */
	void proceed() {
		if (getPreferences(Context.MODE_PRIVATE).getInt("stats_server_allowed", 0) == 2) {
			new StatsUploadThread(this).start();
		}
		if (getContentMode) {
			setResult(RESULT_OK, new Intent().setData(savedUri));
			finish();
		} else {
			startActivity(new Intent(this, afterSavingRingtone.class).putExtra("Uri", savedUri.toString()));
		}
	}

	/** The statistics question is open and more tones were saved than stats_server_check. */
	private boolean statsPromptDue() {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		return prefs.getInt("stats_server_allowed", 0) == 0
				&& prefs.getInt("success_count", 0) > prefs.getInt("stats_server_check", 2);
	}

	private void showServerPrompt(boolean exit) {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage("Send anonymous usage statistics (how many tones were saved) to help improve the app?")
				.setPositiveButton("Allow", new StatsAllowClickListener(this, prefs, exit))
				.setNeutralButton("Only this time", new StatsAllowOnceClickListener(this, prefs, exit))
				.setNegativeButton("Later", new StatsCheckClickListener(this, prefs, exit))
				.setCancelable(false)
				.show();
	}

	// Errors.

	/** Logs the error, sends a report when allowed, and shows the error dialog. */
	static void showError(mp3CutterActivity a, String tag, CharSequence message, Exception e) {
		Log.e(tag, String.valueOf(message), e);
		SharedPreferences prefs = a.getPreferences(Context.MODE_PRIVATE);
		if (e != null && (prefs.getInt("err_server_allowed", 0) > 0 || prefs.getInt("stats_server_allowed", 0) == 2)) {
			new ErrorReportThread(a, message, e).start();
		}
		a.showErrorDialog(message, e);
	}

	/** The editor cannot go on: OK closes it; Details shows the exception too. */
	void showErrorDialog(CharSequence message, Exception e) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(R.string.alert_ok_button, new FinishOnClickListener(this))
				.setCancelable(false);
		if (e != null) {
			builder.setNeutralButton("Details", new ErrorRetryClickListener(this, message + "\n\n" + e, null));
		}
		builder.show();
	}

	void sendErrorReport(String url, CharSequence message, Exception e) throws IOException {
		postRequest(url, message, e);
	}

	/**
	 * POSTs the usage counts (and a message and stack trace, if given) form-encoded to url. The
	 * system property "cutter.server" (e.g. http://127.0.0.1:8765) replaces the scheme and host of
	 * the placeholder servers.
	 */
	void postRequest(String url, CharSequence message, Exception e) throws IOException {
		String server = System.getProperty("cutter.server");
		if (server != null) {
			url = server + new URL(url).getPath();
		}
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		StringBuilder body = new StringBuilder();
		body.append("success_count=").append(prefs.getInt("success_count", 0));
		body.append("&model=").append(URLEncoder.encode(String.valueOf(Build.MODEL), "UTF-8"));
		body.append("&sdk=").append(Build.VERSION.SDK_INT);
		if (message != null) {
			body.append("&message=").append(URLEncoder.encode(message.toString(), "UTF-8"));
		}
		if (e != null) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			body.append("&error=").append(URLEncoder.encode(trace.toString(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		connection.getResponseCode();
		connection.disconnect();
	}
}
