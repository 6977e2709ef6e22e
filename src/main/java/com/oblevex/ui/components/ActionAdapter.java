/*
 * Base list adapter that records which row positions were viewed and which one is selected.
 * Subclasses implement getView and read viewedPositions and selectedPos, and the methods that
 * change state refresh the list.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionAdapter<T> extends ArrayAdapter<T> {
	
	protected List<T> objects;
	protected List<Integer> viewedPositions;
	protected int selectedPos;
	
	public ActionAdapter(Context aContext, int aTextViewResourceId,
			List<T> aObjects) {
		
		super(aContext, aTextViewResourceId, aObjects);
		
		objects = aObjects;
		viewedPositions = new ArrayList<Integer>();
		selectedPos = -1;
	}
	
	/**
	 * Adds positions 0 to aVisibleItemCount-1 if they are absent, without refreshing the list; a
	 * count of 3 adds 0, 1 and 2, and zero adds nothing.
	 */
	public void addInitialPositions(int aVisibleItemCount) {
		for (int _position=0; _position<aVisibleItemCount; _position++) {
			if (!viewedPositions.contains(_position)) {
				viewedPositions.add(_position);
			}
		}
	}
	
	public void addViewedPosition(int aPosition) {
		// Unlike addInitialPositions, there is no duplicate check here.
		viewedPositions.add(aPosition);
		notifyDataSetChanged();
	}
	
	public abstract View getView (int position, View convertView, ViewGroup parent);

	public void addVisibleItemsOnly(int firstIndex, int lastIndex) {
		
	}

	public void setSelectedPosition(int aPosition) {
	    selectedPos = aPosition;
	    notifyDataSetChanged();

	}
	
	public int getSelectedPosition() {
	    return selectedPos;
	}
	
}
