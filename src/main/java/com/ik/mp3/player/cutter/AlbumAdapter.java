/*
 * Feeds the album list, where each row shows two albums side by side from one ListItem. The list
 * passed in becomes both items and originalItems. getCount, getItem and getView read items, which
 * the lazily created AlbumFilter can replace and restoreItems resets. getView reuses a row's
 * AlbumViewHolder and reattaches click and long-click listeners for the current ListItem. It then
 * sets both names and loads both covers through Picasso from the media store's album art URI.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public final class AlbumAdapter extends ArrayAdapter implements Filterable{
    private Uri artUri;
    Context context;
    List items;
    private Filter filter;
    List originalItems;
    private Uri albumArtBase;
    AlbumListFragment fragment;

    /**
     * The caller's list is kept by reference, so rows the caller adds later appear after
     * notifyDataSetChanged.
     */
    public AlbumAdapter(AlbumListFragment albumListFragment, List list, Context context) {
        super(context, R.layout.album_row, list);
        this.albumArtBase = Uri.parse("content://media/external/audio/albumart");
        this.fragment = albumListFragment;
        this.items = list;
        this.context = context;
        this.originalItems = list;
    }

    /**
     * Undoes filtering by pointing items back at the list given to the constructor.
     */
    public final void restoreItems() {
        this.items = this.originalItems;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        // The filter is created on first use and reused afterwards.
        if (this.filter == null) {
            this.filter = new AlbumFilter(this, (byte)0);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int n) {
        return this.items.get(n);
    }

    @Override
    public final long getItemId(int n) {
        // Row ids come from the item's hashCode, so equal items give equal ids.
        return this.items.get(n).hashCode();
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        ListItem listItem = (ListItem)this.items.get(n);
        // A holder is created on every call, but the tagged one replaces it when the row is
        // recycled.
        AlbumViewHolder albumViewHolder = new AlbumViewHolder(this, (byte)0);
        if (view == null) {
            View itemView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.album_row, null);
            TextView firstName = (TextView)itemView.findViewById(R.id.first_album_name);
            TextView secondName = (TextView)itemView.findViewById(R.id.second_album_name);
            ImageView firstArt = (ImageView)itemView.findViewById(R.id.first_album_art);
            ImageView secondArt = (ImageView)itemView.findViewById(R.id.second_album_art);
            LinearLayout firstOptions = (LinearLayout)itemView.findViewById(R.id.first_album_options);
            LinearLayout secondOptions = (LinearLayout)itemView.findViewById(R.id.second_album_options);
            LinearLayout firstLayout = (LinearLayout)itemView.findViewById(R.id.first_album_layout);
            LinearLayout secondLayout = (LinearLayout)itemView.findViewById(R.id.second_album_layout);
            albumViewHolder.firstName = firstName;
            albumViewHolder.secondName = secondName;
            albumViewHolder.firstArt = firstArt;
            albumViewHolder.secondArt = secondArt;
            albumViewHolder.firstLayout = firstLayout;
            albumViewHolder.secondLayout = secondLayout;
            albumViewHolder.firstOptions = firstOptions;
            albumViewHolder.secondOptions = secondOptions;
            itemView.setTag(albumViewHolder);
            view = itemView;
        } else {
            albumViewHolder = (AlbumViewHolder)view.getTag();
        }
        // Listeners are reattached on every bind because a recycled row may now show a different
        // ListItem. The first and second halves of the row get separate handlers.
        albumViewHolder.firstOptions.setOnClickListener(new AlbumOptionsClickListener(this, listItem));
        albumViewHolder.firstLayout.setOnLongClickListener(new AlbumOptionsLongClick(this, listItem));
        albumViewHolder.secondOptions.setOnClickListener(new AlbumOptionsClick(this, listItem));
        albumViewHolder.secondLayout.setOnLongClickListener(new AlbumOptionsLongClickAlt(this, listItem));
        albumViewHolder.firstLayout.setOnClickListener(new ArtistGenreClick(this, listItem));
        albumViewHolder.secondLayout.setOnClickListener(new AlbumClickListener(this, listItem));
        
        // Each field is set in its own try block, so a failure in one, such as a non-numeric id,
        // leaves the others set.
        try {
            //Set the first album name
            albumViewHolder.firstName.setText(listItem.getFirstName());
        }
        catch (Exception ex) { }
        
        try {
            //Set the second album name
            albumViewHolder.secondName.setText(listItem.getSecondName());
        }
        catch (Exception ex) { }
        
        try {
            //set the first album artwork
            this.artUri = ContentUris.withAppendedId(this.albumArtBase, (long)Integer.parseInt(listItem.getFirstId()));
            // Picasso shows no_image while the cover loads and if the load fails.
            com.squareup.picasso.Picasso.with(this.context).load(this.artUri).error(R.drawable.no_image).placeholder(R.drawable.no_image).into(albumViewHolder.firstArt);
        }
        catch (Exception ex) { }
        
        try {
            //Set the second album artwork
            this.artUri = ContentUris.withAppendedId(this.albumArtBase, (long)Integer.parseInt(listItem.getSecondId()));
            com.squareup.picasso.Picasso.with(this.context).load(this.artUri).error(R.drawable.no_image).placeholder(R.drawable.no_image).into(albumViewHolder.secondArt);
        }
        catch (Exception ex) { }
        return view;
    }   
}
