/*
 * Robolectric test that starts the content server, sends a connected-network broadcast and
 * launches the splash screen. It then lets two seconds of main-looper time pass so the splash can
 * start the channel screen, and waits until the item list has rows. Last it prints each channel
 * title and each item's title and date.
 */
package com.oblevex.android;

import static com.oblevex.ContentServerSupport.startContentServer;
import static com.oblevex.ContentServerSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.oblevex.android.activities.ChannelsActivity;
import com.oblevex.android.activities.MainActivity;
import com.oblevex.ui.components.HorizontalListView;
import com.oblevex.ui.components.KvListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app on Robolectric against the content stand-in and prints the home screen (README: Run the app). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		startContentServer();
		Screens.connectivity(true);
		MainActivity _splash = Screens.start(MainActivity.class);
		// Moves the looper clock ahead two seconds so work the splash posted with a delay runs
		// before next() looks for the activity it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		final ChannelsActivity _home = Screens.next(_splash, ChannelsActivity.class);
		final KvListView _items = (KvListView) _home.findViewById(R.id.channelItems_listview);
		// The items arrive through background requests, so the list is polled until its first row
		// exists.
		waitFor(() -> !Screens.rows(_home, _items, R.id.item_title).isEmpty());

		HorizontalListView _channels = (HorizontalListView) _home.findViewById(R.id.horizontal_listview);
		StringBuilder _screen = new StringBuilder("\nAl Quds home screen (content from " + Screens.application().getHostUrl() + ")\nChannels:");
		for (int _i = 0; _i < _channels.getChildCount(); _i++) {
			_screen.append(" [").append(((TextView) _channels.getChildAt(_i).findViewById(R.id.title)).getText()).append(']');
		}
		_screen.append("\nItems of ").append(Screens.application().getShareDataModel().getChannelModel().getItem().getTitle()).append(':');
		List<String> _titles = Screens.rows(_home, _items, R.id.item_title);
		List<String> _dates = Screens.rows(_home, _items, R.id.item_date);
		// Each row's date is taken at the same index as its title.
		for (int _i = 0; _i < _titles.size(); _i++) {
			_screen.append("\n  ").append(_titles.get(_i)).append("  (").append(_dates.get(_i)).append(')');
		}
		System.out.println(_screen.append('\n'));
	}
}
