/*
 * SeekBar turned a quarter turn so it runs vertically. onMeasure and onSizeChanged hand the base
 * class swapped width and height, and onDraw rotates the canvas to match; a drag sets progress
 * from the touch's vertical position, and a press first saves the equalizer preset name as custom.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class verticalseekbar extends SeekBar {
	static int cachedHeight;
	static int cachedWidth;

	public verticalseekbar(Context context) {
		super(context);
	}

	public verticalseekbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public verticalseekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		try {
			// Rotating by -90 degrees and shifting by the height puts the base bar's horizontal
			// track on the vertical axis, starting at the bottom.
			canvas.rotate(-90);
			canvas.translate(-getHeight(), 0);
		} catch (Exception e) {
		}
		super.onDraw(canvas);
	}

	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	public final void relayout() {
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (!isEnabled()) {
				return false;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				
				try {
					EqualizerClass.prefEditor.putString("presetname", getResources()
							.getString(R.string.custom));
					EqualizerClass.presetsButton.setText(getResources().getString(R.string.custom));
					EqualizerClass.prefEditor.commit();
				} catch (Exception e) {
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// Top is max and bottom is zero: max 100, height 200 and y 50 give 100 - 25 = 75.
				setProgress(getMax()
						- (int) (getMax() * event.getY() / getHeight()));
				onSizeChanged(getWidth(), getHeight(), 0, 0);

				break;

			case MotionEvent.ACTION_UP:
				setProgress(getMax()
						- (int) (getMax() * event.getY() / getHeight()));
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
}
