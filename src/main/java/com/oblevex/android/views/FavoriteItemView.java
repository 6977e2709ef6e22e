/*
 * Favourite row that wraps an item row from its layout plus a delete icon. The inner row's tag
 * icon is hidden at creation, and the delete icon's visibility doubles as the editing state.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oblevex.android.R;

/**
 * The row of a favourite: the item's row and a delete icon shown while editing.
 */
public class FavoriteItemView extends LinearLayout {
	private ItemView itemView;
	private View deleteIcon;
	
	public FavoriteItemView(Context aContext) {
		super(aContext);
		this.init(aContext);
	}
	
	public FavoriteItemView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		LayoutInflater.from(aContext).inflate(R.layout.favorite_item_layout, this, true);
		itemView = (ItemView) this.findViewById(R.id.item_view);
		itemView.setTagIconVisible(false);
		deleteIcon = this.findViewById(R.id.delete_icn);
	}

	public ItemView getItemView() {
		return itemView;
	}

	public void setDeleteIconVisible(boolean aVisible) {
		// GONE keeps the row from reserving space for the icon when it is not being edited.
		deleteIcon.setVisibility(aVisible ? View.VISIBLE : View.GONE);
	}

	public boolean isDeleteIconVisible() {
		// Reads the icon's own visibility, so it reflects the last setDeleteIconVisible call or
		// else the layout's initial state.
		return deleteIcon.getVisibility() == View.VISIBLE;
	}

	public void setDeleteListener(View.OnClickListener aListener) {
		deleteIcon.setOnClickListener(aListener);
	}
}
