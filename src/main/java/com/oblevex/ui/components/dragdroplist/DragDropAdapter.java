package com.oblevex.ui.components.dragdroplist;

import android.widget.BaseAdapter;

import java.util.List;

/** Adapter of a {@link DragDropList}: keeps its rows in the order they are dropped in. */
public abstract class DragDropAdapter<T> extends BaseAdapter {
	private List<T> items;

	public DragDropAdapter(List<T> aItems) {
		items = aItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int aPosition) {
		return items.get(aPosition);
	}

	@Override
	public long getItemId(int aPosition) {
		// Ids are positions, so an item's id changes when it moves.
		return aPosition;
	}

	public void move(int aFrom, int aTo) {
		// aTo indexes the list after the removal: moving 1 to 3 in [a,b,c,d] gives [a,c,d,b].
		items.add(aTo, items.remove(aFrom));
		notifyDataSetChanged();
	}
}
