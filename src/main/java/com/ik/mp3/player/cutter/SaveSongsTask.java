/*
 * Writes PlayerDispPage's six parallel song lists to SharedPreferences on a background thread,
 * under the index-suffixed keys that LoadSongsTask reads; the constructor keeps nothing.
 */
package com.ik.mp3.player.cutter;

import android.os.AsyncTask;

public final class SaveSongsTask extends AsyncTask
{
	public SaveSongsTask(PlayerDispPage page)
	{
	}
	
	@Override
	protected final Object doInBackground(Object... arg0)
	{
		try
		{
			for (int x = 0; x < PlayerDispPage.songNames.size(); x++)
			{
				// Each put is committed on its own. If any list is shorter than songNames, get(x)
				// throws, the error is printed, and entries already written stay.
				PlayerDispPage.prefsEditor.putString("songname_" + x,
						PlayerDispPage.songNames.get(x)).commit();
				PlayerDispPage.prefsEditor.putString("songpath_" + x,
						PlayerDispPage.songPaths.get(x)).commit();
				
				PlayerDispPage.prefsEditor.putString("albumnamearray_" + x,
						PlayerDispPage.songAlbums.get(x)).commit();
				PlayerDispPage.prefsEditor.putString("artistnamearray_" + x,
						PlayerDispPage.songArtists.get(x)).commit();
				PlayerDispPage.prefsEditor.putString("durationarray_" + x,
						PlayerDispPage.songDurations.get(x)).commit();
				PlayerDispPage.prefsEditor.putString("finalalbumid_" + x,
						PlayerDispPage.songIcons.get(x)).commit();
				
			}
		}
		catch (final OutOfMemoryError e)
		{
		
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
}
