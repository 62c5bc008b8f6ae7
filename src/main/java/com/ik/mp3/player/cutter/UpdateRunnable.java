/*
 * Calls the cutter activity's updateDisplay when run, so a redraw can be queued as a Runnable.
 */
package com.ik.mp3.player.cutter;

final class UpdateRunnable implements Runnable
{
	private mp3CutterActivity activity;

	UpdateRunnable(mp3CutterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.updateDisplay();
	}

}
