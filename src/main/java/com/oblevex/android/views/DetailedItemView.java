/*
 * Article page that inflates its layout into itself and fills in the title, author, date, body,
 * image and a container of related PDFs and tags. Text setters apply a right-to-left direction
 * when the view's language is Arabic, so setLanguage must come before them. Dates are formatted
 * with the application's current language instead. The single image and the photo pager are used
 * one at a time: setting a pager adapter hides the image, and setting an image hides the pager.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.utils.Strings;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.ThumbnailView;

import java.util.Date;

/**
 * A page of the article screen: title, byline, date, photos, body, related PDFs and tags.
 */
public class DetailedItemView extends LinearLayout {
	private AbstractApplication application;
	
	private View loader;
	private KvTextView title;
	private KvTextView author;
	private KvTextView publicationDate;
	private ThumbnailView image;
	private PhotoPagerView imagePager;
	private KvTextView body;
	private LinearLayout links;
	
	/**
	 * English until setLanguage is given a non-null language.
	 */
	private Language language = Language.EN;
	
	public DetailedItemView(Context aContext) {
		super(aContext);
		this.init(aContext);
	}
	
	public DetailedItemView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		application = (AbstractApplication) aContext.getApplicationContext();
		setOrientation(VERTICAL);
		LayoutInflater.from(aContext).inflate(R.layout.detailed_item_layout, this, true);
		loader = this.findViewById(R.id.loader);
		title = TextViewUtil.getTextView(aContext, this, R.id.detailed_item_title);
		author = TextViewUtil.getTextView(aContext, this, R.id.detailed_item_author);
		publicationDate = TextViewUtil.getTextView(aContext, this, R.id.detailed_item_published_date);
		image = (ThumbnailView) this.findViewById(R.id.detailed_item_image);
		imagePager = (PhotoPagerView) this.findViewById(R.id.detailed_item_image_pager);
		body = (KvTextView) this.findViewById(R.id.detailed_item_body);
		links = (LinearLayout) this.findViewById(R.id.detailed_item_conceptview);
	}

	public void showLoader(boolean aIsVisible) {
		loader.setVisibility(aIsVisible ? View.VISIBLE : View.GONE);
	}

	public void setLanguage(Language aLanguage) {
		if (aLanguage != null) {
			language = aLanguage;
		}
	}

	public void setTitle(String aTitle) {
		setText(title, aTitle);
	}

	public void setAuthor(String anAuthor, boolean anIsVideo) {
		// Video items and empty bylines hide the author; this method never makes it visible again.
		if (anIsVideo || Strings.isEmpty(anAuthor)) {
			author.setVisibility(View.GONE);
		} else {
			setText(author, anAuthor);
		}
	}

	public void setPublicationDate(Date aDate) {
		// A null date leaves the date view as it was.
		if (aDate != null) {
			// The format follows application.getLanguage(), while the direction set in setText
			// follows this view's language.
			setText(publicationDate, application.getCustomisation().config().getItemDateFormat(application.getLanguage()).format(aDate));
		}
	}

	public KvTextView setBody(String aBody) {
		setText(body, aBody);
		// Returned so the caller can work with the body view directly.
		return body;
	}

	public void hideImage() {
		image.setVisibility(View.GONE);
		imagePager.setVisibility(View.GONE);
	}

	public void hidePager() {
		imagePager.setVisibility(View.GONE);
	}

	public ThumbnailView getThumbnailView() {
		return image;
	}

	public void setAdapter(PagerAdapter aPagerAdapter) {
		image.setVisibility(View.GONE);
		// The pager replaces the single image; setImage does the reverse.
		imagePager.setVisibility(View.VISIBLE);
		imagePager.setAdapter(aPagerAdapter);
	}

	public void setImage(Bitmap aBitmap) {
		hidePager();
		image.setImage(aBitmap);
	}

	public void setImage(int aResId) {
		hidePager();
		image.setImage(aResId);
	}

	public RelatedPdfView addRelatedPdf(String aTitle) {
		RelatedPdfView _relatedPdfView = new RelatedPdfView(getContext());
		_relatedPdfView.setLanguage(language);
		_relatedPdfView.setTitle(aTitle);
		// The PDF row starts without a progress bar; tags and PDFs share the links container in
		// the order they are added.
		_relatedPdfView.setProgressBarVisibility(false);
		links.addView(_relatedPdfView);
		return _relatedPdfView;
	}

	public ConceptView addConcept(String aTitle) {
		ConceptView _conceptView = new ConceptView(getContext());
		_conceptView.setTitle(aTitle);
		links.addView(_conceptView);
		return _conceptView;
	}

	private void setText(KvTextView aTextView, String aText) {
		aTextView.setText(aText);
		// Direction is chosen at set time from the current language, so a later setLanguage does
		// not change text already set.
		TextViewUtil.setTextDirection(getContext(), aTextView, Language.AR.equals(language));
	}
}
