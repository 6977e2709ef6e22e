/*
 * Dialog builder that adds an optional custom title and a cancel button with no listener. Its
 * setItems overloads all lead into the five-argument version, which wraps Item objects in an
 * ArrayAdapter that draws each row as a KvIconTextView and hands it to the builder with the click
 * listener. showDialog then builds and shows the dialog.
 */
package com.oblevex.ui.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.oblevex.ui.R;
import com.oblevex.ui.utils.Strings;

import java.util.ArrayList;

public class CustomDialog extends AlertDialog.Builder {
	
	private Context context;

	public CustomDialog(Context aContext) {
		this(aContext, null);
	}
	
	public CustomDialog(Context aContext, View aTitle) {
		this(aContext, aTitle, true);
	}

	public CustomDialog(Context aContext, View aTitle,
			boolean aShowNegativeButton) {
		super(aContext);
		
		this.context = aContext;
		
		if (aTitle != null) {
			
			setCustomTitle(aTitle);
		}
		// The shorter constructors pass true, so the cancel button appears unless a caller opts
		// out.
		if (aShowNegativeButton) {
			
			setNegativeButton(Strings.transformWord(context.getString(R.string.cancel)),
					null);
		}
	}

	public Dialog showDialog() {
		
		create();
		
		return show();
	}

	/**
	 * Plain string items, reordered into the builder's own setItems argument order.
	 */
	public void setItems(
			final DialogInterface.OnClickListener aOnClickListener,
			final CharSequence[] aItems) {
		
		setItems(aItems, aOnClickListener);
	}
	
	public void setItems(
			final DialogInterface.OnClickListener aOnClickListener,
			final ArrayList<Item> aItems) {
		
		setItems(aOnClickListener, aItems, null, false, false);
	}
	
	/**
	 * aIsRight sets both the text alignment and the icon side.
	 */
	public void setItems(
			final DialogInterface.OnClickListener aOnClickListener,
			final ArrayList<Item> aItems, final Typeface aTypeface,
			final boolean aIsRight) {
		
		setItems(aOnClickListener, aItems, aTypeface, aIsRight, aIsRight);
	}

	public void setItems(
			final DialogInterface.OnClickListener aOnClickListener,
			final ArrayList<Item> aItems, final Typeface aTypeface,
			final boolean aIsRight, final boolean aTextDirection) {
		
		final ArrayAdapter<Item> adapter =
			new ArrayAdapter<Item>(context,
					android.R.layout.select_dialog_item, aItems) {
			
			public View getView(int position, View aConvertView, ViewGroup aViewGroup) {
				
				Item _item = aItems.get(position);
				
				// A new row is inflated for each call; aConvertView is not reused.
				View view = LayoutInflater.from(aViewGroup.getContext()).inflate(R.layout.dialog_item_view, null);
				KvIconTextView _textView = (KvIconTextView)view.findViewById(R.id.item_title);
				_textView.setText(_item.getTitle());
				_textView.setTypeface(aTypeface);
				_textView.setTextDirection(aIsRight);
				// Direction must be set before setIcon, because setIcon reads it to place the icon
				// on the left or the right.
				_textView.setDirection(aTextDirection);

				if (_item.hadIcon()) {

					_textView.setIcon(_item.getIcon());
				}
				
				return view;
			}
		};
		
		setAdapter(adapter, aOnClickListener);
	}
	
	public static class Item {
		
		private String text;
		private int icon;
		
		public Item(String aText) {
			
			this(aText, 0);
		}

		public Item(String aText, int aIcon) {
			
			text = aText;
			icon = aIcon;
		}
		
		public String getTitle() { return text; }
		public int getIcon() { return icon; }
		/**
		 * An icon id of 0, the single-argument constructor's default, means no icon is drawn.
		 */
		public boolean hadIcon() { return (icon != 0); }
	}
}
