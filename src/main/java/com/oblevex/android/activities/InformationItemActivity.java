/*
 * Loads and shows the detailed content of the Item that InformationActivity left in the shared
 * information model. On connection it shows the loader and requests the detailed item remotely.
 * The result fills the title and the body, or a no-content text replaces the body. setBody always
 * hides the loader, so every outcome ends with it gone.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.view.View;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.rpc.GotDetailedItem;
import com.oblevex.presenter.rpc.RequestType;
import com.oblevex.ui.components.KvTextView;

public class InformationItemActivity extends KvActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.information_item_layout);
	}

	@Override
	protected void onConnection() {
		if(getShareDataModel().getInformationModel().hasItem())
			loadItem(getShareDataModel().getInformationModel().getItem());
	}

	@Override
	protected void onNotConnected() {
		
	}

	@Override
	protected Class<?> getActivity() {
		return InformationItemActivity.class;
	}

	private void loadItem(final Item aItem) {
		showLoader(true);

		getAdapter().loadDetailedItem(aItem, new GotDetailedItem() {
			@Override
			public void got(DetailedItem aDetailedItem) {
				viewDetailedItem(aDetailedItem);
			}

			@Override
			public void isEmpty() {
				// On this path the title is left unchanged and the body uses the activity's own
				// direction.
				setBody(getString(R.string.noContent), isRTL());
				getMessageHandler().sendMessage(R.string.noContent);
			}
		}, RequestType.REMOTE, getMessageHandler());
	}

	private void viewDetailedItem(final DetailedItem aDetailedItem) {
		TextViewUtil.getTextView(this, 
				R.id.information_item_title).setText(aDetailedItem.getTitle());

		// The body is laid out right to left only for Arabic items; when there are no bodies, the
		// fallback text follows the activity's direction.
		if(aDetailedItem.getBodies() != null)
			setBody(aDetailedItem.getBody(), Language.AR.equals(aDetailedItem.getLanguage()));
		else
			setBody(getString(R.string.noContent), isRTL());
	}

	private void setBody(final String aBody, final boolean aDirection) {
		showLoader(false);

		KvTextView _body = TextViewUtil.getTextView(this, R.id.information_item_view);
		_body.setText(aBody);
		_body.setTypeface(getMainApplication().getBodyFont());
		TextViewUtil.setTextDirection(this, _body, aDirection);
	}

	private void showLoader(final boolean aIsVisible) {
		this.findViewById(R.id.loader).setVisibility(
				aIsVisible ? View.VISIBLE : View.GONE);
	}

}
