/*
 * Lists the publications and opens the editions screen for the one the user picks. On connection
 * it shows the list and runs a PublicationsLoader; its selection hook puts the chosen publication
 * in the shared data model before starting EditionsActivity. Without a connection the list is
 * hidden and a no-content message is shown.
 */
package com.oblevex.android.activities;

import android.os.Bundle;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.android.loaders.PublicationsLoader;
import com.oblevex.presenter.domain.Publication;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.components.KvTextView;

public class PublicationActivity extends OrientationActivity {
	private KvListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.listview_layout);
		TextViewUtil.getTextView(this, R.id.title).setTransformText(R.string.publications);
		listView = (KvListView) findViewById(R.id.listview);
	}

	@Override
	protected void onConnection() {
		listView.showListView(true);
		loadPublication();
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
		return PublicationActivity.class;
	}

	/**
	 * The message appears in the list area in the application's font, with its direction set by
	 * isRTL. It is also sent through the message handler.
	 */
	private void showMessage(int aResId) {
		KvTextView _message = listView.setMessage(aResId);
		_message.setTypeface(getMainApplication().getFont());
		TextViewUtil.setTextDirection(this, _message, isRTL());
		getMessageHandler().sendMessage(aResId);
	}

	private void loadPublication() {
		PublicationsLoader _publicationsLoader = new PublicationsLoader(this, getAdapter(), listView, getMessageHandler()) {
			protected void loadPublication(Publication aPublication) {
				// A null selection is ignored and the screen stays as it is.
				if (aPublication != null)
					loadEditions(aPublication);
			}
		};
		_publicationsLoader.loadPublications();
	}

	private void loadEditions(Publication aPublication){
		// EditionsActivity gets the publication through the shared model, so it is stored before
		// the activity is started.
		getShareDataModel().getPublicationModel().setItem(aPublication);
		loadActivity(EditionsActivity.class);
	}

}
