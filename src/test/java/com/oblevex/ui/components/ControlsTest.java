/*
 * Drives the custom list, grid, pager, cover flow, gallery, pull-to-refresh, check box, radio
 * button, dialog, horizontal list and drag-and-drop widgets inside a Robolectric activity. show
 * places a view in a 480 by 800 frame as the activity content and runs layout. layout drains the
 * main looper and forces a measure and layout pass at that size, so child views exist and have
 * real positions. Tests then act through each widget's API or through synthetic touch events built
 * by touch and swipe. Item clicks are recorded in the shared clicks list.
 */
package com.oblevex.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblevex.ui.R;
import com.oblevex.ui.components.dragdroplist.DragDropAdapter;
import com.oblevex.ui.components.dragdroplist.DragDropList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	/**
	 * Three row labels shared by every adapter. rows() copies them into a new list each time, so
	 * no adapter changes this fixed-size list.
	 */
	private static final List<String> ROWS = Arrays.asList("News", "Sports", "Culture");

	private Activity activity;
	/**
	 * Positions reported by clickListener, in order. Each test gets a new instance, so the list
	 * starts empty.
	 */
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> aParent, View aView, int aPosition, long anId) {
			clicks.add(aPosition);
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private <V extends View> V show(V aView) {
		FrameLayout _frame = new FrameLayout(activity);
		_frame.addView(aView, new FrameLayout.LayoutParams(480, 800));
		activity.setContentView(_frame);
		layout();
		return aView;
	}

	private void layout() {
		// Runs pending main-thread work first, so anything posted by setAdapter or setSelection
		// happens before measuring.
		shadowOf(Looper.getMainLooper()).idle();
		View _root = activity.getWindow().getDecorView();
		// Forces an exact 480 by 800 measure and layout so lists create child views with positions
		// that the assertions can inspect.
		_root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		_root.layout(0, 0, 480, 800);
	}

	private ArrayAdapter<String> rows() {
		// simple_list_item_1 rows are TextViews, which is why the tests cast children to TextView.
		return new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>(ROWS));
	}

	private static void touch(View aView, int anAction, float aX, float aY) {
		long _now = SystemClock.uptimeMillis();
		// The down time and event time are both the current uptime, and the meta state is zero.
		aView.dispatchTouchEvent(MotionEvent.obtain(_now, _now, anAction, aX, aY, 0));
	}

	private static void swipe(View aView, float aX, float aFromY, float aToY) {
		touch(aView, MotionEvent.ACTION_DOWN, aX, aFromY);
		// The move is split into five evenly spaced steps between down and up. For example, going
		// from y 5 to y 600 moves through 124, 243, 362, 481 and 600.
		for (int _step = 1; _step <= 5; _step++) {
			touch(aView, MotionEvent.ACTION_MOVE, aX, aFromY + (aToY - aFromY) * _step / 5);
		}
		touch(aView, MotionEvent.ACTION_UP, aX, aToY);
	}

	@Test
	public void listViewShowsItsRowsThenAMessage() {
		KvListView _list = show(new KvListView(activity, null));
		// The loader is switched on before the adapter is set. The assertion below expects it to
		// be gone once rows are laid out.
		_list.showLoader(true);
		_list.setAdapter(rows());
		layout();
		assertEquals(View.GONE, _list.findViewById(R.id.loader).getVisibility());
		assertEquals(3, _list.getListChildCount());
		assertEquals("Sports", ((TextView) _list.getListChildAt(1)).getText().toString());

		// setMessage must make the message area visible.
		_list.setMessage(R.string.ok);
		assertEquals(View.VISIBLE, _list.findViewById(R.id.list_message_content).getVisibility());
	}

	@Test
	public void gridViewSelectsTheMatchingItem() {
		KvGridView _grid = show(new KvGridView(activity, null));
		// With two columns, Culture at position 2 starts the second row.
		_grid.setNumColumns(2);
		_grid.setAdapter(rows());
		layout();
		assertEquals(3, _grid.getListChildCount());
		_grid.select(new KvGridView.Matcher() {
			public boolean matches(Object anItem) {
				return "Culture".equals(anItem);
			}
		});
		// select may post its work, so the looper is advanced one second before reading the inner
		// GridView's selection.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(2, ((GridView) _grid.findViewById(R.id.custom_gridview)).getSelectedItemPosition());
	}

	@Test
	public void pagerViewMovesToAPage() {
		KvPagerView _pager = show(new KvPagerView(activity, null));
		_pager.setAdapter(new PagerAdapter() {
			public int getCount() {
				return ROWS.size();
			}

			public boolean isViewFromObject(View aView, Object anObject) {
				return aView == anObject;
			}

			public Object instantiateItem(ViewGroup aContainer, int aPosition) {
				TextView _page = new TextView(activity);
				_page.setText(ROWS.get(aPosition));
				aContainer.addView(_page);
				return _page;
			}
		});
		_pager.setCurrentItem(2);
		// setCurrentItem must reach the inner ViewPager.
		assertEquals(2, ((ViewPager) _pager.findViewById(R.id.custom_pager)).getCurrentItem());
	}

	@Test
	public void coverFlowSelectsAnItem() {
		KvCoverFlow _coverFlow = show(new KvCoverFlow(activity, null));
		_coverFlow.setAdapter(rows());
		// The selection is set without animation, then a layout pass lets the inner CoverFlow
		// build its children.
		_coverFlow.setSelection(1, false);
		layout();
		CoverFlow _flow = (CoverFlow) _coverFlow.findViewById(R.id.custom_coverFlow);
		assertEquals("Sports", _flow.getSelectedItem());
		assertTrue(_flow.getChildCount() > 0);
	}

	@Test
	public void galleryTapClicksTheItemUnderIt() {
		CustomGallery _gallery = show(new CustomGallery(activity));
		_gallery.setAdapter(rows());
		_gallery.setOnItemClickListener(clickListener);
		layout();
		View _first = _gallery.getChildAt(0);
		long _now = SystemClock.uptimeMillis();
		// The tap lands one pixel inside the first child's top-left corner.
		_gallery.onSingleTapUp(MotionEvent.obtain(_now, _now, MotionEvent.ACTION_UP, _first.getLeft() + 1, _first.getTop() + 1, 0));
		// Exactly one click is expected, at the adapter position of that first child.
		assertEquals(Arrays.asList(_gallery.getPositionForView(_first)), clicks);
	}

	@Test
	public void pullingTheListDownAsksForARefresh() {
		KvPullToRefreshListView _list = show(new KvPullToRefreshListView(activity, null));
		_list.setAdapter(rows());
		final int[] _refreshes = new int[1];
		_list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				_refreshes[0]++;
			}
		});
		layout();
		ListView _wrapped = (ListView) _list.findViewById(R.id.custom_pulltorefresh_listview);
		// The drag starts near the top of the wrapped list at y 5 and pulls down to y 600, far
		// enough to trigger exactly one refresh.
		swipe(_wrapped, 10, 5, 600);
		assertEquals(1, _refreshes[0]);
		_list.onRefreshComplete();
		// After onRefreshComplete the header must show its idle text again.
		assertEquals("Pull to refresh", ((TextView) _list.findViewById(R.id.pull_to_refresh_text)).getText().toString());
	}

	@Test
	public void checkBoxAndRadioButtonReportTheirState() {
		KvCheckBox _checkBox = show(new KvCheckBox(activity, null));
		final List<Boolean> _changes = new ArrayList<Boolean>();
		CompoundButton.OnCheckedChangeListener _listener = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton aButton, boolean aChecked) {
				_changes.add(aChecked);
			}
		};
		_checkBox.setText("Notifications");
		_checkBox.setOnCheckedChangeListener(_listener);
		_checkBox.setChecked(true);
		((CheckBox) _checkBox.findViewById(R.id.checkbox)).performClick();

		KvRadioButton _radio = new KvRadioButton(activity);
		_radio.setText(R.string.ok);
		_radio.setOnCheckedChangeListener(_listener);
		_radio.setChecked(true);
		// The expected sequence is true from setChecked, false from the click that toggles the
		// inner box, and true from the radio button.
		assertEquals(Arrays.asList(true, false, true), _changes);
		assertEquals("OK", ((TextView) _radio.findViewById(R.id.radiobox_title)).getText().toString());
		assertTrue(((RadioButton) _radio.findViewById(R.id.radiobutton)).isChecked());
	}

	@Test
	public void dialogListsItemsAndCancels() {
		CustomDialog _dialog = new CustomDialog(activity);
		final List<Integer> _chosen = new ArrayList<Integer>();
		_dialog.setItems(new android.content.DialogInterface.OnClickListener() {
			public void onClick(android.content.DialogInterface aDialog, int anIndex) {
				_chosen.add(anIndex);
			}
		}, new ArrayList<CustomDialog.Item>(Arrays.asList(new CustomDialog.Item("ar"), new CustomDialog.Item("en", android.R.drawable.ic_menu_search))));
		// showDialog returns the dialog it displays, which is cast to AlertDialog to reach its
		// list and buttons.
		AlertDialog _shown = (AlertDialog) _dialog.showDialog();
		layout();
		ListView _items = _shown.getListView();
		assertEquals(2, _items.getAdapter().getCount());
		// The second row is built straight from the adapter to check its title view.
		View _row = _items.getAdapter().getView(1, null, _items);
		assertEquals("en", ((TextView) _row.findViewById(R.id.item_title)).getText().toString());
		// Clicking that row must pass index 1 to the items listener.
		_items.performItemClick(_row, 1, 1);
		assertEquals(Arrays.asList(1), _chosen);
		assertEquals("Cancel", _shown.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog() == _shown);
	}

	@Test
	public void horizontalListLaysRowsSideBySideAndClicksThem() {
		HorizontalListView _list = show(new HorizontalListView(activity, null));
		_list.setAdapter(rows());
		_list.setOnItemClickListener(clickListener);
		layout();
		// All three rows fit in 480 pixels, so each one has a child view.
		assertEquals(3, _list.getChildCount());
		View _second = _list.getChildAt(1);
		// Rows are placed edge to edge: the second starts where the first ends.
		assertEquals(_list.getChildAt(0).getRight(), _second.getLeft());
		// The tap lands two pixels inside the second row, so position 1 is clicked.
		touch(_list, MotionEvent.ACTION_DOWN, _second.getLeft() + 2, 5);
		touch(_list, MotionEvent.ACTION_UP, _second.getLeft() + 2, 5);
		assertEquals(Arrays.asList(1), clicks);
	}

	@Test
	public void draggingARowMovesItInTheAdaptersOrder() {
		final List<String> _order = new ArrayList<String>(ROWS);
		DragDropList _list = show(new DragDropList(activity, null));
		_list.setAdapter(new DragDropAdapter<String>(_order) {
			public View getView(int aPosition, View aConvertView, ViewGroup aParent) {
				TextView _row = new TextView(activity);
				_row.setText(getItem(aPosition));
				_row.setHeight(60);
				return _row;
			}
		});
		_list.setOnItemClickListener(clickListener);
		layout();
		// Rows are 60 pixels tall. Starting at y 30 grabs News in row 0, and dropping at y 150
		// lands in the third row, so News moves to the end of the backing list.
		swipe(_list, 10, 30, 150);
		assertEquals(Arrays.asList("Sports", "Culture", "News"), _order);
		layout();
		// After the reorder, y 90 falls in the second row, which spans 60 to 120.
		touch(_list, MotionEvent.ACTION_DOWN, 10, 90);
		touch(_list, MotionEvent.ACTION_UP, 10, 90);
		// The click may be delivered after a delay, so the looper is advanced before checking.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(Arrays.asList(1), clicks);
	}
}
