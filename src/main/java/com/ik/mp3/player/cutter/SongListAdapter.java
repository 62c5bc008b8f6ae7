/*
 * Supplies song rows from a List of ListItem objects, showing each title and a playing icon while
 * isPlaying is true, and attaching play, long-press and options listeners. songs is the list
 * currently shown and allSongs is the full one. Both start as the same object, and restoreAllSongs
 * points songs back at allSongs so that filtering can start over. The Filter is created on first
 * request and reused after that.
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

public final class SongListAdapter extends ArrayAdapter implements Filterable {
	
	List songs;
	List allSongs;
	Context context;
	albumArtistGenreDisplay display;
	private Filter filter;

	/**
	 * Set by SongOptionsClickListener each time an options dialog opens, so it holds the favourite
	 * state of the song whose dialog was opened last.
	 */
	boolean favourite = false;
    
	public SongListAdapter(albumArtistGenreDisplay d, List objects, Context context) {
		super(context,R.layout.songlayout,objects);
		this.display=d;
		this.songs = objects;
		this.context = context;
		this.allSongs = objects;
	}
	
	public final void restoreAllSongs(){
    	this.songs = allSongs;
    }
	
	public final int getCount() {
		return songs.size();
	}

	public final Filter getFilter() {
		if (filter == null){
            filter = new SongNameFilter(SongListAdapter.this, (byte)0);
        }
        return filter;
	}

	public final Object getItem(int position) {
		return (ListItem)songs.get(position);
	}

	public final long getItemId(int position) {
		return ((ListItem)songs.get(position)).hashCode();
	}
	

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
        ViewHolder holder;
        ListItem t;
        try{
        t = (ListItem)songs.get(position);
        // A new holder is built on every call but kept only when a fresh view is inflated; a
        // recycled view reuses the holder stored in its tag.
        holder = new ViewHolder(this, (byte)0);
	    if (view == null){
	        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        view = vi.inflate(R.layout.songlayout, null);
	        TextView title = (TextView) view.findViewById(R.id.titleView);
            LinearLayout firstRow = (LinearLayout) view.findViewById(R.id.songinfo);
            LinearLayout secondRow = (LinearLayout) view.findViewById(R.id.songoptions);
            ImageView icon = (ImageView) view.findViewById(R.id.playingicon);
            holder.title=title;
            holder.firstRow=firstRow;
            holder.secondRow=secondRow;            
            holder.icon=icon;
	        view.setTag( holder );
	    }else{
	    	holder = (ViewHolder)view.getTag();
	    }
	    
	    try{

		    holder.title.setText(t.getTitle());
		    ImageView i = holder.icon;
		    if(t.isPlaying())
		    	i.setVisibility(View.VISIBLE);
		    else
		    	i.setVisibility(View.GONE);           
		    // Listeners are replaced on every bind so that a recycled view acts on its current
		    // item and position.
		    holder.secondRow.setOnClickListener(new SongOptionsClickListener(this, t, position));
		    holder.firstRow.setOnLongClickListener(new SongLongClickListener(this, t, position));
		    holder.firstRow.setOnClickListener(new PlayFromListClickListener(this,t));
	    }catch(Exception e){}
        }catch(Exception e){}
        return view;

	}

	
	
	
}
