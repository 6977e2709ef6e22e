package com.oblevex.ui.components.dragdroplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/** A list whose rows are reordered by dragging them up or down. */
public class DragDropList extends ListView {
	private int dragFrom = INVALID_POSITION;
	private float downY;
	private int touchSlop;

	public DragDropList(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		touchSlop = ViewConfiguration.get(aContext).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent anEvent) {
		if (anEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downY = anEvent.getY();
			dragFrom = pointToPosition((int) anEvent.getX(), (int) anEvent.getY());
		} else if (anEvent.getAction() == MotionEvent.ACTION_MOVE && dragFrom != INVALID_POSITION
				&& Math.abs(anEvent.getY() - downY) > touchSlop) {
			return true;
		}
		return super.onInterceptTouchEvent(anEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent anEvent) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(anEvent);
		}
		if (anEvent.getAction() == MotionEvent.ACTION_UP) {
			int _to = pointToPosition((int) anEvent.getX(), (int) anEvent.getY());
			if (_to == INVALID_POSITION) {
				_to = anEvent.getY() < 0 ? 0 : getCount() - 1;
			}
			if (_to != dragFrom) {
				((DragDropAdapter<?>) getAdapter()).move(dragFrom, _to);
			}
			dragFrom = INVALID_POSITION;
		} else if (anEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			dragFrom = INVALID_POSITION;
		}
		return true;
	}
}
