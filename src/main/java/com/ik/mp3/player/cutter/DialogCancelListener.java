package com.ik.mp3.player.cutter;

import android.content.DialogInterface;

/* when your going back from loading screen */
final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	private mp3CutterActivity activity;

	DialogCancelListener(mp3CutterActivity mActivity)
	{
		activity = mActivity;
	}

	/**
	 * Cancelling the loading dialog, for example with back, clears the activity's loading state.
	 */
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		/* loading dialog is cancelled */
		activity.setLoading(false);
	}
}
