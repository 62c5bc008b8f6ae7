/*
 * Handles a tap on an album row by rebuilding the shared selection lists in AlbumListFragment from
 * the parallel song lists in SongListFragment, then opening albumArtistGenreDisplay with them. The
 * seven selected lists are cleared first and then filled together, so they stay index-aligned:
 * entry k of each list describes the same song. Any exception during the rebuild or launch is
 * swallowed, so a failure can leave the lists partly filled with no screen opened.
 */
package com.ik.mp3.player.cutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Click listener for Album Listview
 * 
 */
final class AlbumClickListener implements View.OnClickListener
{
	private AlbumAdapter adapter;
	private final ListItem item;

	AlbumClickListener(AlbumAdapter adapter, ListItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		try
		{
			/* clearing previous selection */
			AlbumListFragment.selectedNames.clear();
			AlbumListFragment.selectedAlbums.clear();
			AlbumListFragment.selectedDurations.clear();
			AlbumListFragment.selectedArtists.clear();
			AlbumListFragment.selectedIcons.clear();
			AlbumListFragment.selectedIndexes.clear();
			AlbumListFragment.selectedPaths.clear();

			/* filling selected list with songs */
			for (int i = 0; i < SongListFragment.songTitles.size(); i++)
			{
				// Matches the album text with equals, case-sensitive. Example: if songs at
				// positions 2 and 5 carry the item's album, selectedIndexes becomes ["2","5"].
				if (item.getAlbum().equals(SongListFragment.songAlbums.get(i)))
				{
					AlbumListFragment.selectedNames.add(SongListFragment.songTitles.get(i));
					AlbumListFragment.selectedPaths.add(SongListFragment.songPaths.get(i));
					AlbumListFragment.selectedDurations.add(SongListFragment.songDurations.get(i));
					AlbumListFragment.selectedAlbums.add(SongListFragment.albumIds.get(i));
					AlbumListFragment.selectedArtists.add(SongListFragment.songArtists.get(i));
					// selectedIcons receives the album name from songAlbums.
					AlbumListFragment.selectedIcons.add(SongListFragment.songAlbums.get(i));
					AlbumListFragment.selectedIndexes.add(String.valueOf(i));
				}
			}

			/* passing selected items for selection */
			final Bundle bundle = new Bundle(getClass().getClassLoader());
			final Intent i = new Intent(adapter.context, albumArtistGenreDisplay.class);
			// Packs the seven lists and the localized album label into one parcel under the key
			// "parce"; the third slot gets selectedIcons, which holds album names.
			bundle.putParcelable("parce", new parcelablenew(AlbumListFragment.selectedNames, AlbumListFragment.selectedPaths, AlbumListFragment.selectedIcons, AlbumListFragment.selectedArtists, AlbumListFragment.selectedDurations, AlbumListFragment.selectedAlbums, AlbumListFragment.selectedIndexes, adapter.fragment.getResources().getString(R.string.album)));
			i.putExtras(bundle);
			adapter.context.startActivity(i);

		}
		catch (Exception e)
		{
		}
	}
}
