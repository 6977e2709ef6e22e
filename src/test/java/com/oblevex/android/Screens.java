package com.oblevex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblevex.ui.components.KvListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as Android does: the connectivity broadcast, activity starts and layout. */
public final class Screens {

	private Screens() {
	}

	public static AbstractApplication application() {
		return (AbstractApplication) RuntimeEnvironment.getApplication();
	}

	/** The sticky broadcast Android sends about the network, which ConnectionActivity waits for. */
	public static void connectivity(boolean aConnected) {
		Intent _intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		_intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !aConnected);
		// Sticky, so a receiver registered after this call still gets it.
		application().sendStickyBroadcast(_intent);
	}

	public static <A extends Activity> A start(Class<A> anActivity) {
		// setup takes the activity through create, start and resume before it is laid out.
		return layout(Robolectric.buildActivity(anActivity, new Intent(application(), anActivity)).setup().get());
	}

	/** Starts the activity that the given one asked for, as Android would. */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A next(Activity aFrom, Class<A> anExpected) {
		Intent _intent = shadowOf(aFrom).getNextStartedActivity();
		// Null means no start was asked for; only the class names are compared.
		if (_intent == null || !anExpected.getName().equals(_intent.getComponent().getClassName())) {
			throw new AssertionError("expected a start of " + anExpected.getSimpleName() + " but got " + _intent);
		}
		return layout(Robolectric.buildActivity(anExpected, _intent).setup().get());
	}

	public static <A extends Activity> A layout(A anActivity) {
		// Pending main-looper tasks run before measuring.
		shadowOf(Looper.getMainLooper()).idle();
		View _root = anActivity.getWindow().getDecorView();
		// A fixed 480 x 1600 px window.
		_root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		_root.layout(0, 0, 480, 1600);
		return anActivity;
	}

	/** The texts of the given text view in each row of a list. */
	public static List<String> rows(Activity anActivity, KvListView aList, int aTextId) {
		// Laid out again, so rows for data loaded since the last layout exist as children.
		layout(anActivity);
		List<String> _rows = new ArrayList<String>();
		for (int _i = 0; _i < aList.getListChildCount(); _i++) {
			_rows.add(((TextView) aList.getListChildAt(_i).findViewById(aTextId)).getText().toString());
		}
		return _rows;
	}
}
