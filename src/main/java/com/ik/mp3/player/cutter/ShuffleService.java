/*
 * Keeps shuffle as 0 or 1 in the "myPrefsKey" file, which PlayerMainActivity and RandomService
 * also open; nothing binds to it and all work happens in onStart.
 */
package com.ik.mp3.player.cutter;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Each start flips shuffle between 0 and 1 and refreshes the widgets, then, like RandomService,
 * stops itself.
 */
public class ShuffleService extends Service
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
	public void onStart(final Intent intent, final int startId)
	{
		
		super.onStart(intent, startId);
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(ShuffleService.this);
		Widget.setupWidgets(this, appWidgetManager);
		// A missing key reads as 0, so the first start stores 1; any nonzero value, not only 1, is
		// reset to 0.
		if (prefs.getInt("shuffle", 0) == 0)
		{
			prefsEditor.putInt("shuffle", 1).commit();
		}
		else
		{
			prefsEditor.putInt("shuffle", 0).commit();
			
		}
		
		final AppWidgetManager appWidgetManager1 = AppWidgetManager
				.getInstance(ShuffleService.this);

		prefs.getString("songNameLast", "");

		// Called after the commit so the widgets show the new shuffle state.
		Widget.updateWidgets(this, appWidgetManager1);
		
		stopSelf();
	}
	
}
