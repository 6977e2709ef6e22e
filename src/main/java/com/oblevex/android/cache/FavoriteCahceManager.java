/*
 * Keeps the user's favorite items as a list of id strings, persisted as one comma-joined
 * preference value, and mirrors them as detailed items in the inherited collection. On
 * construction the ids are read back and each one is loaded through the adapter, with the result
 * added when the callback delivers it. addItem and removeItem go through the adapter and change
 * both the collection and the id list only in their success callbacks. Neither writes the
 * preference; saveFavorites must be called for changes to last.
 */
package com.oblevex.android.cache;

import android.content.Context;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.Customisation;
import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.DetailedItems;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotDeleted;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.GotSaved;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.presenter.utils.Utils;
import com.oblevex.ui.utils.PreferenceTool;
import com.oblevex.ui.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;

public class FavoriteCahceManager extends DetailedItems {
	private Adapter adapter;
	private ArrayList<String> favoritesList;
	private PreferenceTool favorites;
	private KvMessageHandler messageHandler;
	private Customisation customisation;
	public FavoriteCahceManager(final Context aContext, 
			final Adapter anAdapter,
			final KvMessageHandler aMessageHandler){
		super();
		adapter = anAdapter;
		messageHandler = aMessageHandler;
		customisation = ((AbstractApplication) aContext.getApplicationContext()).getCustomisation();
		favorites = new PreferenceTool(aContext, PreferenceSharingConstants.FAVORITES);
		// The stored value is split on commas, so "12,,34" yields "12", "" and "34"; loadItems
		// skips the blank entries.
		favoritesList = new ArrayList<String>(Arrays.asList(favorites.getString(PreferenceSharingConstants.FAVORITE_ITEMS).split(",")));		
		loadItems();
	}
	private void loadItems(){		
		for(String _filename : favoritesList){
			if(!Strings.isEmpty(_filename)){
				Item _item = new Item();
				// Each non-blank entry must be a decimal long, or parseLong throws
				// NumberFormatException and stops the constructor.
				_item.setId(Long.parseLong(_filename));
				adapter.loadFavoriteItem(_item, new GotDetailedItem() {
					
					@Override
					public void isEmpty() {
						
					}
					
					@Override
					public void got(final DetailedItem aDetailedItem) throws ResponseException {
						add(aDetailedItem);
					}
				}, messageHandler);
			}
		}
		
	}
	public void addItem(final Item aItem, final DetailedItem aDetailedItem, final RequestType aRequestType){
		adapter.saveFavoriteItem(aItem, customisation.config().isThumbnailsEnabled(), new GotSaved() {
			
			@Override
			public void onSave() {
				add(aDetailedItem);
				// The id comes from the detailed item, not aItem; ArrayList.add keeps duplicates
				// if the same id is saved twice.
				favoritesList.add(String.valueOf(aDetailedItem.getId()));	
				// Nothing is added or reported when the save fails.
				messageHandler.sendMessage(R.string.addedToFavorites);
			}
			
			@Override
			public void onFail() {
				
			}
		}, aRequestType, messageHandler);		
	}
	
	public void removeItem(final DetailedItem aDetailedItem){
		adapter.deleteFavoriteItem(aDetailedItem, new GotDeleted() {
			
			@Override
			public void isDeleted(final boolean aIsDeleted) {
				if(aIsDeleted){
					remove(aDetailedItem);
					// ArrayList.remove(Object) drops only the first matching id string.
					favoritesList.remove(String.valueOf(aDetailedItem.getId()));	
				}
			}
		});
		
	}
	
	/**
	 * Membership is checked against the id list, not the loaded collection, so an id counts before
	 * its item has arrived.
	 */
	public boolean containsItem(final long aId){		
		return favoritesList.contains(String.valueOf(aId));
	}
	
	public void saveFavorites(){
		favorites.putString(PreferenceSharingConstants.FAVORITE_ITEMS, Utils.implode(favoritesList, ","));
	}
	
	/**
	 * Empties the id list, persists that empty state, then clears the inherited collection.
	 */
	public void clearAll(){
		favoritesList.clear();
		saveFavorites();
		clear();
	}
}
