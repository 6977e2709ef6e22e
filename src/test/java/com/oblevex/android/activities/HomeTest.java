/*
 * Robolectric tests of the home screen, ChannelsActivity, run against the content server that
 * setUp starts before every test. Most tests save English as the language and set connectivity
 * through the Screens helpers, start an activity, and then wait for the channel and item lists to
 * reach an expected size before asserting on titles. The static channels helper lays out the
 * activity and reads the title of every child of the horizontal channel strip; OtherJobsTest
 * reuses it. The tests cover the splash hand-off, switching channels, the banner, row recycling,
 * returning to the home, offline caching and the first-run language choice.
 */
package com.oblevex.android.activities;

import static com.oblevex.ContentServerSupport.startContentServer;
import static com.oblevex.ContentServerSupport.waitFor;
import static com.oblevex.android.Screens.application;
import static com.oblevex.android.Screens.connectivity;
import static com.oblevex.android.Screens.layout;
import static com.oblevex.android.Screens.next;
import static com.oblevex.android.Screens.rows;
import static com.oblevex.android.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblevex.android.R;
import com.oblevex.android.notification.NotificationService;
import com.oblevex.ui.components.HorizontalListView;
import com.oblevex.ui.components.KvListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test so that each one finds the content server up; the expected titles
		// below come from what it serves.
		startContentServer();
	}

	/**
	 * Returns the channel titles in on-screen order. The activity is laid out first through
	 * Screens.layout, and the list is empty when the strip has no children, as in the offline
	 * no-content test.
	 */
	static List<String> channels(ChannelsActivity anActivity) {
		layout(anActivity);
		HorizontalListView _list = (HorizontalListView) anActivity.findViewById(R.id.horizontal_listview);
		List<String> _titles = new ArrayList<String>();
		for (int _i = 0; _i < _list.getChildCount(); _i++) {
			_titles.add(((TextView) _list.getChildAt(_i).findViewById(R.id.title)).getText().toString());
		}
		return _titles;
	}

	/**
	 * Titles of the rows in the item list of the selected channel, read through Screens.rows by
	 * the item_title view of each row.
	 */
	private static List<String> items(ChannelsActivity anActivity) {
		return rows(anActivity, (KvListView) anActivity.findViewById(R.id.channelItems_listview), R.id.item_title);
	}

	@Test
	public void startsFromTheSplashAndShowsTheChannelsAndTheFirstChannelsItems() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
		MainActivity _splash = start(MainActivity.class);
		// Advances the main looper clock by two seconds so the splash's pending work runs; the
		// next line expects that work to have started NotificationService.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(NotificationService.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());

		// next fetches the activity the splash launched; the home then loads the three items of
		// the first channel, News.
		final ChannelsActivity _home = next(_splash, ChannelsActivity.class);
		waitFor(() -> items(_home).size() == 3);
		assertEquals(Arrays.asList("News", "Sports"), channels(_home));
		assertEquals(Arrays.asList("Old City markets reopen", "Water project approved", "Video: the lights of the Old City"), items(_home));
		// With the default application the banner holds exactly one ad view; the web banner test
		// below swaps the application to get the other case.
		android.view.ViewGroup _banner = (android.view.ViewGroup) _home.findViewById(R.id.banner_webview);
		assertEquals(1, _banner.getChildCount());
		assertTrue(_banner.getChildAt(0) instanceof com.google.ads.AdView);

		// Back on the home asks for confirmation instead of closing at once; clicking the positive
		// button and idling the looper lets the finish take effect.
		_home.onBackPressed();
		android.app.AlertDialog _exit = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", ((TextView) _exit.findViewById(R.id.dialogTitle)).getText().toString());
		_exit.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(_home.isFinishing());
	}

	/**
	 * Simulates a tap on a child of the channel strip by sending a down event and an up event to
	 * the parent list, both at a point two pixels right of the child's left edge and two pixels
	 * from the top. For a child whose left is 120, both events land at x 122, y 2.
	 */
	private static void tap(View aView) {
		long _now = android.os.SystemClock.uptimeMillis();
		HorizontalListView _list = (HorizontalListView) aView.getParent();
		_list.dispatchTouchEvent(android.view.MotionEvent.obtain(_now, _now, android.view.MotionEvent.ACTION_DOWN, aView.getLeft() + 2, 2, 0));
		_list.dispatchTouchEvent(android.view.MotionEvent.obtain(_now, _now, android.view.MotionEvent.ACTION_UP, aView.getLeft() + 2, 2, 0));
	}

	@Test
	public void choosingAnotherChannelShowsItsItems() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
		final ChannelsActivity _home = start(ChannelsActivity.class);
		waitFor(() -> items(_home).size() == 3);

		// Tapping the second child selects Sports: its two items replace the three News items, and
		// the shared data model records the chosen channel.
		tap(((HorizontalListView) _home.findViewById(R.id.horizontal_listview)).getChildAt(1));
		waitFor(() -> items(_home).size() == 2);
		assertEquals(Arrays.asList("Jerusalem club wins the derby", "Marathon route announced"), items(_home));
		assertEquals("Sports", application().getShareDataModel().getChannelModel().getItem().getTitle());
	}

	/**
	 * OtherSettingsApplication supplies different settings. Here the banner falls back to a single
	 * web view whose loaded data contains the expected site address, instead of an ad view.
	 */
	@Test
	@org.robolectric.annotation.Config(application = com.oblevex.android.OtherSettingsApplication.class)
	public void withoutAnAdUnitTheBannerIsTheWebBannerOnce() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
		final ChannelsActivity _home = start(ChannelsActivity.class);
		waitFor(() -> items(_home).size() == 3);
		android.view.ViewGroup _banner = (android.view.ViewGroup) _home.findViewById(R.id.banner_webview);
		assertEquals(1, _banner.getChildCount());
		assertTrue(shadowOf((com.oblevex.ui.components.KvWebView) _banner.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("www.alquds.com"));
	}

	@Test
	public void aVideoRowReusedForAnotherItemLosesTheVideoIcon() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
		final ChannelsActivity _home = start(ChannelsActivity.class);
		waitFor(() -> items(_home).size() == 3);
		KvListView _list = (KvListView) _home.findViewById(R.id.channelItems_listview);
		// The third row is the video item. Rebinding that row through the adapter for position 0,
		// as a list does when it recycles a row, must hide the video icon and give the thumbnail
		// the width of a plain row; otherwise a recycled row would keep the video styling.
		View _videoRow = _list.getListChildAt(2);
		View _icon = _videoRow.findViewById(com.oblevex.ui.R.id.video_icon);
		View _thumbnail = _videoRow.findViewById(R.id.item_thumbnail);
		assertEquals(View.VISIBLE, _icon.getVisibility());
		_list.getWrappedListView().getAdapter().getView(0, _videoRow, _list.getWrappedListView());
		assertEquals(View.GONE, _icon.getVisibility());
		assertEquals(_list.getListChildAt(0).findViewById(R.id.item_thumbnail).getLayoutParams().width, _thumbnail.getLayoutParams().width);
	}

	@Test
	public void backOnTheHomeItHearsOfTheConnectionAgain() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(false);
		// The home starts offline and is paused, another activity runs through its whole
		// lifecycle, and then the home resumes before connectivity returns. Items appearing
		// afterwards show that the resumed home still reacts to the connection change.
		org.robolectric.android.controller.ActivityController<ChannelsActivity> _home = org.robolectric.Robolectric.buildActivity(ChannelsActivity.class).setup();
		_home.pause();
		org.robolectric.Robolectric.buildActivity(InformationActivity.class).setup().pause().stop().destroy();
		_home.resume();
		connectivity(true);
		final ChannelsActivity _back = _home.get();
		waitFor(() -> items(_back).size() == 3);
	}

	@Test
	public void offlineTheHomeShowsTheChannelsCachedForOffline() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
		ChannelsActivity _online = start(ChannelsActivity.class);
		waitFor(() -> items(_online).size() == 3);
		// Marks News as cached for offline use. Each entry holds fields separated by ';;', here a
		// title, the channel path and a title again. The cached content goes to a file named by
		// Strings.toMD5 of the channel path, so the test waits for that file.
		application().getSettingManager().saveCachedChannels(new ArrayList<String>(Arrays.asList("News;;/mobilebrowser/channel/news;;News")));
		final java.io.File _saved = new java.io.File(application().getFilesDir(), com.oblevex.presenter.utils.Strings.toMD5("/mobilebrowser/channel/news"));
		waitFor(() -> _saved.exists());

		// With connectivity off, a fresh home shows only the cached channel and its three stored
		// items.
		connectivity(false);
		final ChannelsActivity _offline = start(ChannelsActivity.class);
		waitFor(() -> items(_offline).size() == 3);
		assertEquals(Arrays.asList("News"), channels(_offline));
		assertEquals("Old City markets reopen", items(_offline).get(0));
	}

	@Test
	public void offlineWithNothingCachedTheHomeSaysThereIsNoContent() throws Exception {
		application().getSettingManager().saveLanguage("en");
		connectivity(false);
		// Offline with nothing cached, there are no channels, so the strip has zero children and
		// the list message shows the no-content text.
		ChannelsActivity _home = start(ChannelsActivity.class);
		TextView _message = (TextView) _home.findViewById(R.id.list_message_content);
		assertEquals(View.VISIBLE, _message.getVisibility());
		assertEquals("No content", _message.getText().toString());
		assertEquals(0, channels(_home).size());
	}

	@Test
	public void onFirstStartTheChosenLanguageIsSavedAndTheAppRestartsInIt() throws Exception {
		// No language is saved in this test, so starting the home opens the language chooser
		// dialog; position 2 in its list selects French.
		connectivity(true);
		ChannelsActivity _home = start(ChannelsActivity.class);
		android.app.AlertDialog _dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(_dialog);
		_dialog.getListView().performItemClick(null, 2, 2);
		assertEquals("fr", application().getSettingManager().getLanguage());

		// Choosing a language starts a new home, and both its channel titles and its string
		// resources are in French.
		final ChannelsActivity _restarted = next(_home, ChannelsActivity.class);
		waitFor(() -> channels(_restarted).size() == 2);
		assertEquals(Arrays.asList("Actualités", "Sports"), channels(_restarted));
		assertEquals("Aucun contenu", _restarted.getString(R.string.noContent));
	}
}
