/*
 * Runs from the play entry of the menu that ItemLongClickListener opens and works like
 * PlayAlbumListener, except that members are requested in title order. It refills
 * CutterListFragment.memberIds, rebuilds the parallel song lists in member order, and passes six
 * of them in a parcelable under "parce" to PlayerDispPage, or shows a toast when nothing matched.
 * The menu closes after either outcome, while an exception in the outer block leaves it open.
 */
package com.ik.mp3.player.cutter;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Plays every song of the chosen genre. It reads the genre's member ids from the media store,
 * matches them against SongListFragment.songIds and opens PlayerDispPage with the matches.
 */
final class PlaySongsListener
    implements android.view.View.OnClickListener
{

    private ItemLongClickListener parent;
    private final int position;
    private final Dialog dialog;

    PlaySongsListener(ItemLongClickListener itemlongclicklistener, int i, Dialog dialog)
    {
        parent = itemlongclicklistener;
        position = i;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        try
        {
            CutterListFragment.memberIds.clear();
            // position indexes genreIds (the adapter passes the genre's place there). A non-numeric id
            // throws, and the outer catch then leaves the dialog open.
            Uri uri = android.provider.MediaStore.Audio.Genres.Members.getContentUri("external", Integer.parseInt(CutterListFragment.genreIds.get(position).toString()));
            String projection[] = new String[1];
            projection[0] = "_id";
            // Members come back sorted by title, and matches below follow that order.
            Cursor cursor = parent.adapter.contentResolver.query(uri, projection, null, null, "title");
            // A null cursor skips the loop but then fails at close, which leaves the dialog open;
            // an empty cursor just yields no members.
            if(cursor != null && cursor.getCount() > 0)
                while(cursor.moveToNext()) 
                    CutterListFragment.memberIds.add(cursor.getString(0));
            cursor.close();
            // memberIds is cleared before the URI is built, so if the id parse or the query fails,
            // memberIds ends up empty while these lists still hold the previous selection.
            CutterListFragment.songNames.clear();
            CutterListFragment.songAlbumIds.clear();
            CutterListFragment.songDurations.clear();
            CutterListFragment.songArtists.clear();
            CutterListFragment.songAlbums.clear();
            CutterListFragment.songIndexes.clear();
            CutterListFragment.songPaths.clear();
            // Every member triggers a scan of all songs, so matches come out in member order:
            // members "5","2" against songIds "2","5" give indexes 1 then 0. Matching uses
            // String.equals, so unmatched ids vanish, and songIds must hold strings equal to the
            // _id text.
            for(int i = 0; i < CutterListFragment.memberIds.size(); i++)
            {
                for(int j = 0; j < SongListFragment.songTitles.size(); j++)
                    if(((String)CutterListFragment.memberIds.get(i)).equals(SongListFragment.songIds.get(j)))
                    {
                        CutterListFragment.songNames.add(SongListFragment.songTitles.get(j));
                        CutterListFragment.songPaths.add(SongListFragment.songPaths.get(j));
                        CutterListFragment.songDurations.add(SongListFragment.songDurations.get(j));
                        CutterListFragment.songAlbumIds.add(SongListFragment.albumIds.get(j));
                        CutterListFragment.songArtists.add(SongListFragment.songArtists.get(j));
                        CutterListFragment.songAlbums.add(SongListFragment.songAlbums.get(j));
                        // Records the SongListFragment index of each match.
                        CutterListFragment.songIndexes.add(String.valueOf(j));
                    }

            }

            // The seven lists grow together here, so the size of songNames counts the matches.
            if(CutterListFragment.songNames.size() > 0)
            {
                try
                {
                    Bundle bundle = new Bundle(getClass().getClassLoader());
                    Intent intent = new Intent(parent.adapter.context, PlayerDispPage.class);
                    // The parcelable takes albums before artists, unlike the order of the lists
                    // above, and songIndexes is left out.
                    bundle.putParcelable("parce", new parcelable(CutterListFragment.songNames, CutterListFragment.songPaths, CutterListFragment.songAlbums, CutterListFragment.songArtists, CutterListFragment.songDurations, CutterListFragment.songAlbumIds, 0));
                    intent.putExtras(bundle);
                    // A launch failure is ignored here, and the menu dialog is still dismissed
                    // afterwards.
                    parent.adapter.fragment.startActivity(intent);
                }
                catch (Exception e){}
            } else
            {
                Toast.makeText(parent.adapter.fragment.getActivity(), "No songs to play", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        } catch(Exception exception) { }
    }
}
