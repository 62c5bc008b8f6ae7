/*
 * Started service that, on each start, steps the "repeat" preference through 1, 2, 3 and back to
 * 1, refreshes the home-screen widgets and stops itself; it cannot be bound.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class RandomService extends Service
{
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The default implementation calls onStart, which is where the work is done.
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(RandomService.this);
		Widget.setupWidgets(this, appWidgetManager);
		
		// cycle the repeat mode
		switch (prefs.getInt("repeat", 1))
		{
			// A missing key reads as 1, so the first start stores 2; a stored value outside 1 to 3
			// matches no case and stays as it is.
			case 1:
				prefsEditor.putInt("repeat", 2).commit();
				break;
			
			case 2:
				prefsEditor.putInt("repeat", 3).commit();
				break;
			
			case 3:
				prefsEditor.putInt("repeat", 1).commit();
				break;
		}
		
		final AppWidgetManager appWidgetManager1 = AppWidgetManager
				.getInstance(RandomService.this);
		prefs.getString("songNameLast", "");
		// Runs after the commit so the widgets draw the new repeat value.
		Widget.updateWidgets(this, appWidgetManager1);
		
		stopSelf();
	}
}
