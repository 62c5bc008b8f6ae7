/*
 * List adapter for a playlist screen: it shows each ListItem's name, plus an icon when the item
 * has one. Each row gets three handlers: a long-press menu, a menu button and a tap that opens the
 * player. Filtering goes through SongNameFilter2, which gets this adapter, and restoreAllSongs
 * sets songs back to allSongs before a shorter search. The menu handlers reach the database,
 * playlistType and resources through owner, and they share the isFavourite flag kept here.
 */
package com.ik.mp3.player.cutter;

import android.content.Context;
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

public final class SongListAdapter4 extends ArrayAdapter implements Filterable {
  Context context;
  /**
   * getCount, getItem, getItemId and getView all read this field instead of the superclass's
   * storage, so reassigning it changes what the list shows.
   */
  List<ListItem> songs;
  /**
   * The constructor points this at the same list as songs; restoreAllSongs points songs back at
   * it.
   */
  List allSongs; //for copy of original
  private Filter filter;
  
  playlistSongsDisp owner;
  /**
   * Written by the menu listeners each time a menu opens and read by the favourite toggles.
   */
  boolean isFavourite = false;

  public SongListAdapter4(playlistSongsDisp owner, List<ListItem> songs, Context context) {
    super(context, R.layout.list_dispitem, songs);
    this.owner = owner;
    this.songs = songs;
    this.context = context;
    allSongs = songs;
    System.out.println("Called Adapter: ");
  }

  // search metrhod to restore oriaginl songs
  public final void restoreAllSongs() {
    songs = allSongs;
  }
  
  @Override
  public final int getCount() {
    return this.songs.size();
  }

  @Override
  public final Filter getFilter() {
    // The filter is created on first use and reused after that, so every call returns the same
    // instance.
    if (this.filter == null)
      this.filter = new SongNameFilter2(this);
    return this.filter;
  }

  @Override
  public final Object getItem(int position) {
    return this.songs.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return this.songs.get(position).hashCode();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ListItem p = (ListItem) this.songs.get(position);
    // A holder is made on each call, but it is replaced by the stored tag when a row is recycled.
    SongRowHolder rowHolder = new SongRowHolder(this);
    // Only a newly inflated row has its views looked up; a recycled row brings the holder it was
    // tagged with.
    if (convertView == null) {
      convertView = ((LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
          R.layout.list_dispitem, null);
      TextView songNametextView = (TextView) convertView
          .findViewById(R.id.songItemText);
      LinearLayout actionLayout = (LinearLayout) convertView
          .findViewById(R.id.actionMenu);
      LinearLayout songholderLayout = (LinearLayout) convertView
          .findViewById(R.id.songholder);
      rowHolder.title = songNametextView;
      rowHolder.container = songholderLayout;
      ImageView songImageView = (ImageView) convertView
          .findViewById(R.id.songItemImage);
      rowHolder.actions = actionLayout;
      rowHolder.icon = songImageView;

      convertView.setTag(rowHolder);
    } else
      rowHolder = (SongRowHolder) convertView.getTag();
    rowHolder.title.setText(p.getName());
    ImageView img = rowHolder.icon;
    // GONE also frees the icon's space in the row.
    if (p.hasIcon())
      img.setVisibility(View.VISIBLE);
    else
      img.setVisibility(View.GONE);
    System.out.println("p.getName: " + p.getName());
    // The listeners are reset on every bind, so a recycled row acts on its new item p and not on
    // the one it showed before.
    rowHolder.container
        .setOnLongClickListener(new SongLongClickListener3(this, p));
    rowHolder.actions.setOnClickListener(new SongMenuClickListener2(this, p));
    rowHolder.container.setOnClickListener(new OpenPlayerListener(this, p));
    return convertView;
  }
}
