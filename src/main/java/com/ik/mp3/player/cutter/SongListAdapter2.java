/*
 * Adapter for CutterListFragment's genre list, built over listItems. It keeps that list in both
 * items and allItems and also hands it to ArrayAdapter, so ArrayAdapter's clear and add change
 * what getCount, getItem and getItemId read while items refers to it; restoreItems points items
 * back to allItems. context, fragment and contentResolver are package fields that the row
 * listeners reach through their adapter.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentResolver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class SongListAdapter2 extends ArrayAdapter implements Filterable
{

    Context context;
    CutterListFragment fragment;
    private Filter filter;
    List items;
    List allItems;
    ContentResolver contentResolver;

    public SongListAdapter2(CutterListFragment cutterlistfragment, List list, Context context)
    {
        super(context, R.layout.playlist_tab_row, list);
        fragment = cutterlistfragment;
        items = list;
        this.context = context;
        allItems = list;
        contentResolver = context.getContentResolver();
    }

    // Shows the full, unfiltered list again
    public final void restoreItems()
    {
        items = allItems;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Filter getFilter()
    {
        // Created lazily on the first request and reused after that.
        if(filter == null)
            filter = new GenreFilter(this, (byte)0);
        return filter;
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // The row id is the item's hashCode, not its position.
        return items.get(i).hashCode();
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ListItem listitem = (ListItem)items.get(i);
        GenreViewHolder genreviewholder = new GenreViewHolder(this, (byte)0);
        if(view == null)
        {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.playlist_tab_row, null);
            TextView textview = (TextView)view.findViewById(R.id.playlist_row_title);
            LinearLayout rowLayout = (LinearLayout)view.findViewById(R.id.playlist_row_layout);
            LinearLayout actionLayout = (LinearLayout)view.findViewById(R.id.first_album_options);
            genreviewholder.row = rowLayout;
            genreviewholder.title = textview;
            genreviewholder.action = actionLayout;
            // The holder kept in the tag lets a recycled row skip the findViewById lookups.
            view.setTag(genreviewholder);
        } else
        {
            genreviewholder = (GenreViewHolder)view.getTag();
        }
        genreviewholder.title.setText(listitem.getName());
        // Listeners are recreated on every bind, so a recycled row acts on its current position
        // and item, not the one it showed before.
        // The genre's place in genreIds: after a search the row position counts the filtered rows.
        int genre = CutterListFragment.genreNames.indexOf(listitem.getName());
        genreviewholder.row.setOnLongClickListener(new ItemLongClickListener(this, genre, listitem));
        genreviewholder.action.setOnClickListener(new ItemClickListener(this, genre, listitem));
        genreviewholder.row.setOnClickListener(new GenreClickListener(this, genre));
        return view;
    }
}
