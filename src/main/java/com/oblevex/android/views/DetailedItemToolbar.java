/*
 * Article-screen toolbar that inflates its buttons and wires the two text-size buttons itself,
 * while favourite, sharing and comment clicks go to listeners the caller sets. The size buttons
 * act on the text view given through setTextView and do nothing until one is set. The favourite
 * clickable flag is only stored here for callers to read.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblevex.android.R;
import com.oblevex.ui.components.KvTextView;

/**
 * The toolbar of the article screen: favourite, sharing, comment and text size buttons.
 */
public class DetailedItemToolbar extends LinearLayout {
	private ImageView favorites;
	private View sharing;
	private View comment;
	private KvTextView textView;
	/**
	 * Starts true; nothing in the toolbar reads it, so callers must consult isFavoritesClickable
	 * themselves.
	 */
	private boolean favoritesClickable = true;
	
	public DetailedItemToolbar(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		LayoutInflater.from(aContext).inflate(R.layout.detailed_item_toolbar, this, true);
		favorites = (ImageView) this.findViewById(R.id.favorites_button);
		sharing = this.findViewById(R.id.sharing_button);
		comment = this.findViewById(R.id.comment_button);
		this.findViewById(R.id.increase_size_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View aView) {
				if (textView != null) {
					textView.increaseTextSize();
				}
			}
		});
		this.findViewById(R.id.decrease_size_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View aView) {
				if (textView != null) {
					textView.decreaseTextSize();
				}
			}
		});
	}

	public void enableCommenting(boolean anEnabled) {
		// GONE rather than INVISIBLE, so a hidden comment button leaves no gap in the toolbar.
		comment.setVisibility(anEnabled ? View.VISIBLE : View.GONE);
	}

	public void setTextView(KvTextView aTextView) {
		// May be replaced at any time; the size buttons read the field at click time, so they act
		// on the latest view.
		textView = aTextView;
	}

	public void setFavoritesImage(int aResId) {
		favorites.setImageResource(aResId);
	}

	public void setFavoritesClickable(boolean aClickable) {
		favoritesClickable = aClickable;
	}

	public boolean isFavoritesClickable() {
		return favoritesClickable;
	}

	public void setFavoritesListener(View.OnClickListener aListener) {
		favorites.setOnClickListener(aListener);
	}

	public void setSharingListener(View.OnClickListener aListener) {
		sharing.setOnClickListener(aListener);
	}

	public void setCommentListener(View.OnClickListener aListener) {
		comment.setOnClickListener(aListener);
	}
}
