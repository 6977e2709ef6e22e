/*
 * Robolectric tests of the secondary screens reached from the home: the e-paper chain of
 * publications, editions, pages and articles, the video galleries, the information pages,
 * settings, channel settings, the notification service and the options menu. setUp starts the
 * content server, saves English and turns connectivity on, so every test begins online in English.
 * Each test starts a screen, waits for its content, then clicks and follows the launched activity
 * with Screens.next, asserting on titles, toasts, started intents and files. Several tests run
 * under OtherSettingsApplication to check the behaviour when options are turned off or empty.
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
import static com.oblevex.android.activities.ReadingTest.page;
import static com.oblevex.android.activities.ReadingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.oblevex.android.OtherSettingsApplication;
import com.oblevex.android.R;
import com.oblevex.android.notification.NotificationService;
import com.oblevex.ui.components.KvListView;
import com.oblevex.ui.twitter.TwitterSession;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import twitter4j.http.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {

	@Before
	public void setUp() throws Exception {
		startContentServer();
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
	}

	/**
	 * True once the image view has a drawable, meaning its image has been set; the activity is
	 * laid out first through Screens.layout.
	 */
	private static boolean imageShown(android.app.Activity anActivity, int anId) {
		return ((ImageView) layout(anActivity).findViewById(anId)).getDrawable() != null;
	}

	@Test
	public void ePaperLeadsFromThePublicationToItsEditionsPagesAndArticles() throws Exception {
		final PublicationActivity _publications = start(PublicationActivity.class);
		final KvListView _list = (KvListView) _publications.findViewById(R.id.listview);
		// One publication row is expected; clicking it opens that publication's editions.
		waitFor(() -> rows(_publications, _list, R.id.publication_title).size() == 1);
		assertEquals("Al Quds daily", rows(_publications, _list, R.id.publication_title).get(0));
		_list.getListChildAt(0).performClick();

		final EditionsActivity _editions = next(_publications, EditionsActivity.class);
		// Editions are paged from the newest: page_next moves to the previous day's edition and
		// page_prev returns, so the image click opens the pages of the newest edition.
		waitFor(() -> "Edition of 2026-12-10".equals(text(_editions, R.id.page_title)) && imageShown(_editions, R.id.page_image));
		_editions.findViewById(R.id.page_next).performClick();
		waitFor(() -> "Edition of 2026-12-09".equals(text(_editions, R.id.page_title)));
		_editions.findViewById(R.id.page_prev).performClick();
		_editions.findViewById(R.id.page_image).performClick();

		final PagesActivity _pages = next(_editions, PagesActivity.class);
		// Pages are titled 'Page n/total'. The next click changes the title at once, so no wait is
		// needed there, and page_prev returns to page 1 before its image opens that page's
		// articles.
		waitFor(() -> "Page 1/2".equals(text(_pages, R.id.page_title)) && imageShown(_pages, R.id.page_image));
		_pages.findViewById(R.id.page_next).performClick();
		assertEquals("Page 2/2", text(_pages, R.id.page_title));
		_pages.findViewById(R.id.page_prev).performClick();
		_pages.findViewById(R.id.page_image).performClick();

		final PageItemsActivity _items = next(_pages, PageItemsActivity.class);
		final KvListView _articles = (KvListView) _items.findViewById(R.id.listview);
		waitFor(() -> rows(_items, _articles, R.id.item_title).size() == 2);
		assertEquals("Page 1", text(_items, R.id.title));
		// The second article row opens the article screen, which must show that article's page.
		_articles.getListChildAt(1).performClick();
		final DetailedItemActivity _article = next(_items, DetailedItemActivity.class);
		waitFor(() -> page(_article, "Water project approved") != null);
	}

	@Test
	public void theVideosMenuListsTheVideoChannelAndPlaysTheVideo() throws Exception {
		ChannelsActivity _home = start(ChannelsActivity.class);
		// The Videos menu item opens the video gallery, which lists one row.
		shadowOf(_home).clickMenuItem(R.id.Videos);
		final VideoGalleryActivity _videos = next(_home, VideoGalleryActivity.class);
		final KvListView _list = (KvListView) _videos.findViewById(R.id.listview);
		waitFor(() -> rows(_videos, _list, R.id.item_title).size() == 1);
		// Cleared so the next started activity read below is the one launched by the click, not an
		// earlier start.
		shadowOf(application()).clearNextStartedActivities();
		_list.getListChildAt(0).performClick();

		// A one-element array lets the lambda store the intent it finds, because a lambda can only
		// capture effectively final locals.
		final Intent[] _player = new Intent[1];
		waitFor(() -> (_player[0] = shadowOf(application()).getNextStartedActivity()) != null);
		// The click hands the video to an external player as a VIEW intent with a video MIME type
		// and the clip's address.
		assertEquals(Intent.ACTION_VIEW, _player[0].getAction());
		assertEquals("video/*", _player[0].getType());
		assertEquals("http://localhost:8080/files/clip.mp4", _player[0].getDataString());
	}

	@Test
	@Config(application = OtherSettingsApplication.class)
	public void theYouTubeGalleryAsksForTheStreamAndEndsInAMessageWhenYouTubeIsOutOfReach() throws Exception {
		// Under OtherSettingsApplication the gallery lists one entry; clicking it ends in a
		// no-video toast when the stream is out of reach.
		final YouTubeVideoGalleryActivity _videos = start(YouTubeVideoGalleryActivity.class);
		final KvListView _list = (KvListView) _videos.findViewById(R.id.listview);
		waitFor(() -> rows(_videos, _list, R.id.item_title).size() == 1);
		_list.getListChildAt(0).performClick();
		waitFor(() -> "No video".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void informationShowsAboutUsContactAndTerms() throws Exception {
		InformationActivity _information = start(InformationActivity.class);
		// Parallel arrays: for each index i, the option id in _options opens the page whose title
		// and body opening are in _pages[i].
		String[][] _pages = {{"About us", "Al Quds is a daily newspaper"}, {"Contact us", "Write to the newsroom"}, {"Terms of use", "The content of this application"}};
		int[] _options = {R.id.aboutus, R.id.contactus, R.id.termsofuse};
		for (int _i = 0; _i < _options.length; _i++) {
			_information.findViewById(_options[_i]).performClick();
			final InformationItemActivity _item = next(_information, InformationItemActivity.class);
			final String[] _expected = _pages[_i];
			// Each click starts a new item screen; only the opening text of the body is checked.
			waitFor(() -> _expected[0].equals(text(_item, R.id.information_item_title)));
			assertTrue(text(_item, R.id.information_item_view).startsWith(_expected[1]));
		}
	}

	@Test
	@Config(application = OtherSettingsApplication.class)
	public void anEmptyInformationLinkSaysThereIsNoContent() throws Exception {
		InformationActivity _information = start(InformationActivity.class);
		// Under the other settings the terms link is empty, so the click shows a no-content toast
		// and starts no activity; clearing the started list first makes that null check
		// meaningful.
		shadowOf(application()).clearNextStartedActivities();
		_information.findViewById(R.id.termsofuse).performClick();
		waitFor(() -> "No content".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(application()).getNextStartedActivity());
	}

	@Test
	public void settingsChangeLanguageNotificationsSessionsAndRestore() throws Exception {
		SettingActivity _settings = start(SettingActivity.class);
		// The version label shows the app's version name.
		assertEquals("Version 1.0", text(_settings, R.id.version_name));

		// The channel option opens the channel settings screen.
		_settings.findViewById(R.id.channel_option).performClick();
		next(_settings, ChannelsSettingActivity.class);

		CheckBox _notifications = (CheckBox) _settings.findViewById(R.id.checkbox);
		// Checking the box starts NotificationService and saves the setting; unchecking it stops
		// the service and clears the setting.
		_notifications.setChecked(true);
		assertEquals(NotificationService.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());
		assertTrue(application().getSettingManager().isNotificationEnabled());
		_notifications.setChecked(false);
		assertEquals(NotificationService.class.getName(), shadowOf(application()).getNextStoppedService().getComponent().getClassName());
		assertFalse(application().getSettingManager().isNotificationEnabled());

		// A stored access token must be gone after the clear option is clicked.
		TwitterSession.storeAccessToken(application(), new AccessToken("token", "secret"));
		_settings.findViewById(R.id.clear_twitter_option).performClick();
		assertNull(TwitterSession.getAccessToken(application()));
		_settings.findViewById(R.id.clear_facebook_option).performClick();
		// Idling the main looper lets the Facebook clear post its toast.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Facebook account cleared", ShadowToast.getTextOfLatestToast());

		// Position 0 in the language chooser is Arabic. The app then restarts the home, and the
		// expected channel titles go through transformWord so they compare equal to the displayed
		// form.
		_settings.findViewById(R.id.language_option).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		assertEquals("ar", application().getSettingManager().getLanguage());
		final ChannelsActivity _arabic = next(_settings, ChannelsActivity.class);
		waitFor(() -> HomeTest.channels(_arabic).equals(Arrays.asList(com.oblevex.ui.utils.Strings.transformWord("رياضة"), com.oblevex.ui.utils.Strings.transformWord("أخبار"))));

		// An empty file is created in the files directory. Confirming restore must delete it and
		// empty the saved language, and then a new home starts.
		final java.io.File _document = new java.io.File(application().getFilesDir(), "saved");
		assertTrue(_document.createNewFile());
		_settings.findViewById(R.id.restore_option).performClick();
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !_document.exists());
		assertTrue(application().getSettingManager().isLanguageEmpty());
		next(_settings, ChannelsActivity.class);
	}

	/**
	 * Drags the child at aFrom to the position of the child at aTo with touch events at x 10: a
	 * down at the vertical centre of the first child, four moves of a quarter of the distance
	 * each, and an up at the centre of the second. For centres 150 and 50, the moves land at 125,
	 * 100, 75 and 50. All events share one timestamp.
	 */
	private static void drag(android.view.ViewGroup aList, int aFrom, int aTo) {
		float _from = (aList.getChildAt(aFrom).getTop() + aList.getChildAt(aFrom).getBottom()) / 2f;
		float _to = (aList.getChildAt(aTo).getTop() + aList.getChildAt(aTo).getBottom()) / 2f;
		long _now = android.os.SystemClock.uptimeMillis();
		aList.dispatchTouchEvent(android.view.MotionEvent.obtain(_now, _now, android.view.MotionEvent.ACTION_DOWN, 10, _from, 0));
		for (int _step = 1; _step <= 4; _step++) {
			aList.dispatchTouchEvent(android.view.MotionEvent.obtain(_now, _now, android.view.MotionEvent.ACTION_MOVE, 10, _from + (_to - _from) * _step / 4, 0));
		}
		aList.dispatchTouchEvent(android.view.MotionEvent.obtain(_now, _now, android.view.MotionEvent.ACTION_UP, 10, _to, 0));
	}

	@Test
	public void channelSettingsOrderCacheAndHideTheChannelsOfTheHome() throws Exception {
		// The home is started first and its two channels are loaded before the channel settings
		// screen opens.
		final ChannelsActivity _home = start(ChannelsActivity.class);
		waitFor(() -> HomeTest.channels(_home).size() == 2);
		ChannelsSettingActivity _settings = start(ChannelsSettingActivity.class);
		android.view.ViewGroup _rows = (android.view.ViewGroup) layout(_settings).findViewById(R.id.channel_list_holder);
		assertEquals("News", text(_rows.getChildAt(0), R.id.channel_setting_name));
		assertTrue(((android.widget.CompoundButton) _rows.getChildAt(1).findViewById(R.id.channel_visible)).isChecked());
		// Dragging row 1 above row 0 puts Sports first. Laying out again refreshes the row
		// positions before the caching toggle of row 1, now News, is clicked.
		drag(_rows, 1, 0);
		layout(_settings);
		_rows.getChildAt(1).findViewById(R.id.channel_caching).performClick();
		// Back from channel settings starts a new home in the new order, and the cached channel's
		// file appears under the name given by Strings.toMD5 of its path.
		_settings.onBackPressed();
		final ChannelsActivity _reordered = next(_settings, ChannelsActivity.class);
		waitFor(() -> HomeTest.channels(_reordered).equals(Arrays.asList("Sports", "News")));
		final java.io.File _cached = new java.io.File(application().getFilesDir(), com.oblevex.presenter.utils.Strings.toMD5("/mobilebrowser/channel/news"));
		waitFor(() -> _cached.exists());

		// Offline, the home shows only the cached News channel.
		connectivity(false);
		final ChannelsActivity _offline = start(ChannelsActivity.class);
		waitFor(() -> HomeTest.channels(_offline).equals(Arrays.asList("News")));

		connectivity(true);
		_settings = start(ChannelsSettingActivity.class);
		// A new settings screen keeps the saved order with Sports first. Unchecking its visibility
		// hides it, so the next home shows only News.
		layout(_settings).findViewById(R.id.channel_list_holder);
		_rows = (android.view.ViewGroup) _settings.findViewById(R.id.channel_list_holder);
		assertEquals("Sports", text(_rows.getChildAt(0), R.id.channel_setting_name));
		_rows.getChildAt(0).findViewById(R.id.channel_visible).performClick();
		_settings.onBackPressed();
		final ChannelsActivity _filtered = next(_settings, ChannelsActivity.class);
		waitFor(() -> HomeTest.channels(_filtered).equals(Arrays.asList("News")));
	}

	@Test
	public void theNotificationServicePostsANewArticleOnce() throws Exception {
		// After two seconds of looper time the splash has scheduled an alarm and started
		// NotificationService; the start intent is kept so the service can be driven directly.
		start(MainActivity.class);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertNotNull(shadowOf((android.app.AlarmManager) application().getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm());
		Intent _start = shadowOf(application()).getNextStartedService();
		final android.app.NotificationManager _notifications = (android.app.NotificationManager) application().getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		// Runs the service with flags 0 and start id 1; it posts one notification for the new
		// article.
		org.robolectric.Robolectric.buildService(NotificationService.class, _start).create().startCommand(0, 1);
		waitFor(() -> shadowOf(_notifications).getAllNotifications().size() == 1);
		android.app.Notification _notification = shadowOf(_notifications).getAllNotifications().get(0);
		assertEquals("Al Quds: new article", shadowOf(_notification).getContentTitle());
		assertEquals("Breaking: roads closed for the parade", shadowOf(_notification).getContentText());

		// A second run with start id 2 sees the same article. After a short real-time pause and a
		// looper idle the count must still be one, so an article is posted only once.
		org.robolectric.Robolectric.buildService(NotificationService.class, _start).create().startCommand(0, 2);
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(_notifications).getAllNotifications().size());
	}

	/**
	 * Builds a RoboMenu and lets the activity fill it through onCreateOptionsMenu, so its items
	 * can be counted and looked up without showing a menu.
	 */
	private static Menu menu(ChannelsActivity anActivity) {
		org.robolectric.fakes.RoboMenu _menu = new org.robolectric.fakes.RoboMenu(anActivity);
		anActivity.onCreateOptionsMenu(_menu);
		return _menu;
	}

	@Test
	public void theMenuOpensEachOfItsScreens() throws Exception {
		ChannelsActivity _home = start(ChannelsActivity.class);
		// Six options by default. Each click must start the screen at the same index in _screens,
		// and started activities are cleared before every click so the check reads that click's
		// launch.
		assertEquals(6, menu(_home).size());
		int[] _options = {R.id.Favorites, R.id.search, R.id.settings, R.id.information, R.id.publications, R.id.Videos};
		Class<?>[] _screens = {FavoritesActivity.class, SearchableActivity.class, SettingActivity.class, InformationActivity.class, PublicationActivity.class, VideoGalleryActivity.class};
		for (int _i = 0; _i < _options.length; _i++) {
			shadowOf(application()).clearNextStartedActivities();
			shadowOf(_home).clickMenuItem(_options[_i]);
			assertEquals(_screens[_i].getName(), shadowOf(application()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@Config(application = OtherSettingsApplication.class)
	public void menuOptionsTurnedOffAreRemoved() throws Exception {
		// Under OtherSettingsApplication two options are removed, leaving four, and both the
		// Videos and publications items are absent.
		Menu _menu = menu(start(ChannelsActivity.class));
		assertEquals(4, _menu.size());
		assertNull(_menu.findItem(R.id.Videos));
		assertNull(_menu.findItem(R.id.publications));
	}
}
