/*
 * Builds a PagerAdapter over a list of items for a ViewPager. Each page is a new ThumbnailView,
 * added to the pager when created and removed when destroyed, with no view reuse and no saved
 * state. A page's image is fetched in two steps: first the detailed item, then its large image,
 * both with the caller's request type. Video items also get a play icon and a click handler that
 * loads the video. With thumbnails disabled, pages show the launch icon and nothing is requested.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.activities.VideoActivity;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.ThumbnailView;

/** Loads Photos into a given {@link ViewPager} */
public class PhotoItemsLoader
{
	private Context context;
	private Adapter adapter;
	private AbstractApplication application;
	private KvMessageHandler messageHandler;

	public PhotoItemsLoader(Context aContext, Adapter anAdapter, KvMessageHandler aMessageHandler)
	{
		context = aContext;
		adapter = anAdapter;
		application = (AbstractApplication) context.getApplicationContext();
		messageHandler = aMessageHandler;
	}

	public PagerAdapter loadPhotos(final Items aItems, final RequestType aRequestType)
	{
		return new PagerAdapter()
		{
			@Override
			public boolean isViewFromObject(View aView, Object aObject)
			{ return aView==aObject; }

			@Override
			public Object instantiateItem(View aView, int aPosition)
			{
				Item _item = aItems.get(aPosition);

				ThumbnailView _thumbnailView = new ThumbnailView(context);

				loadItemImage(_item, _thumbnailView, aRequestType);

				((ViewPager) aView).addView(_thumbnailView, 0);
				return _thumbnailView;
			}

			@Override
			public void destroyItem(View aView, int aPosition, Object aObject)
			{
				((ViewPager) aView).removeView((View) aObject);
			}

			@Override
			public void startUpdate(View aView)
			{}

			@Override
			public int getCount()
			{ return aItems.size(); }

			@Override
			public void finishUpdate(View aView)
			{}

			@Override
			public void restoreState(Parcelable aParcelable, ClassLoader aClassLoader)
			{}

			// Returning null means nothing is saved, and restoreState is a no-op.
			@Override
			public Parcelable saveState()
			{ return null; }
		};
	}

	/**
	 * Can also fill a single ThumbnailView outside the pager, since it only needs the item, the
	 * view and the request type.
	 */
	public void loadItemImage(final Item aItem, final ThumbnailView aThumbnailView, final RequestType aRequestType)
	{
		if (application.getCustomisation().config().isThumbnailsEnabled())
		{
			adapter.loadDetailedItem(aItem, new GotDetailedItem()
			{
				public void got(final DetailedItem aDetailedItem) throws ResponseException
				{
					// The image request starts only after the detailed item arrives; if the
					// detailed item is empty, the page stays without an image.
					adapter.getImageFactory().itemImage(aDetailedItem, ImageType.LARGE, new GotImage()
					{
						@Override
						public void got(Bitmap aBitmap)
						{
							aThumbnailView.setImage(aBitmap);

							// The play icon and the click handler are added only for video items;
							// other pages get no click listener.
							if (aDetailedItem.isVideoItem())
							{
								aThumbnailView.showVideoIcon(application.getCustomisation().drawable().videos_play_icon());
								aThumbnailView.setOnClickListener(getOnClickListener(adapter, aDetailedItem));
							}
						}
					}, aRequestType, messageHandler);
				}

				public void isEmpty()
				{ }
			}, aRequestType, messageHandler);
		}
		else
		{
			aThumbnailView.setImage(R.drawable.launch_icon);
		}
	}

	private View.OnClickListener getOnClickListener(final Adapter aAdapter, final DetailedItem aDetailedItem)
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View aView)
			{
				// A null detailed item makes the click do nothing; otherwise each click creates a
				// new VideoActivity and loads that item's video.
				if (aDetailedItem!=null)
				{
					VideoActivity _videoActivity = new VideoActivity(context, adapter, messageHandler);
					_videoActivity.loadVideo(aDetailedItem);
				}
			}
		};
	}
}
