package com.ik.mp3.player.cutter;

/**
 * Runs activity.updateDisplay wherever a Runnable is needed.
 */
final class UpdateRunnable implements Runnable
{
	private mp3CutterActivity activity;

	UpdateRunnable(mp3CutterActivity activity2)
	{
		activity = activity2;
	}

	@Override
	public final void run()
	{
		activity.updateDisplay();
	}

}
