/*
 * Inflates a layout holding an image and an overlay icon into itself and keeps both image views.
 * The setters pass a bitmap or drawable resource to the image, and showVideoIcon sets the overlay
 * and shows it only for a nonzero resource.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblevex.ui.R;

/** An image with a video icon over it for video items. */
public class ThumbnailView extends LinearLayout {
	private ImageView thumbnail;
	private ImageView videoIcon;

	public ThumbnailView(Context aContext) {
		super(aContext);
		init(aContext);
	}

	public ThumbnailView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		init(aContext);
	}

	private void init(Context aContext) {
		// Attached directly to this layout, so both views can be found by id right after.
		LayoutInflater.from(aContext).inflate(R.layout.thumbnail_layout, this, true);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		videoIcon = (ImageView) findViewById(R.id.video_icon);
	}

	public void setImage(Bitmap aBitmap) {
		thumbnail.setImageBitmap(aBitmap);
	}

	public void setImage(int aResId) {
		thumbnail.setImageResource(aResId);
	}

	/** Shows the given icon over the image, or hides it for 0. */
	public void showVideoIcon(int aResId) {
		videoIcon.setImageResource(aResId);
		videoIcon.setVisibility(aResId == 0 ? View.GONE : View.VISIBLE);
	}
}
