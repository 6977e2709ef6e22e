/*
 * Lists video items from the channel link set in the video gallery configuration, and plays the
 * one the user picks. On connection it runs ItemsLoader.loadVideoItems remotely. A picked item is
 * loaded again remotely as a detailed item and handed to VideoActivity, which plays it. A picked
 * concept opens ConceptItemsActivity, and without a connection the list is hidden and a no-video
 * message is shown.
 */
package com.oblevex.android.activities;

import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.ItemsLoader;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class VideoGalleryActivity extends OrientationActivity {
	private KvListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.listview_layout);
		TextViewUtil.getTextView(this, R.id.title).setTransformText(R.string.videos);
		listView = (KvListView) findViewById(R.id.listview);
	}

	@Override
	protected void onConnection() {
		listView.showListView(true);
		// The Channel is built here only to carry the configured link; nothing else is set on it.
		Channel _channel = new Channel();
		_channel.setLink(R().config().getVideoGalleryConfig());	
		loadItems(_channel);
	}

	@Override
	protected void onNotConnected() {
		listView.showListView(false);
		showMessage(R.string.noVideo);
	}

	@Override
	protected void onLandscape() {
	}

	@Override
	protected void onPortrait() {

	}

	@Override
	protected Class<?> getActivity() {
		return VideoGalleryActivity.class;
	}

	private void showMessage(int aResId) {
		// Puts the message in the list area with the application font and text direction, and also
		// sends it through the message handler.
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());
		getMessageHandler().sendMessage(aResId);
	}

	private void loadItems(Channel aChannel) {
		ItemsLoader _itemsLoader = new ItemsLoader(this,  getAdapter(), listView,getMessageHandler()) {
			public void loadItem(Item aItem) {
				// A null item is ignored.
				if(aItem != null){
					loadDetailedItem(aItem);
				}
			}
			
			@Override
			protected void loadConcepts(ItemConcept aItemConcept) {
				loadItemsConcept(aItemConcept);
			}
		};
		_itemsLoader.loadVideoItems(RequestType.REMOTE, aChannel);
	}
	
	private void loadItemsConcept(ItemConcept aItemConcept){
		getShareDataModel().getItemConceptModel().setItem(aItemConcept);
		loadActivity(ConceptItemsActivity.class);
	}

	private void loadDetailedItem(Item aItem){
		// Only a RuntimeException thrown while this call runs is caught. It is reported as an
		// error whose text starts with "Exception: ".
		try{
			getAdapter().loadDetailedItem(aItem, new GotDetailedItem() {
				public void got(DetailedItem aDetailedItem) {
					// A new VideoActivity helper is created for each item, bound to this activity
					// as its context.
					VideoActivity _videoActivity = new VideoActivity(VideoGalleryActivity.this, getAdapter(), getMessageHandler());
					_videoActivity.loadVideo(aDetailedItem);
				}

				// An empty result is ignored without any message.
				public void isEmpty() {
				}
			}, RequestType.REMOTE, getMessageHandler());
			
		} catch (RuntimeException anExc) {
			getMessageHandler().sendError("Exception: " + anExc.getMessage());
		}
	}
}
