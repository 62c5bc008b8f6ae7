package com.ik.mp3.player.cutter;

final class SeekFocusRunnable implements Runnable
{
	private mp3CutterActivity activity;
	private final int position;

	SeekFocusRunnable(mp3CutterActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	/**
	 * Focus moves to focusSink first so the time fields lose it and TimeDisplayUpdater can write
	 * them again. The offset goal and zoom are then set before the redraw.
	 */
	@Override
	public final void run()
	{
		try
		{
			/* moves focus away from the time fields */
			activity.focusSink.requestFocus();

			activity.hideKeyboard(activity.focusSink);// hides keyboard

			/* scrolls waveform to the given offset */
			activity.offsetGoal = position;

			/* zoom level */
			activity.waveformView.setZoomLevel(activity.zoomLevel);

			activity.updateDisplay();

		}
		catch (Exception exception)
		{
		}
		catch (OutOfMemoryError exception)
		{
		}
	}
}
