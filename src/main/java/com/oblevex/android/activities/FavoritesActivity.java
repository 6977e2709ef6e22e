/*
 * Lists the favorites held by the application's cache manager, with an edit button that toggles a
 * delete icon on each row. With no favorites it shows a no-content message in place of the list. A
 * FavoriteItemsLoader subclass either opens an item, through the shared favorite model and
 * DetailedFavoriteItemActivity, or removes it from the cache and reloads the list. Favorites are
 * saved to storage when the activity is destroyed.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.oblevex.android.R;
import com.oblevex.android.cache.FavoriteCahceManager;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.FavoriteItemsLoader;
import com.oblevex.android.views.FavoriteItemView;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class FavoritesActivity extends OrientationActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.favorites_layout);
		TextViewUtil.getTextView(this, R.id.favorites_title).setTransformText(R.string.favorites);
		 final KvTextView _editIcon = TextViewUtil.getTextView(this, R.id.edit_button);
		_editIcon.setTransformText(R.string.edit);
		_editIcon.setGravity(Gravity.CENTER);

		FavoriteCahceManager _items = getMainApplication().getFavoriteCacheManager();
		final KvListView _listView = (KvListView) findViewById(R.id.favorites_listview); 
		if(Strings.isEmpty(_items))
			showMessage(_listView, R.string.noContent);
		else
			loadFavorites(_items, _listView, _editIcon);
	}

	@Override
	protected void onLandscape() {
		
	}

	@Override
	protected void onPortrait() {
		
	}

	private void showMessage(final KvListView aKvListView, final int aMessage) {
		KvTextView _message = aKvListView.setMessage(aMessage);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());

		getMessageHandler().sendMessage(aMessage);
	}
	
	private void loadFavorites(final FavoriteCahceManager aItems,
			final KvListView aListView, final KvTextView aEdit) {
		// The shared model is given the same collection that the loader displays.
		getShareDataModel().getFavoriteItemModel().setItems(aItems);

		new FavoriteItemsLoader(this, getAdapter(), 
				aListView, getMessageHandler()) {

			@Override
			protected void loadItem(final DetailedItem aItem) {
				if(aItem != null)
					loadDetailedItem(aItem);
			}

			@Override
			protected void deleteItem(final DetailedItem aItem) {
				if(aItems.contains(aItem)){
					aItems.removeItem(aItem);
					// The reload passes true where the first load passed false, and it runs only
					// when the item was actually present.
					loadItems(aItems, true);
				}
			}
		}.loadItems(aItems, false);

		aEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchDeleteIcons(aListView);
				// The label swaps between edit and done by comparing its current text with the
				// edit string.
				aEdit.setTransformText(aEdit.getText().equals(getString(R.string.edit))?
						R.string.done : R.string.edit);
				aEdit.setGravity(Gravity.CENTER);
			}
		});
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Saving here persists any deletions made while the screen was open.
		getMainApplication().getFavoriteCacheManager().saveFavorites();
	}

	@Override
	protected void onConnection() {
		
	}

	@Override
	protected void onNotConnected() {
		
	}

	@Override
	protected Class<?> getActivity() {
		return FavoritesActivity.class;
	}
	
	private void switchDeleteIcons(final KvListView aListView){
		for(int _i = 0; _i < aListView.getListChildCount(); _i++){
			FavoriteItemView _view = (FavoriteItemView) aListView.getListChildAt(_i);
			// Each row inverts its own visibility, so all rows switch together only if they
			// started in the same state.
			_view.setDeleteIconVisible(!_view.isDeleteIconVisible());
		}
	}
	
	private void loadDetailedItem(final DetailedItem aDetailedItem) {
		getShareDataModel().getFavoriteItemModel().setItem(aDetailedItem);

		loadActivity(DetailedFavoriteItemActivity.class);
	}	
}
