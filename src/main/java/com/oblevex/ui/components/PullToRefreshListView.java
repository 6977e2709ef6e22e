/*
 * Hides a header row with a negative top padding equal to its height and shows it by half the
 * finger's travel during a downward drag. That drag counts only if it starts with the first row
 * visible and no refresh running. The label switches between pull and release once the reveal
 * passes the header's height. Lifting in the release state shows the whole header, enters
 * refreshing and calls the listener; onRefreshComplete hides it again.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevex.ui.R;
import com.oblevex.ui.utils.Strings;

/** A list that asks for a refresh when it is pulled down from its top past its header. */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	private OnRefreshListener onRefreshListener;
	private View header;
	private TextView headerText;
	private int headerHeight;
	private int state = PULL_TO_REFRESH;
	private float startY = -1;

	public PullToRefreshListView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		header = LayoutInflater.from(aContext).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		// Measured now so the height used to hide it is known before the first layout.
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		addHeaderView(header, null, false);
		reset();
	}

	public void setOnRefreshListener(OnRefreshListener anOnRefreshListener) {
		onRefreshListener = anOnRefreshListener;
	}

	public void onRefreshComplete() {
		reset();
	}

	private void reset() {
		state = PULL_TO_REFRESH;
		headerText.setText(Strings.transformWord(getContext().getString(R.string.pull_to_refresh_pull_label)));
		header.setPadding(0, -headerHeight, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent anEvent) {
		switch (anEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// -1 marks a gesture that cannot pull: the list is not at its top or a refresh is
			// running.
			startY = getFirstVisiblePosition() == 0 && state != REFRESHING ? anEvent.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY >= 0 && anEvent.getY() > startY) {
				// E.g. header 60 px and finger 150 px below start: pulled 75, padding +15, so the
				// state becomes release.
				int _pulled = (int) (anEvent.getY() - startY) / 2;
				header.setPadding(0, _pulled - headerHeight, 0, 0);
				state = _pulled > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				headerText.setText(Strings.transformWord(getContext().getString(state == RELEASE_TO_REFRESH
						? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label)));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			// In the refreshing state neither branch runs, so the header stays open until
			// onRefreshComplete.
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				header.setPadding(0, 0, 0, 0);
				if (onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			} else if (state == PULL_TO_REFRESH) {
				reset();
			}
			break;
		}
		return super.onTouchEvent(anEvent);
	}
}
