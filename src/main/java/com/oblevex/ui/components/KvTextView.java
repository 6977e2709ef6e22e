/*
 * TextView whose String text passes through Strings.transformWord. It has helpers that set the
 * alignment and that step the pixel text size by one within fixed bounds.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.oblevex.ui.utils.Strings;

public class KvTextView extends TextView {
	
	private Context context;

	public KvTextView(Context aContext) {
		
		super(aContext);
		
		context = aContext;
	}

	public KvTextView(Context aContext, AttributeSet aAttrs, int aDefStyle) {
		
		super(aContext, aAttrs, aDefStyle);
		
		context = aContext;
	}

	public KvTextView(Context aContext, AttributeSet aAttrs) {
		
		super(aContext, aAttrs);
		
		context = aContext;
	}

	public void setTransformText(int aResId) {
		
		setText(context.getString(aResId));
	}

	/**
	 * This overloads setText(CharSequence) rather than overriding it, so only String arguments are
	 * transformed. It also resets gravity to CENTER_VERTICAL, so call setTextDirection after it.
	 */
	public void setText(String aText) {
		
		super.setText(Strings.transformWord(aText));
		super.setGravity(Gravity.CENTER_VERTICAL);
	}
	
	public void setTextDirection(boolean aIsRight) {
		
		if (aIsRight) {
			setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		} else {
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}			
	}
	
	public void setTextDirectionTop(boolean aIsRight) {
		
		if (aIsRight) {
			setGravity(Gravity.RIGHT);
		} else {
			setGravity(Gravity.LEFT);
		}			
	}

	public void increaseTextSize() {

		setTextSize(true);
	}
	
	public void decreaseTextSize() {
		
		setTextSize(false);
	}

	/**
	 * Steps the pixel size by one, only within 16 to 34. A size of 16 is first nudged to 17 and 34
	 * to 33, so 16 increases to 18 and 34 decreases to 32. A size of 20 becomes 21 or 19, and 15
	 * or 35 stays unchanged.
	 */
	private void setTextSize(boolean anIncrease) {
		
		float _textSize = this.getTextSize();
		if (_textSize == 16) {

			_textSize += 1;
		}
		if (_textSize == 34) {

			_textSize -= 1;
		}
		if ((_textSize > 16) && (_textSize < 34)) {
			
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, anIncrease ? ++_textSize : --_textSize);
		}
	}
}
