/*
 * Opens the selectFromDevice screen from the cutter activity; an exception or NoClassDefFoundError
 * while starting it is swallowed, so the tap does nothing.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.view.View;

final class DeviceSelectClickListener implements View.OnClickListener
{
	private mp3CutterActivity activity;

	DeviceSelectClickListener(mp3CutterActivity mActivity)
	{
		activity = mActivity;
	}

	@Override
	public final void onClick(View v)
	{
		/* starts select from device page */
		try
		{
			activity.startActivity(new Intent(activity, selectFromDevice.class));
		}
		catch (Exception exception)
		{
		}
		catch (NoClassDefFoundError error)
		{
		}
	}
}
