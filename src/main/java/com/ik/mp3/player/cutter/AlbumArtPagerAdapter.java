/*
 * Supplies one ImageView per song to a ViewPager, loading album art with Picasso from the
 * media-store album-art URI built from the PlayerDispPage.songIcons entry at that position. The
 * page count comes from PlayerDispPage.songNames, so both static lists must stay the same length;
 * LoadSongsTask fills them together. Each ImageView is both the page view and the page's key
 * object, which is why destroyItem removes it directly and isViewFromObject compares by identity.
 */
package com.ik.mp3.player.cutter;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class AlbumArtPagerAdapter extends PagerAdapter
{
	private PlayerDispPage page;
	
	private AlbumArtPagerAdapter(PlayerDispPage page)
	{
		this.page = page;
	}
	
	/**
	 * The byte argument is ignored; it only gives LoadSongsTask a package-visible way to reach the
	 * private constructor.
	 */
	AlbumArtPagerAdapter(PlayerDispPage page, byte unused)
	{
		this(page);
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object)
	{
		((ViewPager) container).removeView((ImageView) object);
	}
	
	@Override
	public final int getCount()
	{
		return PlayerDispPage.songNames.size();
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView;
		
		try
		{
			imageView = new ImageView(page);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			Uri albumArtUri = null;
			try
			{
				albumArtUri = ContentUris
						.withAppendedId(
								Uri.parse("content://media/external/audio/albumart"),
								Integer.parseInt(PlayerDispPage.songIcons
										.get(position)));
			}
			catch (final Exception e)
			{
			}
			
			try
			{
				// A null albumArtUri makes toString() throw, and the catch below then loads the
				// default album drawable into the same view instead.
				com.squareup.picasso.Picasso
						.with(page)
						.load(albumArtUri.toString())
						.error(R.drawable.ic_album_vector)
						.placeholder(R.drawable.ic_album_vector)
						.into(imageView);
			}
			catch (final Exception e2)
			{
				com.squareup.picasso.Picasso
						.with(page)
						.load(R.drawable.ic_album_vector)
						.error(R.drawable.ic_album_vector)
						.placeholder(R.drawable.ic_album_vector)
						.into(imageView);
			}
			
			((ViewPager) container).addView(imageView, 0);
			
		}
		catch (final StackOverflowError st)
		{
			imageView = null;
		}
		catch (final Exception ex)
		{
			imageView = null;
		}
		
		return imageView;
	}
	
	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view == ((ImageView) object);
	}
}
