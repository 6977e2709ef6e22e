/*
 * Shows favorite detailed items that are already in memory in a ViewPager, one page per item,
 * without fetching item details. Pages are created when the ViewPager asks for them. Each page is
 * filled at once, and a large image is requested only for items that are neither text nor video.
 * Each page's body text view is recorded in bodyViewHolder under the item id, with null when the
 * item has no bodies. onBodyLoaded fires after each body is set.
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
import com.oblevex.android.ShareDataModel;
import com.oblevex.android.views.DetailedItemView;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.ui.components.KvTextView;

import java.util.HashMap;

public abstract class DetailedFavoriteItemsLoader {

	private Context context;
	private Adapter adapter;
	/**
	 * Maps item id to body view; entries build up as pages are created and are not removed in
	 * destroyItem.
	 */
	private BodyViewHolder bodyViewHolder;
	private ViewPager viewPager;
	private KvMessageHandler messageHandler;

	public DetailedFavoriteItemsLoader(Context aContext, Adapter anAdapter,
									   KvMessageHandler aMessageHandler, ViewPager aViewPager) {

		this.context = aContext;
		this.adapter = anAdapter;
		this.messageHandler = aMessageHandler;
		this.viewPager = aViewPager;
		this.bodyViewHolder = new BodyViewHolder();
	}

	public void loadDetailedItems(final ShareDataModel.ItemModel<DetailedItem> aItems) {

		PagerAdapter _pagerAdapter = new PagerAdapter() {

			@Override
			public void startUpdate(View aView) {

			}

			@Override
			public boolean isViewFromObject(View aView, Object anObject) {

				// Each page object is the page view itself, so identity comparison is enough.
				return aView == anObject;
			}

			@Override
			public Object instantiateItem(View aView, int aPosition) {

				// The page content is filled synchronously before the view is added; only the
				// image may arrive later through the callback.
				DetailedItem _item = aItems.getItems().get(aPosition);
				DetailedItemView _detailedItemView = new DetailedItemView(
						context);
				_detailedItemView.showLoader(true);
				loadDetailedItem(_detailedItemView, _item);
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
		this.viewPager.setAdapter(_pagerAdapter);
		// indexOf compares with equals; if the current item is not in the list it returns -1,
		// which ViewPager clamps to the first page.
		this.viewPager.setCurrentItem(aItems.getItems().indexOf(aItems.getItem()));
	}

	public BodyViewHolder getBodyViews() {

		return bodyViewHolder;
	}

	private void loadDetailedItem(DetailedItemView aDetailedItemView,
								  DetailedItem aItem) {

		aDetailedItemView.setLanguage(aItem.getLanguage());
		aDetailedItemView.setTitle(aItem.getTitle());
		aDetailedItemView.setAuthor(aItem.getByLine(), aItem.isVideoItem());
		aDetailedItemView.setPublicationDate(aItem.getPublicationDate());
		if (aItem.isTextItem()) {

			// Text items get no image area at all, so no image request is made for them.
			aDetailedItemView.hideImage();
		} else {

			loadItemImage(adapter, aItem, aDetailedItemView);
		}
		// The id gets a null entry when there are no bodies, so getBodyViews shows the page was
		// built but has no body view.
		if (aItem.getBodies() != null) {

			KvTextView _kvTextView = aDetailedItemView
					.setBody(aItem.getBody());
			_kvTextView
					.setTypeface(((AbstractApplication) context
							.getApplicationContext()).getBodyFont());
			bodyViewHolder.addView(aItem.getId(), _kvTextView);
			onBodyLoaded();
		} else {

			bodyViewHolder.addView(aItem.getId(), null);
		}
		aDetailedItemView.showLoader(false);

	}

	private void loadItemImage(Adapter adapter, final DetailedItem aDetailedItem, final DetailedItemView aDetailedItemView) {

		// Video items get no image request, and a null image falls back to the launch icon.
		if (!aDetailedItem.isVideoItem()) {

			adapter.getImageFactory().favoriteImage(aDetailedItem,
					ImageType.LARGE, new GotImage() {

						@Override
						public void got(Bitmap aImage) {

							if (aImage != null) {

								aDetailedItemView.setImage(aImage);
							} else {

								aDetailedItemView.setImage(R.drawable.launch_icon);
							}
						}
					}, messageHandler);
		}
	}

	/**
	 * A later addView for the same id replaces the earlier view.
	 */
	public class BodyViewHolder extends HashMap<Long, KvTextView> {

		public void addView(long anItemId, KvTextView aKvTextView) {

			put(anItemId, aKvTextView);
		}
	}

	/**
	 * Called once for each page whose item has bodies, right after its body view is registered.
	 */
	protected abstract void onBodyLoaded();
}
