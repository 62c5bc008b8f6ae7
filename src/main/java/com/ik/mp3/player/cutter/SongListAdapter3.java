/*
 * Array adapter for the playlist tab rows. Each row shows its item's name. getView attaches fresh
 * listeners for the long press, the options area and a plain tap, each given the row's position
 * and item, so recycled rows act on the item they now show. items and allItems start as the same
 * list that was passed in, and the filter is created lazily and then reused.
 */
package com.ik.mp3.player.cutter;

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

public final class SongListAdapter3 extends ArrayAdapter implements Filterable
{
    List<ListItem> items;
    Context context;
    SongDatabaseFragment fragment;
    private Filter filter;
    /**
     * Set to the same list object as items in the constructor.
     */
    List allItems;

    public SongListAdapter3(SongDatabaseFragment fragment, List list, Context context) {
        super(context, R.layout.playlist_tab_row, list);
        this.fragment = fragment;
        this.items = list;
        this.context = context;
        this.allItems = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        // The filter is built on the first call and the same instance is returned afterwards.
        if (this.filter == null) {
            this.filter = new PlaylistFilter(this, (byte)0);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int n) {
        return this.items.get(n);
    }

    @Override
    public final long getItemId(int n) {
        // Ids come from the item's hashCode, so two items with equal hashes share an id.
        return this.items.get(n).hashCode();
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        final ListItem info = this.items.get(n);
        // A holder is created on every call but kept only when a row is inflated. Recycled rows
        // reuse the holder stored in their tag.
        PlaylistRowHolder tag = new PlaylistRowHolder(this, (byte)0);
        if (view == null) {
            view = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.playlist_tab_row, null);
            TextView titleView = (TextView)view.findViewById(R.id.playlist_row_title);
            LinearLayout firstRow = (LinearLayout)view.findViewById(R.id.playlist_row_layout);
            LinearLayout secondRow = (LinearLayout)view.findViewById(R.id.first_album_options);
            tag.titleView = titleView;
            tag.firstRow = firstRow;
            tag.secondRow = secondRow;
            view.setTag(tag);
        }
        else {
            tag = (PlaylistRowHolder)view.getTag();
        }
        // The create-playlist row has no options; set on every call, as rows are recycled.
        tag.secondRow.setVisibility(info.getName().equals(this.fragment.getResources().getString(R.string.str_userplaylist)) ? View.GONE : View.VISIBLE);
        tag.titleView.setText(info.getName());
        // Listeners are replaced on every bind with the current position n and item.
        tag.firstRow.setOnLongClickListener(new SongLongClickListener2(this, n, info));
        tag.secondRow.setOnClickListener(new SongOptionsClickListener2(this, n, info));
        tag.firstRow.setOnClickListener(new PlaylistOpenListener(this, info, n));
        return view;
    }
}
