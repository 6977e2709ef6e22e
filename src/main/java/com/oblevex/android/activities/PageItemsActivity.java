/*
 * Lists the items of the page left in the shared page model, under a title built from the page
 * number. With a connection it shows the list and loads the items through an ItemsLoader subclass;
 * without one, it hides the list and shows a no-content message. Tapping an item or a concept
 * stores it in a shared model and opens DetailedItemActivity or ConceptItemsActivity. Pressing
 * back clears the page-items model.
 */
package com.oblevex.android.activities;

import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.ItemsLoader;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.Page;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class PageItemsActivity extends OrientationActivity {

	private KvListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.listview_layout);
		listView = (KvListView) findViewById(R.id.listview);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		getShareDataModel().getPageItemsModel().clear();
	}

	@Override
	protected void onConnection() {
		listView.showListView(true);
		loadItems();
	}

	@Override
	protected void onNotConnected() {
		listView.showListView(false);
		showMessage(R.string.noContent);
	}

	@Override
	protected void onLandscape() {
		
	}

	@Override
	protected void onPortrait() {
		
	}

	@Override
	protected Class<?> getActivity() {
		return PageItemsActivity.class;
	}

	private void showMessage(int aResId) {
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());

		getMessageHandler().sendMessage(aResId);
	}

	private void loadItems() {
		// With no page in the model nothing loads, and the list stays empty without a message.
		if(getShareDataModel().getPageModel().hasItem()){
			Page _page = getShareDataModel().getPageModel().getItem();
			TextViewUtil.getTextView(this, R.id.title).setText(
					getString(R.string.page)+" "+_page.getPageNumber());

			ItemsLoader _itemsLoader = new ItemsLoader(this, getAdapter(), 
					listView, getMessageHandler()) {

				@Override
				protected void loadItem(final Item aItem) {	
					// A null item is ignored, so no detail screen opens for it.
					if(aItem != null)
						loadDetailedItem(aItem);
				}

				@Override
				protected void loadConcepts(ItemConcept aItemConcept) {
					loadItemsConcept(aItemConcept);
				}
			};

			_itemsLoader.loadItems(_page);

			// The page is cleared after the load starts, so a later onConnection does not request
			// it again.
			getShareDataModel().getPageModel().setItem(null);
		}
	}

	private void loadItemsConcept(final ItemConcept aItemConcept) {
		getShareDataModel().getItemConceptModel().setItem(aItemConcept);
		loadActivity(ConceptItemsActivity.class);
	}

	private void loadDetailedItem(final Item aItem) {
		getShareDataModel().setSwitchItemModel(3);
		// The item is stored before DetailedItemActivity starts, so that screen can read it from
		// the shared model.
		getShareDataModel().getPageItemsModel().setItem(aItem);
		loadActivity(DetailedItemActivity.class);
	}

}
