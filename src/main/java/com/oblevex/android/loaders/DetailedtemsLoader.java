/*
 * Fetches full details for each item when its ViewPager page is created, then fills the page with
 * text, related PDF links, concept links and photos. Detailed items and body views are kept in
 * DetailedItemInterface by detailed-item id, for callers reading pages that have loaded. Related
 * PDFs download on click. pdfManager tracks ids in progress, so a repeat click only shows a
 * message, and a finished file opens in PdfViewer. Concept clicks and body-loaded events are
 * passed to the subclass.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.ShareDataModel;
import com.oblevex.android.cache.PdfManager;
import com.oblevex.android.views.ConceptView;
import com.oblevex.android.views.DetailedItemView;
import com.oblevex.android.views.RelatedPdfView;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.ItemConcepts;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.GotPdf;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.PdfViewer;

import java.io.File;
import java.util.HashMap;

public abstract class DetailedtemsLoader {

	private Context context;
	private Adapter adapter;
	private AbstractApplication application;
	/**
	 * Built once per loader; both maps keep entries for its lifetime.
	 */
	private DetailedItemInterface detailedItemInterface;
	/**
	 * Holds ids of PDFs in progress: an id is added when the related item's details arrive and
	 * removed on failure or after the file opens.
	 */
	private PdfManager pdfManager;
	private KvMessageHandler messageHandler;
	private ViewPager viewPager;

	public DetailedtemsLoader(Context aContext, Adapter anAdapter, KvMessageHandler aMessageHandler, ViewPager aViewPager) {

		this.context = aContext;
		this.adapter = anAdapter;
		this.application = (AbstractApplication) this.context.getApplicationContext();
		this.messageHandler = aMessageHandler;
		this.viewPager = aViewPager;

		this.detailedItemInterface = new DetailedItemInterface();
		this.pdfManager = new PdfManager();
	}

	public void loadDetailedItems(final ShareDataModel.ItemModel<Item> aItems, final RequestType aRequestType) {

		PagerAdapter _pagerAdapter = new PagerAdapter() {

			@Override
			public void startUpdate(View aView) {

			}

			@Override
			public boolean isViewFromObject(View aView, Object anObject) {

				return aView == anObject;
			}

			@Override
			public Object instantiateItem(View aView, int aPosition) {

				Item _item = aItems.getItems().get(aPosition);
				DetailedItemView _detailedItemView = new DetailedItemView(context);
				_detailedItemView.showLoader(true);
				// The page is added immediately with its loader showing; the content is filled
				// whenever the details callback fires.
				loadDetailedItem(_detailedItemView, _item, aRequestType);
				((ViewPager) aView).addView(_detailedItemView, 0);
				return _detailedItemView;
			}

			@Override
			public void destroyItem(View aView, int aPosition, Object anObject) {

				((ViewPager) aView).removeView((View) anObject);
			}

			@Override
			public int getCount() {

				return aItems.getItems().size();
			}

			@Override
			public void restoreState(Parcelable aParcelable,
					ClassLoader aClassLoader) {

			}

			@Override
			public Parcelable saveState() {

				return null;
			}

			@Override
			public void finishUpdate(View aView) {

			}
		};
		viewPager.setAdapter(_pagerAdapter);
		// If the current item is missing from the list, indexOf gives -1 and ViewPager clamps it
		// to the first page.
		viewPager.setCurrentItem(aItems.getItems().indexOf(aItems.getItem()));
	}

	public DetailedItemInterface getLoadedDetailedIterface() {

		return detailedItemInterface;
	}

	private void loadDetailedItem(final DetailedItemView aDetailedItemView, final Item aItem, final RequestType aRequestType) {

		this.adapter.loadDetailedItem(aItem, new GotDetailedItem() {

			@Override
			public void got(DetailedItem aDetailedItem) {

				// This fills the page and hides the loader before photos start loading.
				viewDetailedItem(aDetailedItemView, aDetailedItem, aRequestType);
				if (aDetailedItem.isTextItem()) {

					aDetailedItemView.hideImage();
				} else {
					// The photo list is the page's own item followed by its referenced items; for
					// example two references give three entries and a photo pager, and none gives
					// one image in the thumbnail.
					Items _items = new Items();
					_items.add(aItem);
					_items.addAll(aDetailedItem.getReferencedItems());

					loadPhotos(aDetailedItemView, _items, aRequestType);
				}
			}

			@Override
			public void isEmpty() {

				// When no details come back, the page only stops its loader and stays without
				// content.
				aDetailedItemView.showLoader(false);
			}
		}, aRequestType, this.messageHandler);
	}

	private void viewDetailedItem(DetailedItemView aDetailedItemView, DetailedItem aDetailedItem, RequestType aRequestType) {

		// The detailed item is stored before the view is filled, so getLoadedDetailedItem works as
		// soon as this callback has run.
		detailedItemInterface.addDetailedItem(aDetailedItem.getId(), aDetailedItem);
		aDetailedItemView.setLanguage(aDetailedItem.getLanguage());
		aDetailedItemView.setTitle(aDetailedItem.getTitle());
		aDetailedItemView.setAuthor(aDetailedItem.getByLine(), aDetailedItem.isVideoItem());
		aDetailedItemView.setPublicationDate(aDetailedItem.getPublicationDate());

		if (aDetailedItem.getBodies() != null) {

			KvTextView _kvTextView = aDetailedItemView
					.setBody(aDetailedItem.getBody());
			_kvTextView.setTypeface(application.getBodyFont());
			detailedItemInterface.addView(aDetailedItem.getId(), _kvTextView);
			onBodyLoaded();
		} else {

			// A null view is recorded, so getBodyView returns null both for items without bodies
			// and for items not yet loaded.
			detailedItemInterface.addView(aDetailedItem.getId(), null);
		}
		loadRelatedItems(aDetailedItemView, aDetailedItem.getReferencedItems(), aDetailedItem.getLanguage(), aRequestType);
		loadConcepts(aDetailedItemView, aDetailedItem.getConcepts(), aDetailedItem.getLanguage());
		aDetailedItemView.showLoader(false);
	}

	private void loadRelatedItems(final DetailedItemView aDetailedItemView, Items aItems, Language aLanguage, final RequestType aRequestType) {

		for (final Item _item : aItems) {

			// A PDF row is added only for referenced items whose MIME primary type equals that of
			// BINARY; these items still appear in the photo list.
			if (MimeType.BINARY.getPrimaryType().equals(_item.getMimeType().getPrimaryType())) {
				final RelatedPdfView _relatedView = aDetailedItemView.addRelatedPdf(_item.getTitle());
				_relatedView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View aView) {

						// A click while the id is marked as downloading only posts the downloading
						// message and starts no second request.
						if (pdfManager.isDownloading(_item.getId())) {

							messageHandler.sendMessage(R.string.downloadingPdf);
						} else {

							_relatedView.setProgressBarVisibility(true);
							loadRelatedItem(_relatedView, _item, aRequestType);
						}
					}
				});
			}
		}
	}

	private void loadRelatedItem(final RelatedPdfView aRelatedPdfView, final Item aItem, final RequestType aRequestType) {

		this.adapter.loadDetailedItem(aItem, new GotDetailedItem() {

			@Override
			public void got(final DetailedItem aDetailedItem) throws ResponseException {

				// The id is marked before the download starts; if no details come back, nothing is
				// marked and only the progress bar is hidden.
				pdfManager.add(aDetailedItem.getId());
				loadPdf(aRelatedPdfView, aDetailedItem, aRequestType);
			}

			@Override
			public void isEmpty() {

				aRelatedPdfView.setProgressBarVisibility(false);
			}
		}, aRequestType, this.messageHandler);
	}

	private void loadPdf(final RelatedPdfView aRelatedPdfView, final DetailedItem aDetailedItem, final RequestType aRequestType) {

		this.adapter.loadRelatedPdf(aDetailedItem, new GotPdf() {

			@Override
			public void onFail() {

				pdfManager.remove(aDetailedItem.getId());
				aRelatedPdfView.setProgressBarVisibility(false);
			}

			@Override
			public void got(final File aFile) {

				PdfViewer.view(aFile, context);
				// The mark is cleared only after the viewer is started, so repeat clicks during
				// opening still show the message.
				pdfManager.remove(aDetailedItem.getId());
				aRelatedPdfView.setProgressBarVisibility(false);
			}

			@Override
			public void progress(final double aPercent) {

				// The progress is scaled by 100 and truncated, so 0.425 shows as 42.
				aRelatedPdfView.setProgressValue((int) (100 * aPercent));
			}
		}, aRequestType, this.messageHandler);
	}

	private void loadConcepts(final DetailedItemView aDetailedItemView, ItemConcepts aItemConcepts, final Language aLanguage) {

		// Each concept gets a clickable view, and a click passes that concept to the subclass's
		// loadItems.
		for (final ItemConcept _itemConcept : aItemConcepts) {

			ConceptView _conceptView = aDetailedItemView.addConcept(_itemConcept.getTitle());
			_conceptView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View aView) {

					loadItems(_itemConcept);
				}
			});
		}
	}

	public void loadPhotos(final DetailedItemView aDetailedItemView, Items aItems, final RequestType aRequestType) {

		PhotoItemsLoader _loader = new PhotoItemsLoader(context, adapter, messageHandler);
		// A single item goes to the thumbnail and the pager is hidden; any other count uses a
		// pager adapter from a new PhotoItemsLoader.
		if (aItems.size() == 1) {

			_loader.loadItemImage(aItems.get(0), aDetailedItemView.getThumbnailView(), aRequestType);
			aDetailedItemView.hidePager();
		} else {

			PagerAdapter _pagerAdapter = _loader.loadPhotos(aItems, aRequestType);
			aDetailedItemView.setAdapter(_pagerAdapter);
		}
	}

	/**
	 * Keyed by detailed-item id; a later add for the same id replaces the earlier entry.
	 */
	public class DetailedItemInterface {

		private HashMap<Long, KvTextView> views;
		private HashMap<Long, DetailedItem> loadedDetailedItem;

		public DetailedItemInterface() {

			views = new HashMap<Long, KvTextView>();
			loadedDetailedItem = new HashMap<Long, DetailedItem>();
		}

		public KvTextView getBodyView(long anItemId) {

			return views.get(anItemId);
		}

		public DetailedItem getLoadedDetailedItem(long anItemId) {

			return loadedDetailedItem.get(anItemId);
		}

		public void addView(long anItemId, KvTextView aKvTextView) {

			views.put(anItemId, aKvTextView);
		}

		public void addDetailedItem(long anItemId, DetailedItem aDetailedItem) {

			loadedDetailedItem.put(anItemId, aDetailedItem);
		}
	}

	/**
	 * Called when a concept link on a page is clicked.
	 */
	protected abstract void loadItems(ItemConcept aItemConcept);

	/**
	 * Called once for each page whose detailed item has bodies, after its body view is registered.
	 */
	protected abstract void onBodyLoaded();
}
