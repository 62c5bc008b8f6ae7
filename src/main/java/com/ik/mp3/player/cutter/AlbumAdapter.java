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

/**
 * Each row shows the two albums held by one ListItem side by side.
 */
public final class AlbumAdapter extends ArrayAdapter implements Filterable{
    private Uri artUri;
    Context context;
    List items;
    private Filter filter;
    List originalItems;
    private Uri albumArtBase;
    AlbumListFragment fragment;

    public AlbumAdapter(AlbumListFragment albumListFragment, List list, Context context) {
        super(context, 2130903042, list);
        // An album id appended to this base gives that album's art URI, e.g. id 42 gives
        // .../albumart/42.
        this.albumArtBase = Uri.parse((String)"content://media/external/audio/albumart");
        this.fragment = albumListFragment;
        this.items = list;
        this.context = context;
        // items and originalItems start as the same list. restoreItems points items back at it
        // after a filter has replaced it.
        this.originalItems = list;
    }

    public final void restoreItems() {
        this.items = this.originalItems;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new AlbumFilter(this, (byte)0);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int n) {
        return (ListItem)this.items.get(n);
    }

    @Override
    public final long getItemId(int n) {
        return ((ListItem)this.items.get(n)).hashCode();
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        ListItem listItem = (ListItem)this.items.get(n);
        // This fresh holder is used only for a new view; a recycled view brings its own holder
        // from its tag.
        AlbumViewHolder albumViewHolder = new AlbumViewHolder(this, (byte)0);
        if (view == null) {
            View itemView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(2130903042, null);
            TextView textView = (TextView)itemView.findViewById(2131296286);
            TextView textView2 = (TextView)itemView.findViewById(2131296290);
            ImageView imageView = (ImageView)itemView.findViewById(2131296285);
            ImageView imageView2 = (ImageView)itemView.findViewById(2131296289);
            LinearLayout linearLayout = (LinearLayout)itemView.findViewById(2131296287);
            LinearLayout linearLayout2 = (LinearLayout)itemView.findViewById(2131296291);
            LinearLayout linearLayout3 = (LinearLayout)itemView.findViewById(2131296284);
            LinearLayout linearLayout4 = (LinearLayout)itemView.findViewById(2131296288);
            albumViewHolder.title = textView;
            albumViewHolder.subtitle = textView2;
            albumViewHolder.icon = imageView;
            albumViewHolder.badge = imageView2;
            albumViewHolder.row = linearLayout3;
            albumViewHolder.playArea = linearLayout4;
            albumViewHolder.menuArea = linearLayout;
            albumViewHolder.extraArea = linearLayout2;
            itemView.setTag((Object)albumViewHolder);
            view = itemView;
        } else {
            albumViewHolder = (AlbumViewHolder)view.getTag();
        }
        // Listeners are set again on every bind, so a recycled view acts on the current row's
        // item.
        albumViewHolder.menuArea.setOnClickListener((View.OnClickListener)new AlbumOptionsClickListener(this, listItem));
        albumViewHolder.row.setOnLongClickListener((View.OnLongClickListener)new AlbumOptionsLongClick(this, listItem));
        albumViewHolder.extraArea.setOnClickListener((View.OnClickListener)new AlbumOptionsClick(this, listItem));
        albumViewHolder.playArea.setOnLongClickListener((View.OnLongClickListener)new AlbumOptionsLongClickAlt(this, listItem));
        albumViewHolder.row.setOnClickListener((View.OnClickListener)new ArtistGenreClick(this, listItem));
        albumViewHolder.playArea.setOnClickListener((View.OnClickListener)new AlbumClickListener(this, listItem));
        
        // Each field is set in its own try, so an exception on one half, such as a missing or
        // non-numeric id, leaves the rest of the row filled in.
        try {
            //Set the first album name
            albumViewHolder.title.setText(listItem.getFirstName());
        }
        catch (Exception ex) { }
        
        try {
            //Set the second album name
            albumViewHolder.subtitle.setText(listItem.getSecondName());
        }
        catch (Exception ex) { }
        
        try {
            //set the first album artwork
            this.artUri = ContentUris.withAppendedId(this.albumArtBase, (long)Integer.parseInt(listItem.getFirstId()));
            com.squareup.picasso.Picasso.with((Context)this.context).load(this.artUri).error(2130837505).placeholder(2130837505).into(albumViewHolder.icon);
        }
        catch (Exception ex) { }
        
        try {
            //Set the second album artwork
            this.artUri = ContentUris.withAppendedId(this.albumArtBase, (long)Integer.parseInt(listItem.getSecondId()));
            com.squareup.picasso.Picasso.with((Context)this.context).load(this.artUri).error(2130837505).placeholder(2130837505).into(albumViewHolder.badge);
        }
        catch (Exception ex) { }
        return view;
    }   
}
