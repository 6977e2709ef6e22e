/*
 * Binds a list of detailed favorite items to the list view through an adapter whose rows are
 * recycled FavoriteItemView instances, each wired to the subclass hooks deleteItem and loadItem.
 * Row thumbnails go through an inner LRU cache keyed by item id. On a miss, the image factory is
 * asked for a small favorite image asynchronously. Each row is tagged with the item it currently
 * shows so that a late image callback can tell whether the row has been recycled meanwhile.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.views.FavoriteItemView;
import com.oblevex.android.views.ItemView;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.DetailedItems;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.ui.components.ActionAdapter;
import com.oblevex.ui.components.KvListView;

/** Loads Favorite Items into a given {@link KvListView} */
public abstract class FavoriteItemsLoader
{
	private Context context;
	private Adapter adapter;
	private KvMessageHandler messageHandler;
	private KvListView listView;
	private ThumbnailCache thumbnailCache;

	public FavoriteItemsLoader(Context aContext, Adapter anAdapter, KvListView aListView, KvMessageHandler aMessageHandler)
	{
		context = aContext;
		adapter = anAdapter;
		messageHandler = aMessageHandler;
		listView = aListView;
		// LruCache counts entries when sizeOf is not overridden, so at most 15 bitmaps are kept
		// and the least recently used one is evicted first.
		thumbnailCache = new ThumbnailCache(15);
	}

	public void loadItems(final DetailedItems aItems, final boolean showDeleteIcon)
	{
		// getCount reads the same aItems captured here, so the row count follows that collection's
		// size whenever the list asks.
		ListAdapter _adapter = new ActionAdapter<DetailedItem>(context, 0, aItems)
		{
			@Override
			public int getCount()
			{
				return aItems.size();
			}

			@Override
			public View getView(final int aPosition, View aConvertView, ViewGroup aParent)
			{
				final DetailedItem _item = aItems.get(aPosition);

				ViewHolder _holder;

				// Only a new row creates a view and a holder; a recycled row reuses the holder
				// stored in its tag, so every setter below must run on each call or stale state
				// from the previous item would show.
				if (aConvertView == null)
				{
					aConvertView = new FavoriteItemView(aParent.getContext());

					_holder = new ViewHolder();
					_holder.itemView = (FavoriteItemView) aConvertView;
					aConvertView.setTag(_holder);
				}
				else
				{
					_holder = (ViewHolder) aConvertView.getTag();
				}

				_holder.itemView.getItemView().setLanguage(_item.getLanguage());
				_holder.itemView.getItemView().setTitle(_item.getTitle());
				_holder.itemView.getItemView().setDate(_item.getPublicationDate());
				// Resets the delete icon to the caller's choice so that a long-press toggle on a
				// recycled row does not carry over to the next item.
				_holder.itemView.setDeleteIconVisible(showDeleteIcon);
				// Listeners are replaced on every bind so they capture the current _item rather
				// than the item the recycled view showed before.
				_holder.itemView.setDeleteListener(new View.OnClickListener()
				{
					public void onClick(View aView)
					{
						deleteItem(_item);
					}
				});
				// Returning true consumes the long press, so the plain click listener below does
				// not also fire.
				_holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View aView)
					{
						((FavoriteItemView) aView).setDeleteIconVisible(!((FavoriteItemView) aView).isDeleteIconVisible());
						return true;
					}
				});
				_holder.itemView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View aView)
					{
						// Unlike delete, this looks the item up by position at click time rather
						// than using _item captured at bind time.
						loadItem(aItems.get(aPosition));
					}
				});

				thumbnailCache.loadItemThumbnail(_item, _holder.itemView.getItemView());

				return aConvertView;
			}
		};

		listView.setAdapter(_adapter);
	}

	protected abstract void deleteItem(DetailedItem aItem);

	protected abstract void loadItem(DetailedItem aItem);
  
	/**
	 * Caches the cast row view in the view's tag so recycled rows skip the lookup and the cast.
	 */
	static class ViewHolder
	{
		FavoriteItemView itemView;
	}

	class ThumbnailCache extends LruCache<Long, Bitmap>
	{
		public ThumbnailCache(int aMaxSize)
		{ super(aMaxSize); }

		public void loadItemThumbnail(final DetailedItem aItem, final ItemView aItemView)
		{
			// Tags the view with the item before any request so the async callback can compare
			// identities later.
			aItemView.setTag(R.id.item_thumbnail, aItem);
			aItemView.setThumbnailVisibility(true);
			if (((AbstractApplication) context.getApplicationContext()).getCustomisation().config().isThumbnailsEnabled())
			{
				// Cache hit, for example id 42 already stored, sets the bitmap directly and sends
				// no request.
				if (get(aItem.getId())!=null)
					aItemView.setThumbnail(get(aItem.getId()));
				else
					loadThumbnail(aItem, aItemView);
			}
			else
			{
				aItemView.setThumbnail(R.drawable.launch_icon);
			}
		}

		private void loadThumbnail(final DetailedItem aItem, final ItemView aItemView)
		{
			// Text items hide the thumbnail and cache nothing, so every bind of a text item comes
			// back here.
			if (aItem.isTextItem())
				aItemView.setThumbnailVisibility(false);
			else
				adapter.getImageFactory().favoriteImage(aItem, ImageType.SMALL, new GotImage()
				{
					public void got(Bitmap aBitmap)
					{
						// the row may show another item by now
						if (aItemView.getTag(R.id.item_thumbnail) != aItem)
							return;
						// A null bitmap shows the launch icon and is not cached, so the next bind
						// of this item requests it again.
						if (aBitmap!=null)
						{
							aItemView.setThumbnail(aBitmap);
							put(aItem.getId(), aBitmap);
						}
						else
							aItemView.setThumbnail(R.drawable.launch_icon);
					}
		  		}, messageHandler);
		}
	}
}
