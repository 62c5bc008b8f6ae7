/*
 * Plays the chosen artist's songs from the long-press menu: collects them from the parallel
 * SongListFragment lists into the MusicLibraryFragment lists, packs them into a parcel and starts
 * PlayerDispPage. PlayerMainActivity.resumePending is set to 0 before anything else. The menu
 * dialog is dismissed whether or not the start succeeds, since dismiss follows the catch.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PlayArtistClickListener implements View.OnClickListener
{
	private ArtistLongClickListener listener;
	private final ListItem artist;
	private final Dialog dialog;

	PlayArtistClickListener(ArtistLongClickListener artistLongClickListener, ListItem item, Dialog dialog)
	{
		listener = artistLongClickListener;
		this.artist = item;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		try
		{
			PlayerMainActivity.resumePending = 0;

			/* creating intent for song display */
			Bundle bundle = new Bundle(getClass().getClassLoader());
			Intent i = new Intent(listener.adapter.fragment.getActivity(), PlayerDispPage.class);

			/* clearing previous artist songs */
			MusicLibraryFragment.songTitles.clear();
			MusicLibraryFragment.albumIds.clear();
			MusicLibraryFragment.durations.clear();
			MusicLibraryFragment.artists.clear();
			MusicLibraryFragment.albums.clear();
			MusicLibraryFragment.songIndexes.clear();
			MusicLibraryFragment.paths.clear();

			/* filling selected list with songs */
			for (int i2 = 0; i2 < SongListFragment.songTitles.size(); i2++)
			{
				// Exact, case-sensitive name match; an artist with no songs still starts the
				// player with empty lists.
				if (artist.getName().equals(SongListFragment.songArtists.get(i2)))
				{
					MusicLibraryFragment.songTitles.add(SongListFragment.songTitles.get(i2));
					MusicLibraryFragment.paths.add(SongListFragment.songPaths.get(i2));
					MusicLibraryFragment.durations.add(SongListFragment.songDurations.get(i2));
					MusicLibraryFragment.albumIds.add(SongListFragment.albumIds.get(i2));
					MusicLibraryFragment.artists.add(SongListFragment.songArtists.get(i2));
					MusicLibraryFragment.albums.add(SongListFragment.songAlbums.get(i2));
					MusicLibraryFragment.songIndexes.add(String.valueOf(i2));
				}
			}

			/* sending bundle */
			bundle.putParcelable("parce", new parcelable(MusicLibraryFragment.songTitles, MusicLibraryFragment.paths, MusicLibraryFragment.albums, MusicLibraryFragment.artists, MusicLibraryFragment.durations, MusicLibraryFragment.albumIds, 0));
			// The bundle carries this class's class loader, which Bundle uses to find the parcel's
			// class when it is read back.
			i.putExtras(bundle);
			/* starting display */
			listener.adapter.fragment.startActivity(i);
		}
		catch (Exception exception)
		{
		}
		/* dismiss */
		dialog.dismiss();
	}
}
