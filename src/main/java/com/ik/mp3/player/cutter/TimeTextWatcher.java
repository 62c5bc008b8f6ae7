/*
 * Moves the start or end marker as the user types a time in seconds into the matching field,
 * converting it to a pixel position through the waveform view and redrawing. Only the focused
 * field is read, so text set while a field is unfocused does not feed back into the markers. Text
 * that does not parse, such as an empty field, leaves the marker where it was.
 */
package com.ik.mp3.player.cutter;

import android.text.Editable;
import android.text.TextWatcher;

final class TimeTextWatcher implements TextWatcher
{
	private mp3CutterActivity activity;

	TimeTextWatcher(mp3CutterActivity mActivity)
	{
		activity = mActivity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		if (activity.startTimeView.hasFocus())
		{
			try
			{
				/* sets start time at waveform */
				double time = Double.parseDouble(activity.startTimeView.getText().toString());
				activity.startPixel = activity.waveformView.secondsToZoomedPixels(time);
				activity.updateDisplay();
			}
			catch (NumberFormatException e)
			{
			}
		}

		if (activity.endTimeView.hasFocus())
		{
			try
			{
				double time = Double.parseDouble(activity.endTimeView.getText().toString());
				activity.endPixel = activity.waveformView.secondsToZoomedPixels(time);
				activity.updateDisplay();
			}
			catch (NumberFormatException e)
			{
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
