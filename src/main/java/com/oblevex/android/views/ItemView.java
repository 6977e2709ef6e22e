/*
 * List row for an item that inflates its layout into itself and fills in a thumbnail, title, date
 * and a tag icon taken from the customisation. Title and date get a right-to-left direction when
 * the row's language is Arabic, so setLanguage should come before them. The date text itself is
 * formatted with the application's language. The thumbnail width from the layout is remembered so
 * that a row which showed a video can get back its square size.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Language;
import com.oblevex.ui.components.KvTextView;
import com.oblevex.ui.components.ThumbnailView;

import java.util.Date;

/**
 * The row of an item: thumbnail, title, date and tag icon.
 */
public class ItemView extends LinearLayout {
	private AbstractApplication application;
	
	private ThumbnailView thumbnail;
	private KvTextView title;
	private KvTextView date;
	private ImageView tags;
	/**
	 * Layout width of the thumbnail, read in init; used as both width and height when the video
	 * icon is turned off.
	 */
	private int thumbnailSize;
	
	private Language language = Language.EN;
	
	public ItemView(Context aContext) {
		super(aContext);
		this.init(aContext);
	}
	
	public ItemView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		application = (AbstractApplication) aContext.getApplicationContext();
		LayoutInflater.from(aContext).inflate(R.layout.item_layout, this, true);
		thumbnail = (ThumbnailView) this.findViewById(R.id.item_thumbnail);
		thumbnailSize = thumbnail.getLayoutParams().width;
		title = TextViewUtil.getTextView(aContext, this, R.id.item_title);
		date = TextViewUtil.getTextView(aContext, this, R.id.item_date);
		tags = (ImageView) this.findViewById(R.id.item_tags);
		tags.setImageResource(application.getCustomisation().drawable().tag_icon());
	}

	public void setLanguage(Language aLanguage) {
		if (aLanguage != null) {
			language = aLanguage;
		}
	}

	public void setTitle(String aTitle) {
		title.setText(aTitle);
		TextViewUtil.setTextDirection(getContext(), title, Language.AR.equals(language));
	}

	public void setDate(Date aDate) {
		// A null date leaves the previous text in place, which matters when a recycled row already
		// had a date.
		if (aDate != null) {
			date.setText(application.getCustomisation().config().getItemDateFormat(application.getLanguage()).format(aDate));
			TextViewUtil.setTextDirection(getContext(), date, Language.AR.equals(language));
		}
	}

	public void setTagIconVisible(boolean aVisible) {
		tags.setVisibility(aVisible ? View.VISIBLE : View.GONE);
	}

	public void setTagListener(View.OnClickListener aListener) {
		tags.setOnClickListener(aListener);
	}

	public void setThumbnailVisibility(boolean aVisible) {
		thumbnail.setVisibility(aVisible ? View.VISIBLE : View.GONE);
	}

	public void setThumbnail(Bitmap aBitmap) {
		thumbnail.setImage(aBitmap);
	}

	public void setThumbnail(int aResId) {
		thumbnail.setImage(aResId);
	}

	public void setThumbnailSize(int aWidth, int aHeight) {
		// LayoutParams here is LinearLayout's, so the thumbnail's parent must be a LinearLayout or
		// the cast fails.
		LayoutParams _params = (LayoutParams) thumbnail.getLayoutParams();
		_params.width = aWidth;
		_params.height = aHeight;
		thumbnail.setLayoutParams(_params);
	}

	public void showVideoIcon(boolean aShow) {
		if (aShow) {
			thumbnail.showVideoIcon(application.getCustomisation().drawable().videos_play_icon());
		} else {
			// a row that showed a video goes back to the thumbnail of its layout
			thumbnail.showVideoIcon(0);
			// With a layout width of 80 and a video row sized 160 by 90, this restores 80 by 80.
			setThumbnailSize(thumbnailSize, thumbnailSize);
		}
	}
}
