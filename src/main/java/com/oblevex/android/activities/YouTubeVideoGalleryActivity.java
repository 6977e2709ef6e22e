/*
 * Lists videos from the link in the YouTube video configuration and opens the one the user picks.
 * On connection it runs a VideoLoader remotely, and its loadVideo hook turns the chosen URL into a
 * view intent. Without a connection the list is hidden and a no-video message is shown.
 */
package com.oblevex.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.VideoLoader;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class YouTubeVideoGalleryActivity extends OrientationActivity {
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
		Channel _channel = new Channel();
		// The Channel only carries the configured YouTube link to the loader.
		_channel.setLink(R().config().getYouTubeVideoConfig());	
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
		return YouTubeVideoGalleryActivity.class;
	}

	private void showMessage(int aResId) {
		// The message is shown in the list area with the application font and text direction, and
		// also sent through the message handler.
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());
		getMessageHandler().sendMessage(aResId);
	}

	private void loadItems(Channel aChannel) {
		VideoLoader _videoLoader = new VideoLoader(this,  getAdapter(), listView,getMessageHandler()) {
			@Override
			protected void loadVideo(String aUrl) {
				// The loader hands over a URL string, which is parsed as given with no check.
				runVideo(Uri.parse(aUrl));
			}
		};
		_videoLoader.loadVideoItems(RequestType.REMOTE, aChannel);
	}
	
	private void runVideo(Uri aUri){
		Intent viewMediaIntent = new Intent(Intent.ACTION_VIEW); 
		viewMediaIntent.setData(aUri); 
		// Uses the same NEW_TASK and SINGLE_TOP flags as VideoActivity.
		viewMediaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(viewMediaIntent);
	}
}
