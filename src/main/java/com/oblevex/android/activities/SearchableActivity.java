/*
 * Handles search intents: it titles the screen with the query and runs ItemsLoader.search into the
 * list when connected and the query is not empty. Picking an item stores it in the search-items
 * model and opens DetailedItemActivity; picking a concept opens ConceptItemsActivity. The
 * connection callbacks are empty, so searches start only from intents.
 */
package com.oblevex.android.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.ItemsLoader;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class SearchableActivity extends KvActivity {
	private KvTextView title;
	private KvListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.listview_layout);

		title = TextViewUtil.getTextView(this, R.id.title);
		title.setTransformText(R.string.search_results);
		listView = (KvListView) findViewById(R.id.listview);
		// Nothing is loading until a query arrives, so the loader starts hidden.
		listView.showLoader(false);

		handleIntent(getIntent());
		// The launching intent is handled first; onSearchRequested then opens the search box again
		// on every creation.
		onSearchRequested();
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving the screen drops the stored search item, after the default back handling has
		// run.
		getShareDataModel().getSearchItemsModel().clear();
	}

	@Override
	protected void onConnection() {

	}
	
	@Override
	protected void onNotConnected() {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Storing the new intent keeps getIntent in step with the query now shown. When the
		// activity is reused it gets new searches here instead of through onCreate.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected Class<?> getActivity() {
		return SearchableActivity.class;
	}

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			final String _query = intent.getStringExtra(SearchManager.QUERY);
			String _title = getString(R.string.search_resultsFor, _query);
			title.setText(_title);
			// The title changes even when the search is skipped because there is no connection or
			// the query is empty.
			title.setGravity(Gravity.CENTER_HORIZONTAL);
			if (isConnected() && !Strings.isEmpty(_query)) {
				doSearch(getAdapter(), _query);
			}
		}
	}
	
	private void doSearch(final Adapter anAdapter, String aQuery) {
		ItemsLoader _itemsLoader = new ItemsLoader(this,  anAdapter, listView, getMessageHandler()) {			
			public void loadItem(Item aItem) {
				loadDetailedItem(aItem);
			}
			
			@Override
			protected void loadConcepts(ItemConcept aItemConcept) {
				loadItemsConcept(aItemConcept);
			}
		};
		_itemsLoader.search(aQuery);
	}
	
	private void loadItemsConcept(ItemConcept aItemConcept){
		getShareDataModel().getItemConceptModel().setItem(aItemConcept);
		loadActivity(ConceptItemsActivity.class);
	}

	private void loadDetailedItem(Item aItem){
		// Both values go through the shared model and are set before DetailedItemActivity is
		// started.
		getShareDataModel().setSwitchItemModel(1);
		getShareDataModel().getSearchItemsModel().setItem(aItem);
		loadActivity(DetailedItemActivity.class);
	}
}
