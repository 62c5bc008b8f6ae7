/*
 * Adapts a list of artist ListItems to view_list_row rows, each showing the artist name with
 * long-press, side-action and tap handlers. items is what the list shows, and allItems keeps the
 * list given at construction; resetItems points items back at allItems after it has been swapped.
 * Both fields start as the same list object, so changes to that list show on the next
 * notifyDataSetChanged.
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

public final class ArtistAdapter extends ArrayAdapter implements Filterable
{
	MusicLibraryFragment fragment;
	/**
	 * The list currently displayed; getCount, getItem, getItemId and getView all read this rather
	 * than the list passed to super.
	 */
	List items;
	/**
	 * The full list from construction, kept so resetItems can restore it.
	 */
	List allItems;
	Context context;
	private Filter filter;

	public ArtistAdapter(MusicLibraryFragment musicLibraryFragment, List artistItems, Context activity)
	{
		super(activity, R.layout.view_list_row, artistItems);
		fragment = musicLibraryFragment;
		items = artistItems;
		context = activity;
		allItems = artistItems;

	}

	public final void resetItems()
	{
		items = allItems;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Filter getFilter()
	{
		// Created on first use and reused afterwards, so every getFilter call returns the same
		// instance.
		if (filter == null)
		{
			filter = new ArtistListFilter(this, (byte) 0);
		}
		return filter;
	}

	@Override
	public final Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return items.get(i).hashCode();
	}

	@Override
	public final View getView(final int i, View convertView, ViewGroup parent)
	{
		final ListItem item = (ListItem) items.get(i);

		// A fresh holder is built on each call, but it is used only when convertView is null;
		// otherwise it is replaced by the holder stored in the view's tag.
		RowViewHolder holder = new RowViewHolder(this, (byte) 0);

		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_list_row, null); // inflates view list
																			// row
			holder.titleText = (TextView) convertView.findViewById(R.id.title);// sets name
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.rowLayout);// row body
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.actionLayout);// action button at side
			// Storing the holder lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		}
		else
		{
			holder = (RowViewHolder) convertView.getTag();
		}

		// Listeners are bound again on every call, recycled row or not, because a recycled row may
		// now show a different artist.
		holder.contentLayout.setOnLongClickListener(new ArtistLongClickListener(this, item));// when list row is long clicked
		holder.actionLayout.setOnClickListener(new SongMenuClickListener(this, item));
		holder.contentLayout.setOnClickListener(new OpenArtistListener(this, item));

		holder.titleText.setText(item.getName());// name title

		return convertView;
	}
}
