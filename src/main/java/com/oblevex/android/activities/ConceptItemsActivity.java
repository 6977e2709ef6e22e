/*
 * Lists the items belonging to a concept chosen on the previous screen. The concept arrives
 * through the shared data model's item-concept slot. loadConcepts reads it, starts an ItemsLoader
 * for it, and then empties the slot. Tapping an item stores it in the concept items model and
 * selects that model for DetailedItemActivity before opening it. Tapping a nested concept stores
 * that concept and opens another instance of this activity, which reads it the same way.
 */
package com.oblevex.android.activities;

import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.ItemsLoader;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class ConceptItemsActivity extends OrientationActivity {
	
	private KvListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.listview_layout);
		listView = (KvListView)findViewById(R.id.listview);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Empties the concept items model that DetailedItemActivity reads when the switch value is
		// 2, so leaving this list drops its selection.
		getShareDataModel().getConceptItemsModel().clear();
	}
	
	@Override
	protected void onConnection() {
    	listView.showListView(true);
    	loadConcepts();
	}
	
	@Override
	protected void onNotConnected() {
		listView.showListView(false);
		showMessage(R.string.noConcept);
	}

	@Override
	protected void onLandscape() {		
	}

	@Override
	protected void onPortrait() {		
	}

	@Override
	protected Class<?> getActivity() {
		return ConceptItemsActivity.class;
	}

	/**
	 * Shows the message inside the list's own message view in the app font and text direction, and
	 * also forwards the resource id to the message handler.
	 */
	private void showMessage(int aResId) {
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());
		getMessageHandler().sendMessage(aResId);
	}
	
	private void loadConcepts() {
		if (getShareDataModel().getItemConceptModel().hasItem()) {
			final ItemConcept _itemConcept = getShareDataModel().getItemConceptModel().getItem();
			KvTextView _textView = (KvTextView)findViewById(R.id.title);
			_textView.setText(_itemConcept.getTitle());
			ItemsLoader _itemsLoader = new ItemsLoader(this, getAdapter(), listView, getMessageHandler()) {
				@Override
				protected void loadItem(Item aItem) {
					// Taps that produce no item are ignored rather than opening an empty detail
					// screen.
					if (aItem != null) {
						loadDetailedItem(aItem);
					}
				}
				@Override
				protected void loadConcepts(ItemConcept aItemConcept) {
					loadItemsConcept(aItemConcept);
				}
			};
			_itemsLoader.loadItems(_itemConcept);
			// The slot is cleared once the load starts, so a later reconnect finds no concept and
			// leaves the current list in place instead of reloading it.
			getShareDataModel().getItemConceptModel().setItem(null);
		}
	}
	
    /**
     * Opens a fresh copy of this activity, whose loadConcepts picks up the concept stored here.
     */
    private void loadItemsConcept(ItemConcept aItemConcept) {
    	getShareDataModel().getItemConceptModel().setItem(aItemConcept);
    	loadActivity(ConceptItemsActivity.class);
    }
	
    private void loadDetailedItem(Item aItem) {
    	// 2 selects the concept items model in DetailedItemActivity
    	getShareDataModel().setSwitchItemModel(2);
    	getShareDataModel().getConceptItemsModel().setItem(aItem);
    	loadActivity(DetailedItemActivity.class);
    }
}
