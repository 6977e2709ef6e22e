/*
 * Container that inflates a loader, a GridView and a message view into itself. It switches loader
 * and message the same way as the other list wrappers and adds pass-through setters for grid
 * layout and listeners. select scans the adapter for the first item a Matcher accepts and
 * schedules its selection.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.oblevex.ui.R;

public class KvGridView extends LinearLayout {

	private View loader;
	private GridView gridview;
	private KvTextView message;
	private Context context;

	public KvGridView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		
		context = aContext;

		LayoutInflater.from(aContext).inflate(R.layout.custom_gridview_layout, this, true);

		loader = findViewById(R.id.loader);
		gridview = (GridView) findViewById(R.id.custom_gridview);
		message = (KvTextView) findViewById(R.id.grid_message_content);
	}

	public void showGridLines() {
		
		// A spacing of -1 in both directions overlaps neighbouring cells by one pixel.
		gridview.setHorizontalSpacing(-1);
		gridview.setVerticalSpacing(-1);
	}

	public void showLoader(boolean aIsVisible) {
		
		loader.setVisibility(aIsVisible ? VISIBLE : GONE);
	}

	public void setAdapter(final ListAdapter aListAdapter) {
		
		showLoader(false);
		
		message.setVisibility(View.GONE);
		
		gridview.setAdapter(aListAdapter);
	}
	
	public void setTextFilterEnabled(boolean anEnabled) {
		
		gridview.setTextFilterEnabled(anEnabled);
	}
	
	public KvTextView setMessage(String aMessage) {
		
		showLoader(false);
		
		message.setVisibility(View.VISIBLE);
		message.setText(aMessage);
		
		return message;
	}

	public KvTextView setMessage(int aResId) {
	
		return setMessage(context.getString(aResId));
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener aOnItemClickListener) {
		
		gridview.setOnItemClickListener(aOnItemClickListener);
	}

	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener anItemLongClickListener) {
		
		gridview.setOnItemLongClickListener(anItemLongClickListener);
	}
	
	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener aOnItemSelectedListener) {

		gridview.setOnItemSelectedListener(aOnItemSelectedListener);
	}
	
	/**
	 * Counts only the child views currently laid out, not every adapter item.
	 */
	public int getListChildCount() {
		
		return gridview.getChildCount();
	}

	public View getListChildAt(int aIndex) {
		
		return gridview.getChildAt(aIndex);
	}
	
	public void setNumColumns(int aNumColumns) {
		
		gridview.setNumColumns(aNumColumns);
	}

	public void setColumnWidth(int aColumnWidth) {
		
		gridview.setColumnWidth(aColumnWidth);
	}
	
	public void setSelector(int aResID) {
		
		gridview.setSelector(aResID);
	}
	
	public void showGridView(boolean aVisible) {
		
		gridview.setVisibility(aVisible ? View.VISIBLE : View.GONE);
	}
	
	public void setHorizontalSpacing(int aSpacing) {
		
		gridview.setHorizontalSpacing(aSpacing);
	}

	public void setVerticalSpacing(int aSpacing) {
		
		gridview.setVerticalSpacing(aSpacing);
	}
	
	/**
	 * Test that select applies to each adapter item.
	 */
	public interface Matcher {
		public boolean matches(Object item);
	}
	
	/**
	 * An adapter must be set first; with none, getAdapter returns null and the loop throws. Only
	 * the first match is used, and when nothing matches nothing happens.
	 */
	public void select(final Matcher aMatcher) {
		
		for (int _index=0; _index<gridview.getAdapter().getCount(); _index++) {
			
			if (aMatcher.matches(gridview.getAdapter().getItem(_index))) {
				// Copied into a final local so the Runnable can capture it.
				final int _i = _index;
				// The selection is posted to the grid's message queue to run 500 ms later rather
				// than applied at once; a match at index 4 selects item 4 after that delay.
				gridview.postDelayed(new Runnable() {
					public void run() {
						gridview.setSelection(_i);
					}
				}, 500);
				break;
			}
		}
	}
}
