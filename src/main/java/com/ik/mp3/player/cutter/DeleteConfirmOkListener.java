/*
 * Runs when the alert built by DeleteConfirmListener is confirmed, reaching context, resources and
 * the adapter through parent.parent.adapter, whose middle link is the ItemLongClickListener. It
 * refills CutterListFragment's shared song lists with the genre's songs from SongListFragment's
 * lists, deletes the genre's media rows through the content resolver, and prunes recentlyplayed,
 * mostplayed and favourites in CutterListFragment.database by title. The normal path and the catch
 * each end with a toast and dismiss the alert.
 */
package com.ik.mp3.player.cutter;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * On confirm, deletes the media-store rows whose genre is the item's name. If any were deleted,
 * it removes the gathered songs from recentlyplayed, mostplayed and favourites and rebuilds the
 * list.
 */
final class DeleteConfirmOkListener
    implements android.content.DialogInterface.OnClickListener
{

    private DeleteConfirmListener parent;
    private final ListItem item;

    DeleteConfirmOkListener(DeleteConfirmListener deleteconfirmlistener, ListItem listitem)
    {
        parent = deleteconfirmlistener;
        item = listitem;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            // Cleared as a group because the lists are parallel: a leftover entry in one list
            // would shift every later index against the others.
            CutterListFragment.songNames.clear();
            CutterListFragment.songAlbumIds.clear();
            CutterListFragment.songDurations.clear();
            CutterListFragment.songArtists.clear();
            CutterListFragment.songAlbums.clear();
            CutterListFragment.songIndexes.clear();
            CutterListFragment.songPaths.clear();
            // Songs are gathered before the media-store delete because the table cleanup below
            // needs their titles.
            // The genre's songs are its media-store rows, matched by path.
            ArrayList genrePaths = new ArrayList();
            // Only column 0, the _data path, is read, from rows whose genre column equals the
            // item's name. If the query returns null, moveToNext throws and the catch reports
            // failure before any delete.
            Cursor members = parent.parent.adapter.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_data"}, "genre=?", new String[] {item.getName()}, null);
            while(members.moveToNext())
                genrePaths.add(members.getString(0));
            members.close();
            // Bounded by the size of songTitles, yet the same j indexes six other SongListFragment
            // lists, which therefore must be at least that long. Each contains call scans every
            // collected path.
            for(int j = 0; j < SongListFragment.songTitles.size(); j++)
                if(genrePaths.contains(SongListFragment.songPaths.get(j)))
                {
                    CutterListFragment.songNames.add(SongListFragment.songTitles.get(j));
                    CutterListFragment.songPaths.add(SongListFragment.songPaths.get(j));
                    CutterListFragment.songDurations.add(SongListFragment.songDurations.get(j));
                    CutterListFragment.songAlbumIds.add(SongListFragment.albumIds.get(j));
                    CutterListFragment.songArtists.add(SongListFragment.songArtists.get(j));
                    CutterListFragment.songAlbums.add(SongListFragment.songAlbums.get(j));
                    CutterListFragment.songIndexes.add(String.valueOf(j));
                }

            // A positive count of removed rows is the only success signal. With zero rows the else
            // branch runs and the gathered songs stay in the shared lists.
            if(parent.parent.adapter.context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "genre=?", new String[] {item.getName()}) > 0)
            {
                Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.fragment.getResources().getString(R.string.genre_deleted), Toast.LENGTH_SHORT).show();
                // Since the argument is a String, this calls remove(Object) and drops only the
                // first matching name.
                CutterListFragment.genreNames.remove(item.getName());
                String args[];
                Cursor cursor;
                for(int k = 0; k < CutterListFragment.songNames.size(); k++)
                {
                    args = new String[1];
                    args[0] = ((String)CutterListFragment.songNames.get(k)).toString();
                    // Matching is by songname only, so rows for other songs with the same title
                    // are deleted as well; the query just checks that a row exists first.
                    cursor = CutterListFragment.database.rawQuery("SELECT * FROM recentlyplayed WHERE songname=?;", args);
                    if(cursor.moveToFirst())
                        CutterListFragment.database.delete("recentlyplayed", "songname=?", args);
                    cursor.close();
                }

                for(int l = 0; l < CutterListFragment.songNames.size(); l++)
                {
                    args = new String[1];
                    args[0] = ((String)CutterListFragment.songNames.get(l)).toString();
                    cursor = CutterListFragment.database.rawQuery("SELECT * FROM mostplayed WHERE songname=?;", args);
                    if(cursor.moveToFirst())
                        CutterListFragment.database.delete("mostplayed", "songname=?", args);
                    cursor.close();
                }

                for(int m = 0; m < CutterListFragment.songNames.size(); m++)
                {
                    args = new String[1];
                    args[0] = ((String)CutterListFragment.songNames.get(m)).toString();
                    cursor = CutterListFragment.database.rawQuery("SELECT * FROM favourites WHERE songname=?;", args);
                    if(cursor.moveToFirst())
                        CutterListFragment.database.delete("favourites", "songname=?", args);
                    cursor.close();
                }

                // Rebuilt from genreNames because the adapter draws from listItems: with genres
                // Rock, Pop and Jazz, deleting Pop leaves the rows Rock and Jazz.
                CutterListFragment.listItems.clear();
                for(int n = 0; n < CutterListFragment.genreNames.size(); n++)
                    CutterListFragment.listItems.add(new ListItem(((String)CutterListFragment.genreNames.get(n)).toString()));

                parent.parent.adapter.notifyDataSetChanged();
            } else
            {
                Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.fragment.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            }
            // When anything above throws, the catch shows the failure toast and closes the alert.
            dialoginterface.dismiss();
        } catch(Exception exception)
        {
            Toast.makeText(parent.parent.adapter.context, parent.parent.adapter.fragment.getResources().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
            dialoginterface.dismiss();
        }
    }
}
