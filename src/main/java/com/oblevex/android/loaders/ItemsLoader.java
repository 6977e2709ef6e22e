/*
 * Fetches items from the RPC adapter by channel, page, concept or search text and renders them
 * into the list view as recycled ItemView rows. Each public entry point shows the list loader and
 * requests items. On success it binds them and, except for loadVideoItems, stores them in the
 * matching model of the application's shared data model. On an empty result it binds an empty list
 * and shows a no-content message. A row's tag icon fetches the detailed item, and the concepts
 * dialog built from it hands the chosen concept to the subclass's loadConcepts(ItemConcept).
 * Thumbnails go through a per-loader LRU cache keyed by item id, with the request type passed down
 * to image requests.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.components.KvDialog;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.views.ItemView;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.ItemConcepts;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.SearchItem;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.presenter.rpc.GotItems;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.components.CustomDialog;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

import java.util.ArrayList;

/** Loads Items into a given {@link KvListView} */
public abstract class ItemsLoader
{
	private Context context;
	private Adapter adapter;
	private KvMessageHandler messageHandler;
	private AbstractApplication application;
	private KvListView listView;
	private ThumbnailCache thumbnailCache;

	public ItemsLoader(Context aContext, Adapter anAdapter, KvListView aListView, KvMessageHandler aMessageHandler)
	{
		context = aContext;
		adapter = anAdapter;
		messageHandler = aMessageHandler;
		// The cast requires the application context to be an AbstractApplication; any other type
		// throws ClassCastException here at construction.
		application = (AbstractApplication) context.getApplicationContext();
		listView = aListView;
		thumbnailCache = new ThumbnailCache(15);
	}

	/**
	 * Same flow as loadItems(RequestType, Channel), except the result is not stored in the shared
	 * data model.
	 */
	public void loadVideoItems(final RequestType aRequestType, Channel aChannel)
	{
		listView.showLoader(true);

		adapter.listItems(aChannel, new GotItems()
		{
			public void got(Items aItems)
			{
				loadItems(aItems, aRequestType);
			}

			public void isEmpty()
			{
				loadItems(new Items(), aRequestType);
				showMessage(R.string.noContent);
			}
		}, aRequestType, messageHandler);
	}

	public void loadItems(final RequestType aRequestType, Channel aChannel)
	{
		listView.showLoader(true);

		adapter.listItems(aChannel, new GotItems()
		{
			public void got(Items aItems)
			{
				loadItems(aItems, aRequestType);
				// Stores the same Items instance that was just bound to the list.
				application.getShareDataModel().getItemsModel().setItems(aItems);
			}

			public void isEmpty()
			{
				loadItems(new Items(), aRequestType);
				showMessage(R.string.noContent);
			}
		}, aRequestType, messageHandler);
	}

	/**
	 * Page results always bind with RequestType.REMOTE, so rows show the tag icon whenever tags
	 * are enabled.
	 */
	public void loadItems(Page aPage)
	{
		listView.showLoader(true);

		adapter.listItems(aPage, new GotItems()
		{
			public void got(Items aItems) throws ResponseException
			{
				loadItems(aItems, RequestType.REMOTE);
				application.getShareDataModel().getPageItemsModel().setItems(aItems);
			}

			public void isEmpty()
			{
				loadItems(new Items(), RequestType.REMOTE);
				showMessage(R.string.noContent);
			}
		}, messageHandler);
	}

	public void loadItems(ItemConcept aConcept)
	{
		listView.showLoader(true);

		adapter.listItems(aConcept, new GotItems()
		{
			public void got(Items aItems)
			{
				loadItems(aItems, RequestType.REMOTE);
				application.getShareDataModel().getConceptItemsModel().setItems(aItems);
			}

			public void isEmpty()
			{
				loadItems(new Items(), RequestType.REMOTE);
				showMessage(R.string.noContent);
			}
		}, messageHandler);
	}

	public void search(String aSearchString)
	{
		listView.showLoader(true);

		adapter.searchItems(new SearchItem(aSearchString), new GotItems()
    {
      public void got(Items aItems)
			{
				loadItems(aItems, RequestType.REMOTE);
				// Overwrites the list message with the hit count, e.g. 7 results format itemsFound
				// with 7; an empty search takes isEmpty instead and shows noContent.
				listView.setMessage(context.getString(R.string.itemsFound, aItems.size()));
				application.getShareDataModel().getSearchItemsModel().setItems(aItems);
			}

			public void isEmpty()
			{
				loadItems(new Items(), RequestType.REMOTE);
				showMessage(R.string.noContent);
			}
		}, messageHandler);
	}

	/**
	 * Subclass hook for a chosen concept; the private overload taking an Item is the one that
	 * fetches the concepts and builds the dialog.
	 */
	protected abstract void loadConcepts(ItemConcept aConcept);

	protected abstract void loadItem(Item aItem);

	private void loadConcepts(final Item aItem)
	{
		listView.showLoader(true);

		// Concepts come from the detailed item, fetched with RequestType.REMOTE on each tag tap.
		adapter.loadDetailedItem(aItem, new GotDetailedItem()
		{
			public void got(DetailedItem aDetailedItem)
			{
				listView.showLoader(false);

				// With no concepts only a message is sent and no dialog opens.
				if (Strings.isEmpty(aDetailedItem.getConcepts()))
					messageHandler.sendMessage(R.string.noConcept);
				else
					showConceptsDialog(aDetailedItem.getConcepts(), aDetailedItem.getLanguage());
			}

			public void isEmpty()
			{ }
		}, RequestType.REMOTE, messageHandler);
	}

