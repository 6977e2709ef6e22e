/*
 * Pages through the detailed items of one list, chosen by the shared switch value. Items load
 * remotely when a connection is reported and from local storage when not. A banner, either an ad
 * view or a local web page, is rebuilt on connection and on each orientation change. After a body
 * loads, and on every page change, the toolbar is rebuilt for the current item with favorites,
 * sharing and comment actions. On destroy, favorites are saved and the ad view is released.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.oblevex.android.KvEmail;
import com.oblevex.android.R;
import com.oblevex.android.ShareDataModel;
import com.oblevex.android.components.KvDialog;
import com.oblevex.android.loaders.DetailedtemsLoader;
import com.oblevex.android.views.DetailedItemFooter;
import com.oblevex.android.views.DetailedItemToolbar;
import com.oblevex.android.views.SharedDialog;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.VideoResource;
import com.oblevex.presenter.rpc.GotVideoResource;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.KvWebView;
import com.oblevex.ui.utils.AndroidUtil;
import com.oblevex.ui.utils.Strings;

public class DetailedItemActivity extends OrientationActivity {
	
	/**
	 * Appended to the configured DFP id to form the ad unit id for this screen.
	 */
	private static final String DFP_DISPLAY_ID = "Article";
	
	private DetailedtemsLoader detailedtemsLoader;
	private ShareDataModel.ItemModel<Item> itemModel;
	private DetailedItemToolbar toolbar;
	private DetailedItemFooter footer;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.detailed_items_layout);
		itemModel = getItemModel(getShareDataModel());
		toolbar = (DetailedItemToolbar)findViewById(R.id.detailed_Item_toolbar);
		toolbar.enableCommenting(R().config().isCommentingEnabled());
		footer = (DetailedItemFooter)findViewById(R.id.detailed_Item_footer);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Favorites added while browsing live in the cache, which is written out here when the
		// screen goes away.
		getMainApplication().getFavoriteCacheManager().saveFavorites();
		if (adView != null) {
			adView.destroy();
		}
	}
	
	@Override
	protected void onConnection() {
		getBanner(isLandscape());
		if (itemModel.hasItem()) {
			// The request type is passed to the loader and later to the favorite cache when an
			// item is added.
			loadDetailedItems(RequestType.REMOTE);
		}
	}
	@Override
	protected void onNotConnected() {
		if (itemModel.hasItem()) {
			loadDetailedItems(RequestType.LOCAL);
		}
	}
	@Override
	protected Class<?> getActivity() {
		return DetailedItemActivity.class;
	}
	@Override
	protected void onLandscape() {
		getBanner(true);		
	}
	@Override
	protected void onPortrait() {
		getBanner(false);		
	}
	
	private void getBanner(boolean aIsLandscape) {
		LinearLayout _webviewHolder = (LinearLayout)findViewById(R.id.banner_webview);
		// Banners need both the config flag and a connection; an orientation change while offline
		// leaves the holder as it was.
		if (R().config().isBannerDisplayEnabled() && isConnected()) {
			// Clears the previous banner so rebuilding on rotation never stacks two of them.
			_webviewHolder.removeAllViews();
			if (!Strings.isEmpty(R().config().getDFPDisplayId()))  {
				// Any earlier ad view is destroyed before it is replaced, since only one is kept
				// in the field.
				if (adView != null) {
					adView.destroy();
				}
				adView = new AdView(this, AdSize.BANNER, R().config().getDFPDisplayId() + DFP_DISPLAY_ID);
				adView.loadAd(new AdRequest());
				_webviewHolder.addView(adView);
			}
			else {
				KvWebView _webView = new KvWebView(this);
				// With no DFP id, a local HTML banner is shown, and its raw resource is chosen by
				// orientation.
				_webView.loadData(aIsLandscape ? R().raw().banner_landscape() : R().raw().banner_portrait());
				_webviewHolder.addView(_webView);
			}
		}
	}
	
	private void loadDetailedItems(final RequestType aRequestType) {
		ViewPager _pager = (ViewPager)findViewById(R.id.detailed_item_pager);
		// Concept links inside an item open the concept list, and a finished body load builds the
		// toolbar with the same request type.
		detailedtemsLoader = new DetailedtemsLoader(this, getAdapter(), getMessageHandler(), _pager) {
			@Override
			protected void loadItems(ItemConcept aItemConcept) {
				loadItemsConcept(aItemConcept);
			}
			@Override
			protected void onBodyLoaded() {
				addToolbar(aRequestType);
			}
		};
		detailedtemsLoader.loadDetailedItems(itemModel, aRequestType);
		_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int aState) {}
			@Override public void onPageScrolled(int aPosition, float aPositionOffset, int aPositionOffsetPixels) {}
			@Override
			public void onPageSelected(int aPosition) {
				itemModel.setItem(itemModel.getItemAtIndex(aPosition));
				addToolbar(aRequestType);
			}
		});
	}
	
	// 0: main items, 1: search items, 2: concept items, 3: page items
	static ShareDataModel.ItemModel<Item> getItemModel(ShareDataModel aShareDataModel) {
		// Any value outside 0 to 3 falls back to the main items; for example, 7 selects
		// getItemsModel.
		ShareDataModel.ItemModel<Item> itemsModel;
		switch(aShareDataModel.getSwitchItemModel()) {
		    case 0:
		    	itemsModel = aShareDataModel.getItemsModel();
		        break;
		    case 1:
		    	itemsModel = aShareDataModel.getSearchItemsModel();
		        break;
		    case 2:
		    	itemsModel = aShareDataModel.getConceptItemsModel();
		        break;
		    case 3:
		    	itemsModel = aShareDataModel.getPageItemsModel();
		        break;
		    default:
		    	itemsModel = aShareDataModel.getItemsModel();
		        break;
		}
		return itemsModel;
	}
	
	private void addToolbar(final RequestType aRequestType) {
		// Clicks are re-enabled on each rebuild; an add disables them so a double tap cannot add
		// the same item twice.
		toolbar.setFavoritesClickable(true);
		final Item _item = itemModel.getItem();
		// The detailed item is looked up by id among those the loader has finished; until it is
		// there, the toolbar is left untouched.
		final DetailedItem _detailedItem = (_item != null) ? detailedtemsLoader.getLoadedDetailedIterface().getLoadedDetailedItem(_item.getId()) : null;
		if ((_item != null) && (_detailedItem != null)) {
			switchFavoritesImage(getMainApplication().getFavoriteCacheManager().containsItem(_item.getId()));
			KvTextView _bodyView = detailedtemsLoader.getLoadedDetailedIterface().getBodyView(_item.getId());
			if (_bodyView!=null) {
				toolbar.setTextView(_bodyView);
			}
			toolbar.setFavoritesListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					// Video items cannot be saved as favorites, so a dialog explains this instead.
					if (_item.isVideoItem()) {
						KvDialog _dialog = new KvDialog(DetailedItemActivity.this);
						_dialog.setCustomTitle(getString(R.string.invalidFavoritesItem));
						_dialog.showDialog();
					}
					else if (!getMainApplication().getFavoriteCacheManager().containsItem(_item.getId()) && toolbar.isFavoritesClickable()) {
						toolbar.setFavoritesClickable(false);
						switchFavoritesImage(true);
						getMainApplication().getFavoriteCacheManager().addItem(_item, _detailedItem, aRequestType);
					}
				}
			});
			toolbar.setSharingListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final SharedDialog _sharedDialog = new SharedDialog(DetailedItemActivity.this, getString(R.string.sharing));
					if (_item.isVideoItem()) {
						// The video URL is fetched asynchronously, and the share dialog opens only
						// when a video came back.
						getAdapter().loadVideo(_detailedItem, new GotVideoResource(){
						   @Override
						   public void got(VideoResource aVideoResource){
							   if ((aVideoResource != null)&&(aVideoResource.hadVideo())) {
								   KvEmail _formattedEmail = R().config().getEmail(new KvEmail(_item.getTitle(), _detailedItem.getByLine(), _item.getDescription(), aVideoResource.getVideoUrl()));
								   _sharedDialog.showSharedDialog(_formattedEmail.getSubject(), _formattedEmail.getMessage(), _formattedEmail.getSharingLink());
							   }
						   }
						 });
					}
					else {
						// Text items share the mobile URL followed by the item id.
						KvEmail _formattedEmail = R().config().getEmail(new KvEmail(_detailedItem.getTitle(), _detailedItem.getByLine(), _detailedItem.getBody(), R().config().getMobileUrl() + _detailedItem.getId()));
						_sharedDialog.showSharedDialog(_formattedEmail.getSubject(), _formattedEmail.getMessage(), _formattedEmail.getSharingLink());
					}
				}
			});	
			toolbar.setCommentListener(new View.OnClickListener() {
				@Override
				public void onClick(View aView) {
					// With Disqus enabled, CommentActivity opens and reads this same item through
					// getItemModel; otherwise the comment goes by email.
					if (R().config().isDisqusEnabled()) {
						loadActivity(CommentActivity.class);
					}
					else {
						AndroidUtil.sendEmail(DetailedItemActivity.this, R().config().getEmailAddress(), _item.getTitle(), getString(R.string.emailMessage) + _item.getTitle(), getString(R.string.sendEmail));
					}
				}
			});
			
			// For example, the fifth of twenty items shows "5/20".
			footer.setItemNumber(itemModel.getItemNumber() +"/"+itemModel.getSize());
		}
	}
	
	private void switchFavoritesImage(boolean anAdded) {
		toolbar.setFavoritesImage((anAdded)?
				R().drawable().favorite_icon_highlighted() 
				:
				R().drawable().favorite_icon());
	}
	
    /**
     * Stores the concept where ConceptItemsActivity reads it, then opens that list.
     */
    private void loadItemsConcept(ItemConcept aItemConcept) {
    	getShareDataModel().getItemConceptModel().setItem(aItemConcept);
    	loadActivity(ConceptItemsActivity.class);
    }
}
