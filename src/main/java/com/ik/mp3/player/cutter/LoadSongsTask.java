/*
 * Rebuilds PlayerDispPage's six parallel static song lists from SharedPreferences on a background
 * thread, reading the index-suffixed keys that SaveSongsTask writes. Then, on the UI thread, it
 * installs new list and album-art adapters. Entries are appended to whatever the lists already
 * hold.
 */
package com.ik.mp3.player.cutter;

import android.os.AsyncTask;

public final class LoadSongsTask extends AsyncTask
{
	private PlayerDispPage page;
	
	public LoadSongsTask(PlayerDispPage page)
	{
		this.page = page;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0)
	{
		try
		{
			// "size" is read again on every pass; if it is absent it reads as 0 and nothing is
			// loaded. A missing per-index key yields "", so all six lists still gain one entry per
			// index and stay aligned.
			for (int x = 0; x < PlayerDispPage.prefs.getInt("size", 0); x++)
			{
				PlayerDispPage.songNames.add(PlayerDispPage.prefs.getString("songname_" + x, ""));
				PlayerDispPage.songPaths.add(PlayerDispPage.prefs.getString("songpath_" + x, ""));
				PlayerDispPage.songAlbums.add(PlayerDispPage.prefs.getString("albumnamearray_" + x, ""));
				PlayerDispPage.songArtists.add(PlayerDispPage.prefs.getString("artistnamearray_" + x, ""));
				PlayerDispPage.songDurations.add(PlayerDispPage.prefs.getString("durationarray_" + x, ""));
				PlayerDispPage.songIcons.add(PlayerDispPage.prefs.getString("finalalbumid_" + x, ""));
				
			}
			
		}
		catch (final OutOfMemoryError e)
		{
		
		}
		catch (final Exception e)
		{
		
		}
		
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		PlayerDispPage.songListAdapter = new PlayerSongListAdapter(
				page, page,
				PlayerDispPage.songNames);
		page.songListView
				.setAdapter(PlayerDispPage.songListAdapter);

		page.coverAdapter = new AlbumArtPagerAdapter(page, (byte) 0);
		PlayerDispPage.coverPager.setAdapter(page.coverAdapter);
		// The saved position can only be applied after setAdapter, because the pager ignores
		// setCurrentItem while it has no adapter.
		PlayerDispPage.coverPager.setCurrentItem(PlayerDispPage.currentPosition);
	}
	
}