	/**
	 * Shows the text both inline in the list, using the app font and RTL direction, and through
	 * the message handler with the same resource id.
	 */
	private void showMessage(int aResId)
	{
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(application.getFont());
		TextViewUtil.setTextDirection(context, _message, application.isRTL());
		messageHandler.sendMessage(aResId);
	}

	private void loadItems(final Items aItems, final RequestType aRequestType)
	{
		// getCount reads aItems directly, so an empty Items yields zero rows and getView is not
		// called for it.
		ArrayAdapter<Item> _itemsAdapter = new ArrayAdapter<Item>(context, 0, aItems)
		{
			@Override
			public int getCount()
			{
				return aItems.size();
			}

			@Override
			public View getView(int aPosition, View aConvertView, ViewGroup aParent)
			{
				ViewHolder _holder;

				if (aConvertView == null)
				{
					aConvertView = new ItemView(aParent.getContext());

					_holder = new ViewHolder();
					_holder.itemView = (ItemView) aConvertView;
					aConvertView.setTag(_holder);
				}
				else
				{
					_holder = (ViewHolder) aConvertView.getTag();
				}

				// A position past the end of aItems throws inside the try and the view is returned
				// without being rebound.
				if (!aItems.isEmpty())
				{
					try
					{
						final Item _item = aItems.get(aPosition);
						_holder.itemView.setLanguage(_item.getLanguage());
						_holder.itemView.setTitle(_item.getTitle());
						_holder.itemView.setDate(_item.getPublicationDate());

						if (application.getCustomisation().config().isTagsEnabled())
						{
							// The tag icon shows only for REMOTE results; any other request type
							// hides it, though the listener is still set.
							_holder.itemView.setTagIconVisible(RequestType.REMOTE.equals(aRequestType));
							_holder.itemView.setTagListener(new View.OnClickListener()
							{
								public void onClick(View aView)
								{ loadConcepts(_item); }
							});
						}
						else
						{
							_holder.itemView.setTagIconVisible(false);
						}

						_holder.itemView.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View aView)
							{ loadItem(_item); }
						});

						// Text items hide the thumbnail and skip the cache; every other item makes
						// the thumbnail visible before loading.
						if (_item.isTextItem())
						{
							_holder.itemView.setThumbnailVisibility(false);
						}
						else
						{
							_holder.itemView.setThumbnailVisibility(true);
							thumbnailCache.loadItemThumbnail(_item, _holder.itemView, aRequestType);
						}

					}
					catch (IndexOutOfBoundsException e)
					{ }
				}

				return aConvertView;
			}
		};

		listView.setAdapter(_itemsAdapter);
	}

	/**
	 * One dialog entry is added per concept in iteration order, so the clicked aIndex maps back
	 * through aItemConcepts.get(aIndex).
	 */
	private void showConceptsDialog(final ItemConcepts aItemConcepts, Language aLanguage)
	{
		ArrayList<CustomDialog.Item> _concepts = new ArrayList<CustomDialog.Item>();

		for (ItemConcept _itemConcept : aItemConcepts)
			_concepts.add(new CustomDialog.Item(_itemConcept.getTitle()));

		KvDialog _conceptsDialog = new KvDialog(context);
		_conceptsDialog.setCustomTitle(context.getString(R.string.tags));
		_conceptsDialog.setItems(new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface aDialogInterface, int aIndex)
			{
				// The dialog is cancelled before the subclass hook runs, so the hook starts with
				// the dialog already dismissed.
				aDialogInterface.cancel();
				loadConcepts(aItemConcepts.get(aIndex));
			}
		}, _concepts, application.getFont(), application.isRTL());

		_conceptsDialog.showDialog();
	}

	static class ViewHolder
	{
		ItemView itemView;
	}

	/**
	 * LruCache counts entries when sizeOf is not overridden, so the 15 passed in bounds the number
	 * of bitmaps, not their bytes.
	 */
	class ThumbnailCache extends LruCache<Long, Bitmap>
	{
		public ThumbnailCache(int aMaxSize)
		{ super(aMaxSize); }

		public void loadItemThumbnail(final Item aItem, final ItemView aItemView, RequestType aRequestType)
		{
			// The item is tagged before any request so the async callback below can detect a
			// recycled row by identity.
			aItemView.setTag(R.id.item_thumbnail, aItem);
			if (application.getCustomisation().config().isThumbnailsEnabled())
			{
				if (get(aItem.getId())!=null)
					aItemView.setThumbnail(get(aItem.getId()));
				else
					loadThumbnail(aItem, aItemView, aRequestType);
			}
			else
			{
				aItemView.setThumbnail(R.drawable.launch_icon);
			}

			// Video items get a fixed 128 by 128 thumbnail size and a video icon; other items only
			// have the icon hidden.
			if (aItem.isVideoItem())
			{
				aItemView.setThumbnailSize(128, 128);
				aItemView.showVideoIcon(true);
			}
			else
			{
				aItemView.showVideoIcon(false);
			}
		}

		private void loadThumbnail(final Item aItem, final ItemView aKvItemView, RequestType aRequestType)
		{
			adapter.getImageFactory().thumbnailImage(aItem, new GotImage()
			{
				public void got(Bitmap aBitmap)
				{
					// the row may show another item by now
					if (aKvItemView.getTag(R.id.item_thumbnail) != aItem)
						return;
					// A null bitmap shows the launch icon and is not cached, so the next bind
					// requests it again.
					if (aBitmap!=null)
					{
						aKvItemView.setThumbnail(aBitmap);
						put(aItem.getId(), aBitmap);
					}
					else
						aKvItemView.setThumbnail(R.drawable.launch_icon);
				}
		  	}, aRequestType, messageHandler);
		}
	}
}
