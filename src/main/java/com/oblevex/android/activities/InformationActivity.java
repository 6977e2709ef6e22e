/*
 * Builds an information menu of about-us, terms-of-use and contact-us entries, whose links come
 * from the customisation config. Clicking an entry either sends a no-content message when its link
 * is empty, or stores an Item with that link in the shared information model and opens
 * InformationItemActivity. The contact entry is hidden when its config value is empty. Pressing
 * back clears the information model.
 */
package com.oblevex.android.activities;

import android.os.Bundle;
import android.view.View;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Item;
import com.oblevex.ui.components.KvIconTextView;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.utils.Strings;

public class InformationActivity extends OrientationActivity {

	private KvIconTextView aboutus;
	private KvIconTextView termsofuse;
	private KvIconTextView contactus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.information_layout);
		TextViewUtil.getTextView(this, R.id.information).setTransformText(R.string.information);
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		getShareDataModel().getInformationModel().clear();
	}

	@Override
	protected void onConnection() {
		// The entries and their handlers are rebuilt on each connection, and each Item holds only
		// a link.
		final Item _aboutus = new Item();
		_aboutus.setLink(R().config().getAboutUsConfig());
		final Item _termsofuse = new Item();
		_termsofuse.setLink(R().config().getTermsOfUseConfig());
		final Item _contactus = new Item();
		_contactus.setLink(R().config().getContactUsConfig());


		aboutus = TextViewUtil.getIconTextView(this, R.id.aboutus);
		aboutus.setIcon(R().drawable().informations_about_us_icon());
		aboutus.setTransformText(R.string.aboutus);
		addClickHandler(aboutus, _aboutus);

		contactus = TextViewUtil.getIconTextView(this, R.id.contactus);
		// About-us and terms-of-use are always shown; only contact-us depends on its config being
		// non-empty.
		if(!Strings.isEmpty(R().config().getContactUsConfig())){
			contactus.setIcon(R().drawable().informations_contact_us_icon());
			contactus.setTransformText(R.string.contactus);
			addClickHandler(contactus, _contactus);
		}
		else
			contactus.setVisibility(View.GONE);

		termsofuse = TextViewUtil.getIconTextView(this, R.id.termsofuse);
		termsofuse.setIcon(R().drawable().informations_page_icon());
		termsofuse.setTransformText(R.string.termsofuse);
		addClickHandler(termsofuse, _termsofuse);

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
		return InformationActivity.class;
	}

	private void addClickHandler(final KvTextView aKvTextView, final Item aItem) {

		aKvTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The link is checked at click time, so a shown entry with an empty link reports
				// no content and does not navigate.
				if(Strings.isEmpty(aItem.getLink()))
					getMessageHandler().sendMessage(R.string.noContent);
				else
					loadDetailedItem(aItem);
			}
		});
	}

	private void loadDetailedItem(final Item aItem) {
		getShareDataModel().getInformationModel().setItem(aItem);

		loadActivity(InformationItemActivity.class);
	}
}
