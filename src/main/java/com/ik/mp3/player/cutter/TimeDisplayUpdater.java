package com.ik.mp3.player.cutter;

/**
 * Copies marker positions into the time fields and then schedules itself again.
 */
final class TimeDisplayUpdater implements Runnable
{
	private mp3CutterActivity activity;

	TimeDisplayUpdater(mp3CutterActivity mActivity)
	{
		activity = mActivity;
	}

	@Override
	public final void run()
	{
		try
		{
			/* whenever the start marker has moved */
			if (activity.startPixel != activity.lastStartPixel)
			{
				// A focused field is being typed into, so it is not overwritten. lastStartPixel
				// stays stale, so the write happens once focus leaves.
				if (!activity.startTimeView.hasFocus())
				{
					activity.startTimeView.setText(activity.pixelsToTimeText(activity.startPixel));
					activity.lastStartPixel = activity.startPixel;
					/* in background sets time at text view while adjusting */
				}
			}

			/* whenever the end marker has moved */
			if (activity.endPixel != activity.lastEndPixel)
			{
				if (!activity.endTimeView.hasFocus())
				{
					activity.endTimeView.setText(activity.pixelsToTimeText(activity.endPixel));
					activity.lastEndPixel = activity.endPixel;
					/* in background sets time at text view while adjusting */
				}
			}

			// Repeats every 100 ms. An exception before this line stops the loop.
			activity.timerHandler.postDelayed(activity.timeUpdater, 100);
		}
		catch (Exception exception)
		{
		}
	}
}
