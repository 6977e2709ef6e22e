/*
 * Base class for the app's screens on top of ConnectionActivity: it supplies the shared options
 * menu and sends search-key presses to SearchableActivity. Menu titles are localized strings
 * passed through transformWord. The publications and videos entries are removed when their config
 * options are off. Choosing an entry opens the matching activity, and ids it does not handle go to
 * the superclass.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.oblevex.android.R;
import com.oblevex.ui.utils.Strings;

public abstract class KvActivity extends ConnectionActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, int aLayout) {
		super.onCreate(savedInstanceState, aLayout);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onSearchRequested() {
		super.onSearchRequested();
		loadActivity(SearchableActivity.class);
		// Returning true marks the search request as handled, after SearchableActivity is started.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu aMenu) {
		super.onCreateOptionsMenu(aMenu);

		getMenuInflater().inflate(R.layout.menu, aMenu);

		// Each id passed must exist in the inflated menu, because transformMenuItemTitle uses the
		// result of findItem without checking it.
		transformMenuItemTitle(aMenu, R.id.Favorites, R.string.favorites);
		transformMenuItemTitle(aMenu, R.id.search, R.string.search);
		transformMenuItemTitle(aMenu, R.id.settings, R.string.settings);
		transformMenuItemTitle(aMenu, R.id.information, R.string.information);
		
		if(R().config().isPublicationOptionEnabled())
			transformMenuItemTitle(aMenu, R.id.publications, R.string.pages);
		else
			removeMenuItem(aMenu, R.id.publications);
		
		if(R().config().isVideoOptionEnabled())
			transformMenuItemTitle(aMenu, R.id.Videos, R.string.videos);
		else
			removeMenuItem(aMenu, R.id.Videos);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem aMenuItem) {
		boolean _selected = false;

		if (aMenuItem.getItemId() == R.id.Favorites) {
			loadActivity(FavoritesActivity.class);
			_selected = true;
		}
		else if (aMenuItem.getItemId() == R.id.Videos) {
			// The YouTube gallery is chosen only when a YouTube video config is set; otherwise the
			// plain video gallery opens.
			loadActivity(Strings.isEmpty(R().config().getYouTubeVideoConfig()) ?
					VideoGalleryActivity.class : YouTubeVideoGalleryActivity.class);
			_selected = true;
		}
		else if (aMenuItem.getItemId() == R.id.search){
			loadActivity(SearchableActivity.class);
			_selected = true;
		}
		else if (aMenuItem.getItemId() == R.id.publications){
			loadActivity(PublicationActivity.class);
			_selected = true;
		}
		else if(aMenuItem.getItemId() == R.id.settings) {
			loadActivity(SettingActivity.class);
			_selected = true;
		}
		else if(aMenuItem.getItemId() == R.id.information) {
			loadActivity(InformationActivity.class);
			_selected = true;
		}
		else {
			_selected = super.onOptionsItemSelected(aMenuItem);
		}
		return _selected;
	}

	private void transformMenuItemTitle(Menu aMenu, int aId, int aResId) {
		MenuItem _menuItem = aMenu.findItem(aId);
		_menuItem.setTitle(transformWord(getString(aResId)));
	}
	
	private void removeMenuItem(Menu aMenu, int aId) {
		aMenu.removeItem(aId);
	}

}
