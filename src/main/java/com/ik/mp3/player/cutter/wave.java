/*
 * Draws an audio waveform with a selection, a cursor, a seconds grid and time labels. setSoundFile
 * turns the file's per-frame gains into five zoom levels of values in 0..1, level 0 at two pixels
 * per frame and each later level at half the previous one; onDraw scales the current level into
 * pixel heights and caches them until zoom, text scale or a new file clears the cache. Selection
 * bounds, scroll offset and cursor are pixel positions at the current level and are rescaled by
 * zoomIn and zoomOut. Touches the gesture detector leaves unused, and each completed draw, are
 * reported to the WaveControl listener.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soundfile.SoundFile;

public class wave extends View {
	private GestureDetector gestureDetector;
	private SoundFile soundFile;
	/**
	 * Entry count of each zoom level in levelData, indexed by zoom level.
	 */
	private int[] levelSampleCounts;

	private int samplesPerFrame;
	private Paint gridPaint;
	private Paint markerPaint;
	private Paint cursorPaint;
	private Paint textPaint;
	private Paint selectedPaint;
	private Paint unselectedPaint;
	private Paint backgroundPaint;
	/**
	 * Pixels per frame at each level: 2, 1, 0.5, 0.25 and 0.125.
	 */
	private double[] zoomFactors;
	/**
	 * Half-heights in pixels for the current level; null tells onDraw to rebuild them.
	 */
	private int[] pixelHeights;
	private double[][] levelData;

	/**
	 * Index into the per-level arrays; 0 is the most zoomed in.
	 */
	private int zoomLevel;
	private int zoomLevelCount;

	private boolean loaded;
	private int sampleRate;
	private int scrollOffset;
	/**
	 * -1 means no cursor line, because every drawn column index is zero or more.
	 */
	private int cursorPosition;
	private int selectionStart;
	private int selectionEnd;
	private float textScale;
	WaveControl waveListener;

	public wave(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		try {
			gridPaint = new Paint();
			gridPaint.setAntiAlias(false);
			gridPaint.setColor(getResources().getColor(R.color.gridcolor));
			selectedPaint = new Paint();
			selectedPaint.setAntiAlias(false);
			selectedPaint.setColor(getResources().getColor(R.color.wavepaint));
			unselectedPaint = new Paint();
			unselectedPaint.setAntiAlias(false);
			unselectedPaint
					.setColor(getResources().getColor(R.color.waveafter));
			backgroundPaint = new Paint();
			backgroundPaint.setAntiAlias(false);
			backgroundPaint.setColor(getResources().getColor(R.color.waveback));
			markerPaint = new Paint();
			markerPaint.setAntiAlias(true);
			markerPaint.setStrokeWidth(1.5f);
			PathEffect effect = new DashPathEffect(new float[] { 3, 2, }, 0);
			markerPaint.setPathEffect(effect);
			markerPaint
					.setColor(getResources().getColor(R.color.markercolor));
			cursorPaint = new Paint();
			cursorPaint.setAntiAlias(false);
			cursorPaint.setColor(getResources().getColor(R.color.cursorcolor));
			textPaint = new Paint();
			// Base size 12, which setTextScale multiplies.
			textPaint.setTextSize(12);
			textPaint.setAntiAlias(true);
			textPaint.setColor(getResources().getColor(R.color.textcolor));
			textPaint.setShadowLayer(2, 1, 1, getResources().getColor(R.color.textshadow));
			gestureDetector = new GestureDetector(context,
					new WaveFlingListener(this));
			// While soundFile is null, onDraw returns before drawing anything.
			soundFile = null;
			levelSampleCounts = null;
			levelData = null;
			pixelHeights = null;
			scrollOffset = 0;
			cursorPosition = -1;
			selectionStart = 0;
			selectionEnd = 0;
			textScale = 1.0f;
			loaded = false;
		} catch (Exception | OutOfMemoryError e) {
		}
	}

	private static void drawColumn(Canvas canvas, int col, int top, int bottom, Paint paint) {
		canvas.drawLine(col, top, col, bottom, paint);
	}

	/**
	 * Uses the one-pixel-per-frame scale, dividing by samplesPerFrame, and rounds
	 * to the nearest pixel. Example: 44100 Hz, 1152 samples, 2 s gives 88200 / 1152 + 0.5 = 77.06,
	 * so 77.
	 */
	public final int secondsToFrames(double seconds) {
		int i = 0;
		try {
			// Before setSoundFile both rates are 0, so this is 0/0, which gives NaN and casts to
			// 0; no exception reaches the catch.
			i = (int) (sampleRate * seconds / samplesPerFrame + 0.5);
		} catch (Exception e) {
		}

		return i;
	}

	public final void setTextScale(float scale) {
		try {
			pixelHeights = null;
			textScale = scale;
			// Example: scale 1.5 gives a text size of 18.
			int size = (int) (12.0f * scale);
			textPaint.setTextSize(size);
			invalidate();
		} catch (Exception e) {
		}
	}

	/**
	 * Steps one level at a time so selection and scroll are rescaled at each step. The level must
	 * lie between 0 and zoomLevelCount - 1, or a loop never ends because the zoom methods stop
	 * changing zoomLevel at the ends.
	 */
	public final void setZoomLevel(int level) {
		while (zoomLevel > level)
			zoomIn();
		while (zoomLevel < level)
			zoomOut();
	}

	public final void setSelection(int left, int right, int offset) {
		try {
			// All three values are pixels at the current zoom level and are not checked against
			// the level's length.
			selectionStart = left;
			selectionEnd = right;
			scrollOffset = offset;
		} catch (Exception e) {
		}
	}

	public final void setSoundFile(SoundFile soundfile) {
		try {
			soundFile = soundfile;
			// A null soundfile throws here and the method returns, leaving soundFile null so
			// nothing is drawn.
			sampleRate = soundFile.getSampleRate();
			samplesPerFrame = soundFile.getSamplesPerFrame();
		} catch (Exception e) {
			return;
		} catch (OutOfMemoryError e) {
			return;
		}
		double fullSamples[] = null;
		try {
			int numFrames = soundFile.getNumFrames();
			int frameGains[] = soundFile.getFrameGains();
			fullSamples = new double[numFrames];
			// smooth the gains with their neighbours
			if (numFrames == 1) {
				fullSamples[0] = frameGains[0];
			} else if (numFrames == 2) {
				fullSamples[0] = frameGains[0];
				fullSamples[1] = frameGains[1];
			} else if (numFrames > 2) {
				// Example: gains 3, 6, 9 give 4.5, 6, 7.5; each end averages two values, each
				// inner frame three.
				fullSamples[0] = frameGains[0] / 2.0 + frameGains[1] / 2.0;
				for (int i = 1; i < numFrames - 1; i++) {
					fullSamples[i] = frameGains[i - 1] / 3.0 + frameGains[i]
							/ 3.0 + frameGains[i + 1] / 3.0;
				}
				fullSamples[numFrames - 1] = frameGains[numFrames - 2] / 2.0
						+ frameGains[numFrames - 1] / 2.0;
			}
			// Starts at 1 and scaling only shrinks, when the peak is above 255: a peak of 510
			// gives a factor of 0.5.
			double maxIntermediate = 1;
			for (int i = 0; i < numFrames; i++) {
				if (fullSamples[i] > maxIntermediate) {
					maxIntermediate = fullSamples[i];
				}
			}
			double scaleFactor = 1.0;
			if (maxIntermediate > 255.0) {
				scaleFactor = 255 / maxIntermediate;
			}

			// Histogram of the scaled heights 0..255, used to find the clip points.
			int heightArray[] = new int[256];
			double hmin = 0, hmax = 0;
			for (int i = 0; i < numFrames; i++) {
				int y = (int) (fullSamples[i] * scaleFactor);
				if (y < 0)
					y = 0;
				if (y > 255)
					y = 255;
				if (y > hmax)
					hmax = y;
				heightArray[y]++;
			}
			// clip the quietest 5% and the loudest 1% of frames
			int count = 0;
			// With 1000 frames, hmin rises until at least 50 frames are counted and ends one past
			// the last bin added; with fewer than 20 frames nothing is clipped and hmin stays 0.
			for (hmin = 0; hmin < 255 && count < numFrames / 20; hmin += 1) {
				count += heightArray[(int) hmin];
			}
			count = 0;
			// Fewer than 100 frames drop nothing at the top; this loop does not take hmax below 2.
			for (; hmax > 2 && count < numFrames / 100; hmax -= 1) {
				count += heightArray[(int) hmax];
			}
			double normalizedFrame[] = new double[numFrames];
			// Example: hmin 10, hmax 110 and value 60 give 0.5, stored squared as 0.25, so quiet
			// frames shrink more than loud ones.
			double range = hmax - hmin;
			for (int i = 0; i < numFrames; i++) {
				double frameScaleFactor = fullSamples[i] * scaleFactor;
				frameScaleFactor -= hmin;
				double normalizedValue = frameScaleFactor / range;

				if (normalizedValue < 0.0) {
					normalizedValue = 0.0;
				}
				if (normalizedValue > 1.0) {
					normalizedValue = 1.0;
				}
				normalizedFrame[i] = normalizedValue * normalizedValue;
			}

			zoomLevelCount = 5;
			levelSampleCounts = new int[5];
			zoomFactors = new double[5];
			levelData = new double[5][];

			// Level 0 places the mean of each pair of neighbours before each frame, and half of
			// frame 0 before the first: frames 0.2, 0.6 give 0.1, 0.2, 0.4, 0.6.
			levelSampleCounts[0] = 2 * numFrames;
			zoomFactors[0] = 2.0;
			levelData[0] = new double[levelSampleCounts[0]];
			if (numFrames > 0) {
				levelData[0][0] = 0.5 * normalizedFrame[0];
				levelData[0][1] = normalizedFrame[0];
			}
			for (int i = 1; i < numFrames; i++) {
				levelData[0][2 * i] = 0.5 * (normalizedFrame[i - 1] + normalizedFrame[i]);
				levelData[0][2 * i + 1] = normalizedFrame[i];
			}

			levelSampleCounts[1] = numFrames;
			levelData[1] = new double[levelSampleCounts[1]];
			zoomFactors[1] = 1.0;
			for (int i = 0; i < levelSampleCounts[1]; i++) {
				levelData[1][i] = normalizedFrame[i];
			}

			// Each of levels 2 to 4 averages pairs from the level before, halving the count and
			// dropping an odd last entry: 7 frames give 14, 7, 3, 1 and 0 entries.
			for (int i = 2; i < 5; i++) {
				levelSampleCounts[i] = levelSampleCounts[i - 1] / 2;
				levelData[i] = new double[levelSampleCounts[i]];
				zoomFactors[i] = zoomFactors[i - 1] / 2.0;
				for (int j = 0; j < levelSampleCounts[i]; j++) {
					levelData[i][j] = 0.5 * (levelData[i - 1][j * 2] + levelData[i - 1][j * 2 + 1]);
				}
			}

			// Starting level by length: over 5000 frames gives 3, 1001 to 5000 gives 2, 301 to
			// 1000 gives 1, otherwise 0.
			if (numFrames > 5000) {
				zoomLevel = 3;
			} else if (numFrames > 1000) {
				zoomLevel = 2;
			} else if (numFrames > 300) {
				zoomLevel = 1;
			} else {
				zoomLevel = 0;
			}
			// Set only when every level was built without an exception.
			loaded = true;
		} catch (Exception e) {

		} catch (OutOfMemoryError e) {
			return;
		}
		try {
			// Clears the old file's heights so onDraw rebuilds them for this file.
			pixelHeights = null;
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
	}

	public final void setWaveListener(WaveControl l) {
		waveListener = l;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * Example at level 1 with 1152 samples per frame and 44100 Hz: one pixel is 1152 / 44100,
	 * about 0.026 s.
	 */
	public final double pixelsToSeconds(int pixels) {
		double y = 0.0;
		try {
			y = (double) pixels * samplesPerFrame / (zoomFactors[zoomLevel] * sampleRate);
		} catch (Exception e) {
		}
		return y;
	}

	public final int getZoomLevel() {
		return zoomLevel;
	}

	public final int secondsToZoomedPixels(double seconds) {
		int x = 0;
		try {
			// Rounded inverse of pixelsToSeconds: 2 s at level 0 with the same rates is 176400 /
			// 1152 + 0.5 = 153.6, so 153.
			x = (int) (sampleRate * (seconds * zoomFactors[zoomLevel]) / samplesPerFrame + 0.5);
		} catch (Exception e) {
		}
		return x;
	}

	public final int pixelsToMillis(int pixels) {
		int millis = 0;
		try {
			// Example: 100 pixels at level 1 with 1152 samples and 44100 Hz give 2612.2 + 0.5, so
			// 2612 ms.
			millis = (int) (pixels * (1000.0 * samplesPerFrame) / (zoomFactors[zoomLevel] * sampleRate) + 0.5);
		} catch (Exception e) {
		}
		return millis;
	}

	public final boolean canZoomIn() {
		return zoomLevel > 0;
	}

	public final int millisToPixels(int ms) {
		int x = 0;
		try {
			// Rounded inverse of pixelsToMillis: 2612 ms maps back to 100 pixels in the same
			// setup.
			x = (int) (zoomFactors[zoomLevel] * ((double) ms * sampleRate) / (1000.0 * samplesPerFrame) + 0.5);
		} catch (Exception e) {
		}
		return x;
	}

	public final void zoomIn() {
		try {
			if (canZoomIn()) {
				zoomLevel--;
				// Doubling keeps the bounds on the same audio, since each level has twice the
				// pixels of the next one up.
				selectionStart = selectionStart << 1;
				selectionEnd = selectionEnd << 1;
				pixelHeights = null;
				// Keeps the audio at the view's centre in place: offset 100 in a 400 px view has
				// centre 300, which becomes 600, so the new offset is 400.
				scrollOffset = ((scrollOffset + getMeasuredWidth() / 2) << 1)
						- getMeasuredWidth() / 2;
				if (scrollOffset < 0)
					scrollOffset = 0;
				invalidate();
			}
		} catch (Exception e) {
		}
	}

	public final void setCursorPosition(int position) {
		cursorPosition = position;
	}

	public final boolean canZoomOut() {
		return zoomLevel < zoomLevelCount - 1;
	}

	public final void zoomOut() {
		try {
			if (canZoomOut()) {
				zoomLevel++;
				// Integer halving drops odd pixels, so zooming out and back in can move a bound by
				// one: 101 becomes 50, then 100.
				selectionStart = selectionStart / 2;
				selectionEnd = selectionEnd / 2;
				// Same centre rule: offset 400 in a 400 px view gives (400 + 200) / 2 - 200 = 100;
				// a negative result is clamped to 0.
				scrollOffset = (scrollOffset + getMeasuredWidth() / 2) / 2
						- getMeasuredWidth() / 2;
				if (scrollOffset < 0)
					scrollOffset = 0;
				pixelHeights = null;
				invalidate();
			}
		} catch (Exception e) {
		}
	}

	public final int getLevelSampleCount() {
		int y = 0;
		try {
			y = levelSampleCounts[zoomLevel];
		} catch (Exception e) {
		}
		return y;
	}

	public final int getSelectionStart() {
		return selectionStart;
	}

	public final int getSelectionEnd() {
		return selectionEnd;
	}

	public final int getScrollOffset() {
		return scrollOffset;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			if (soundFile == null) {
				return;
			}
			if (pixelHeights == null) {
				try {
					// Full-scale values reach half the view height minus one from the centre: a
					// 201 px view gives 99, so 0.5 becomes 49.
					int height = getMeasuredHeight() / 2 - 1;

					pixelHeights = new int[levelSampleCounts[zoomLevel]];
					for (int i = 0; i < levelSampleCounts[zoomLevel]; i++) {
						pixelHeights[i] = (int) (levelData[zoomLevel][i] * height);
					}
				} catch (Exception e) {
				} catch (OutOfMemoryError e) {
				}
			}
			try {
				int measuredWidth = getMeasuredWidth();
				int measuredHeight = getMeasuredHeight();
				int start = scrollOffset;
				// Number of columns with data from the scroll offset on, capped below at the view
				// width.
				int width = pixelHeights.length - start;
				int ctr = measuredHeight / 2;

				if (width > measuredWidth)
					width = measuredWidth;

				double secondsPerPixel = pixelsToSeconds(1);
				// Above 0.02 s per pixel, fewer than 50 pixels per second, grid lines are drawn
				// only at multiples of five seconds.
				boolean onlyEveryFiveSecs = (secondsPerPixel > 0.02);
				double time = start * secondsPerPixel;

				// grid line at each new second (every fifth when zoomed out)
				int lastTextEnd = (int) time;
				for (int x = 1; x <= width; x++) {
					time += secondsPerPixel;
					int ctime = (int) time;
					if (ctime != lastTextEnd) {
						if (!onlyEveryFiveSecs || 0 == (ctime % 5)) {
							canvas.drawLine(x, 0, x, measuredHeight, gridPaint);
						}
						lastTextEnd = ctime;
					}
				}

				Paint paint;
				for (int x = 0; x < width; x++) {
					// Columns in [selectionStart, selectionEnd) are drawn with selectedPaint over
					// the canvas as it is; others first get a background column and then use
					// unselectedPaint.
					if (x + start >= selectionStart
							&& x + start < selectionEnd) {
						paint = selectedPaint;
					} else {
						drawColumn(canvas, x, 0, measuredHeight, backgroundPaint);
						paint = unselectedPaint;
					}
					// Each column spans its height above and below the centre line, plus one
					// pixel.
					drawColumn(canvas, x, ctr - pixelHeights[start + x], ctr
							+ 1 + pixelHeights[start + x], paint);
					if (x + start == cursorPosition) {
						canvas.drawLine(x, 0, x, measuredHeight, cursorPaint);
					}
				}

				// Columns past the end of the data are filled with the background colour.
				for (int x = width; x < measuredWidth; x++) {
					drawColumn(canvas, x, 0, measuredHeight, backgroundPaint);
				}

				// The start marker runs from 30 px down to the bottom and the end marker from the
				// top to 30 px above the bottom; both are offset by half a pixel.
				canvas.drawLine(0.5f + (selectionStart - scrollOffset), 30,
						0.5f + (selectionStart - scrollOffset),
						measuredHeight, markerPaint);
				canvas.drawLine(0.5f + (selectionEnd - scrollOffset), 0,
						0.5f + (selectionEnd - scrollOffset), measuredHeight
						- 30, markerPaint);

				// label spacing: 1, 5 or 15 seconds, at least about 50 pixels apart
				double intervalChosen = 1.0;
				if (1.0 / secondsPerPixel < 50) {
					intervalChosen = 5.0;
				}
				// Example: at 0.026 s per pixel one second is 38 px, so 5 s is tried, which is 192
				// px, so 5 is kept.
				if (intervalChosen / secondsPerPixel < 50) {
					intervalChosen = 15.0;
				}

				time = start * secondsPerPixel;
				int lastInterval = (int) (time / intervalChosen);
				for (int x = 1; x <= width; x++) {
					time += secondsPerPixel;
					int ctime = (int) time;
					int interval = (int) (time / intervalChosen);
					if (interval != lastInterval) {
						// Minutes and two-digit seconds: 75 s gives 1:15 and 65 s gives 1:05.
						String timeString = "" + ctime / 60 + ":" + (ctime % 60 < 10 ? "0" : "") + (ctime % 60);
						// Centres the label on the column where the interval changes.
						float offset = (float) x - (float) (0.5 * textPaint.measureText(timeString));
						// Baseline at 12 px times the text scale, matching the size set by
						// setTextScale.
						int y = (int) ((12) * textScale);
						canvas.drawText(timeString, offset, y, textPaint);
						lastInterval = interval;
					}
				}
				// waveListener.waveformDraw() runs after every draw that reaches this point.
				if (waveListener != null)
					waveListener.waveformDraw();
			} catch (Exception e) {
			} catch (OutOfMemoryError e) {
			}

		} catch (Exception e) {
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// setWaveListener must be called before touches arrive. Events the gesture detector leaves
		// unused go to the listener as touch start (down), touch move (move) and touch end (up).
		if (!gestureDetector.onTouchEvent(event)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				waveListener.waveformTouchStart(event.getX());
				break;
			case MotionEvent.ACTION_UP:
				waveListener.waveformTouchEnd();
				break;
			case MotionEvent.ACTION_MOVE:
				waveListener.waveformTouchMove(event.getX());
				break;
			}
		}
		// Returning true claims the whole gesture so later move and up events come here.
		return true;
	}
}
