/*
 * Pages through saved favorite items without using the network: both connection hooks are empty
 * and loading starts in onCreate from the favorite item model. The pager drives the current item.
 * Each page selection writes that item back into the model and rebuilds the toolbar for it.
 * Sharing builds an email through the config, and video items first fetch their video URL
 * asynchronously. The comment button always opens an email, and the footer shows the position as
 * number/size.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.oblevex.android.KvEmail;
import com.oblevex.android.R;
import com.oblevex.android.ShareDataModel;
import com.oblevex.android.loaders.DetailedFavoriteItemsLoader;
import com.oblevex.android.views.DetailedItemFooter;
import com.oblevex.android.views.DetailedItemToolbar;
import com.oblevex.android.views.SharedDialog;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.VideoResource;
import com.oblevex.presenter.rpc.GotVideoResource;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.utils.AndroidUtil;

public class DetailedFavoriteItemActivity extends OrientationActivity {
	
	private ShareDataModel.ItemModel<DetailedItem> itemModel;
	private DetailedItem detailedItem;
	private DetailedFavoriteItemsLoader detailedtemsLoader;
	private DetailedItemToolbar toolbar;
	private DetailedItemFooter footer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.detailed_items_layout);
		itemModel = getShareDataModel().getFavoriteItemModel();
		// When the favorite model is empty, no pager, toolbar or footer is set up, and the screen
		// stays blank.
		if (itemModel.hasItem()) {
			detailedItem = itemModel.getItem();
			toolbar = (DetailedItemToolbar)findViewById(R.id.detailed_Item_toolbar);
			toolbar.enableCommenting(R().config().isCommentingEnabled());
			footer = (DetailedItemFooter)findViewById(R.id.detailed_Item_footer);
			viewDetailedItem(detailedItem);
		}
	}
	
	@Override
	protected void onConnection() {		
	}
	
	@Override
	protected void onNotConnected() {		
	}
	
	@Override
	protected void onLandscape() {		
	}

	@Override
	protected void onPortrait() {	
	}
	
	@Override
	protected Class<?> getActivity() {
		return DetailedFavoriteItemActivity.class;
	}
	
	private void viewDetailedItem(final DetailedItem aDetailedItem) {
		ViewPager _pager = (ViewPager)findViewById(R.id.detailed_item_pager);
		// onBodyLoaded builds the toolbar for the item that was current at start-up; later pages
		// get theirs from the page listener.
		detailedtemsLoader = new DetailedFavoriteItemsLoader(this, getAdapter(), getMessageHandler(), _pager) {
			@Override
			protected void onBodyLoaded() {
				addToolbar(aDetailedItem);
			}
		};
		detailedtemsLoader.loadDetailedItems(itemModel);
		_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int aState) {}
			@Override public void onPageScrolled(int aPosition, float aPositionOffset, int aPositionOffsetPixels) {}
			@Override
			public void onPageSelected(int aPosition) {
				// Keeps the model's current item in step with the visible page before the toolbar
				// and footer are rebuilt for it.
				itemModel.setItem(itemModel.getItemAtIndex(aPosition));
				addToolbar(itemModel.getItemAtIndex(aPosition));
			}
		});
	}
	
	private void addToolbar(final DetailedItem aItem) {
		// Body views are keyed by item id; if this item's body is not loaded yet, the toolbar
		// keeps its previous text view.
		KvTextView _bodyView = detailedtemsLoader.getBodyViews().get(aItem.getId());
		if (_bodyView!=null) {
			toolbar.setTextView(_bodyView);
		}
		// The icon is highlighted only when the item's id is already in the favorite cache.
		toolbar.setFavoritesImage((getMainApplication().getFavoriteCacheManager().containsItem(aItem.getId()))? R().drawable().favorite_icon_highlighted() : R().drawable().favorite_icon());
		toolbar.setSharingListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                final SharedDialog _sharedDialog = new SharedDialog(DetailedFavoriteItemActivity.this, getString(R.string.sharing));
                if (aItem.isVideoItem()) {
 	               // The video URL arrives in a callback, and the dialog opens only if a resource
 	               // with a video came back; otherwise the tap shows nothing.
 	               getAdapter().loadVideo(aItem, new GotVideoResource(){		            	   
		 	               @Override
		 	               public void got(VideoResource aVideoResource){
		 	                   if ((aVideoResource != null)&&(aVideoResource.hadVideo())) {
		 	                	   KvEmail _formattedEmail = R().config().getEmail(new KvEmail(aItem.getTitle(), aItem.getByLine(), aItem.getSummary(), aVideoResource.getVideoUrl()));
		 	                	   _sharedDialog.showSharedDialog(_formattedEmail.getSubject(), _formattedEmail.getMessage(), _formattedEmail.getSharingLink());
		 	                	}
		 	              }
		             });
                }
                else {
                	// Text items share a link made of the mobile URL followed by the id; for
                	// example, id 42 gives the mobile URL plus "42".
                	KvEmail _formattedEmail = R().config().getEmail(new KvEmail(aItem.getTitle(), aItem.getByLine(), aItem.getBody(), R().config().getMobileUrl()+ aItem.getId()));
                	_sharedDialog.showSharedDialog(_formattedEmail.getSubject(), _formattedEmail.getMessage(), _formattedEmail.getSharingLink());
                }
			}
		});
		toolbar.setCommentListener(new View.OnClickListener() {
			@Override
			public void onClick(View aView) {
				// Comments here always go by email to the configured address, using the title as
				// the subject.
				AndroidUtil.sendEmail(DetailedFavoriteItemActivity.this, R().config().getEmailAddress(), aItem.getTitle(), getString(R.string.emailMessage) + aItem.getTitle(), getString(R.string.sendEmail));
			}
		});
		// For example, the third of ten favorites shows "3/10".
		footer.setItemNumber(itemModel.getItemNumber() +"/"+itemModel.getSize());
	}
}
