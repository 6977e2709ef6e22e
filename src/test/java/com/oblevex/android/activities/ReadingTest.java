/*
 * Robolectric tests of reading articles: the article screen with its pager, photos and text size,
 * tags, related PDFs, offline copies, favourites, sharing, comments and search. setUp starts the
 * content server, saves English and turns connectivity on. openArticle starts the home, waits for
 * the three items of the first channel, clicks a row, and waits until the article pager holds a
 * page with the expected title; most tests begin there. page finds that page by scanning the
 * pager's children for a matching title and returns null until it exists, which lets it serve as a
 * waitFor condition. The text helpers are shared with OtherJobsTest.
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

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevex.android.R;
import com.oblevex.android.views.DetailedItemView;
import com.oblevex.ui.components.KvListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	@Before
	public void setUp() throws Exception {
		startContentServer();
		application().getSettingManager().saveLanguage("en");
		connectivity(true);
	}

	/**
	 * Text of the TextView with the given id under aRoot. It fails with a NullPointerException if
	 * no such view exists, and with a ClassCastException if the view is not a TextView.
	 */
	static String text(View aRoot, int anId) {
		return ((TextView) aRoot.findViewById(anId)).getText().toString();
	}

	/**
	 * Searches the whole window through its decor view, so a view anywhere in the activity's
	 * window is found.
	 */
	static String text(Activity anActivity, int anId) {
		return text(anActivity.getWindow().getDecorView(), anId);
	}

	/** The page of the article screen that shows the given title, or null while it loads. */
	static DetailedItemView page(Activity anActivity, String aTitle) {
		// A ViewPager keeps the current page and its neighbours as children, so the title is
		// matched over all children and not only the current item.
		ViewPager _pager = (ViewPager) layout(anActivity).findViewById(R.id.detailed_item_pager);
		for (int _i = 0; _i < _pager.getChildCount(); _i++) {
			if (aTitle.equals(text(_pager.getChildAt(_i), R.id.detailed_item_title))) {
				return (DetailedItemView) _pager.getChildAt(_i);
			}
		}
		return null;
	}

	/** Opens the item at the given row of the home screen's first channel. */
	static DetailedItemActivity openArticle(int aRow, final String aTitle) throws Exception {
		final ChannelsActivity _home = start(ChannelsActivity.class);
		final KvListView _items = (KvListView) _home.findViewById(R.id.channelItems_listview);
		// The first channel's three items must be listed before a row can be clicked.
		waitFor(() -> rows(_home, _items, R.id.item_title).size() == 3);
		_items.getListChildAt(aRow).performClick();
		final DetailedItemActivity _article = next(_home, DetailedItemActivity.class);
		waitFor(() -> page(_article, aTitle) != null);
		return _article;
	}

	@Test
	public void anArticleShowsItsTextAndImageAndPagesThroughTheList() throws Exception {
		final DetailedItemActivity _article = openArticle(0, "Old City markets reopen");
		DetailedItemView _page = page(_article, "Old City markets reopen");
		assertEquals("Staff reporter", text(_page, R.id.detailed_item_author));
		assertEquals("9 December 2026 08:00", text(_page, R.id.detailed_item_published_date));
		assertTrue(text(_page, R.id.detailed_item_body).startsWith("The markets of the Old City opened this morning."));
		assertEquals("1/2", text(_page, R.id.photo_number));
		final ViewGroup _photos = (ViewGroup) _page.findViewById(R.id.image_pager);
		// Two photos load into the image pager; the wait lasts until both thumbnails have
		// drawables.
		waitFor(() -> _photos.getChildCount() == 2 && ((ImageView) _photos.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable() != null
				&& ((ImageView) _photos.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null);
		// The top counter shows the position over the item count of the channel, here 1 of 3.
		assertEquals("1/3", text(_article, R.id.detailed_item_number));
		// After a change to landscape there must still be exactly one banner view, so the
		// configuration change adds no second banner.
		android.content.res.Configuration _landscape = new android.content.res.Configuration(_article.getResources().getConfiguration());
		_landscape.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
		_article.onConfigurationChanged(_landscape);
		assertEquals(1, ((ViewGroup) _article.findViewById(R.id.banner_webview)).getChildCount());

		((ViewPager) _article.findViewById(R.id.detailed_item_pager)).setCurrentItem(1);
		// After paging to the second item, the counter reads 2/3 once that page exists.
		waitFor(() -> page(_article, "Water project approved") != null && "2/3".equals(text(_article, R.id.detailed_item_number)));
		TextView _body = (TextView) page(_article, "Water project approved").findViewById(R.id.detailed_item_body);
		// Each size button changes the body text size by one. From a size s, one increase gives
		// s+1, then two decreases give s-1; the 0.01 delta allows for float rounding.
		float _size = _body.getTextSize();
		_article.findViewById(R.id.increase_size_button).performClick();
		assertEquals(_size + 1, _body.getTextSize(), 0.01);
		_article.findViewById(R.id.decrease_size_button).performClick();
		_article.findViewById(R.id.decrease_size_button).performClick();
		assertEquals(_size - 1, _body.getTextSize(), 0.01);
	}

	@Test
	public void aTagListsItsItemsWhichOpenInTheArticleScreen() throws Exception {
		DetailedItemActivity _article = openArticle(0, "Old City markets reopen");
		// The last link in the concept view is the article's tag.
		ViewGroup _links = (ViewGroup) page(_article, "Old City markets reopen").findViewById(R.id.detailed_item_conceptview);
		View _tag = _links.getChildAt(_links.getChildCount() - 1);
		assertEquals("Jerusalem", text(_tag, R.id.concept_title));
		_tag.performClick();

		final ConceptItemsActivity _tagged = next(_article, ConceptItemsActivity.class);
		final KvListView _list = (KvListView) _tagged.findViewById(R.id.listview);
		// The tag screen lists the three items that carry the tag, in this order. Opening the
		// third shows it as 3/3 within that list.
		waitFor(() -> rows(_tagged, _list, R.id.item_title).size() == 3);
		assertEquals("Jerusalem", text(_tagged, R.id.title));
		assertEquals(Arrays.asList("Old City markets reopen", "Video: the lights of the Old City", "Jerusalem club wins the derby"),
				rows(_tagged, _list, R.id.item_title));
		_list.getListChildAt(2).performClick();
		final DetailedItemActivity _opened = next(_tagged, DetailedItemActivity.class);
		waitFor(() -> page(_opened, "Jerusalem club wins the derby") != null && "3/3".equals(text(_opened, R.id.detailed_item_number)));
		_opened.findViewById(R.id.comment_button).performClick();
		CommentActivity _comments = next(_opened, CommentActivity.class);
		// The comment screen's web view must load with a base URL that carries the id of the
		// opened article.
		assertEquals("http://alquds.disqus.com/?id=201", shadowOf((android.webkit.WebView) _comments.findViewById(R.id.comment_webview)).getLastLoadDataWithBaseURL().baseUrl);
	}

	@Test
	public void aRelatedPdfIsDownloadedAndHandedToTheViewerInTheDefaultArabic() throws Exception {
		// Arabic is saved over the English from setUp before the home starts.
		application().getSettingManager().saveLanguage("ar");
		final DetailedItemActivity _article = openArticle(1, "Water project approved");
		ViewGroup _links = (ViewGroup) page(_article, "Water project approved").findViewById(R.id.detailed_item_conceptview);
		// The first link of the second article is a PDF.
		assertEquals("Market report (PDF)", text(_links.getChildAt(0), R.id.pdf_title));
		// A separate RelatedPdfView set to Arabic checks the layout: the title aligns to the
		// parent's right and not to its left. getRules is indexed by verb and holds 0 where a rule
		// is unset.
		com.oblevex.android.views.RelatedPdfView _arabic = new com.oblevex.android.views.RelatedPdfView(_article);
		_arabic.setLanguage(com.oblevex.presenter.domain.Language.AR);
		int[] _rules = ((android.widget.RelativeLayout.LayoutParams) _arabic.findViewById(R.id.pdf_title).getLayoutParams()).getRules();
		assertEquals(0, _rules[android.widget.RelativeLayout.ALIGN_PARENT_LEFT]);
		assertTrue(_rules[android.widget.RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
		// Cleared so the next started activity is the viewer launched by the PDF click.
		shadowOf(application()).clearNextStartedActivities();
		_links.getChildAt(0).performClick();

		final Intent[] _viewer = new Intent[1];
		waitFor(() -> (_viewer[0] = shadowOf(_article).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, _viewer[0].getAction());
		assertEquals("application/pdf", _viewer[0].getType());
		// The viewer intent points at a local file that is not empty.
		assertTrue(new java.io.File(_viewer[0].getData().getPath()).length() > 0);

		// For the second link, once the progress view from the first click is hidden, a second
		// click must not show the downloading toast again; the compared text is the localized
		// downloadingPdf string passed through transformWord.
		final View _missing = _links.getChildAt(1);
		_missing.performClick();
		waitFor(() -> _missing.findViewById(R.id.pdf_download_progress).getVisibility() == View.GONE);
		_missing.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(!application().transformWord(_article.getString(R.string.downloadingPdf)).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void offlineAnArticleSavedForOfflineIsReadFromLocalStorage() throws Exception {
		openArticle(0, "Old City markets reopen");
		// After News is marked as cached, a file named 102, the id of the second item, appears in
		// the files directory.
		application().getSettingManager().saveCachedChannels(new java.util.ArrayList<String>(Arrays.asList("News;;/mobilebrowser/channel/news;;News")));
		final java.io.File _saved = new java.io.File(application().getFilesDir(), "102");
		waitFor(() -> _saved.exists());

		// Offline, the second article opens from the stored copy and shows its body; a second
		// click on its PDF link must not show the downloading message.
		connectivity(false);
		DetailedItemActivity _offline = openArticle(1, "Water project approved");
		assertTrue(text(page(_offline, "Water project approved"), R.id.detailed_item_body).startsWith("The municipal council approved"));
		final View _pdf = ((ViewGroup) page(_offline, "Water project approved").findViewById(R.id.detailed_item_conceptview)).getChildAt(0);
		_pdf.performClick();
		waitFor(() -> _pdf.findViewById(R.id.pdf_download_progress).getVisibility() == View.GONE);
		_pdf.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(!"The PDF is downloading".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Opens the first article and also waits for the neighbouring page, so the toolbar tests start
	 * with the pager settled at 1/3.
	 */
	private static DetailedItemActivity openArticleWithToolbar() throws Exception {
		final DetailedItemActivity _article = openArticle(0, "Old City markets reopen");
		waitFor(() -> "1/3".equals(text(_article, R.id.detailed_item_number)) && page(_article, "Water project approved") != null);
		return _article;
	}

	private static android.app.AlertDialog latestDialog() {
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aFavouriteIsSavedListedReadOfflineAndDeleted() throws Exception {
		// Favouriting article 101 highlights the icon and writes favorites/101 in the files
		// directory.
		final DetailedItemActivity _article = openArticleWithToolbar();
		ImageView _favorite = (ImageView) _article.findViewById(R.id.favorites_button);
		_favorite.performClick();
		final com.oblevex.android.cache.FavoriteCahceManager _favorites = application().getFavoriteCacheManager();
		waitFor(() -> _favorites.containsItem(101));
		assertEquals(R.drawable.favorite_icon_highlighted, shadowOf(_favorite.getDrawable()).getCreatedFromResId());
		java.io.File _saved = new java.io.File(application().getFilesDir(), "favorites/101");
		assertTrue(_saved.exists());
		((ViewPager) _article.findViewById(R.id.detailed_item_pager)).setCurrentItem(1);
		waitFor(() -> "2/3".equals(text(_article, R.id.detailed_item_number)));
		// After paging to 2/3, a click on the same button adds 102 as well.
		_favorite.performClick();
		waitFor(() -> _favorites.containsItem(102));

		((ViewPager) _article.findViewById(R.id.detailed_item_pager)).setCurrentItem(2);
		waitFor(() -> "3/3".equals(text(_article, R.id.detailed_item_number)));
		// The third item is a video, so the click shows a dialog and 103 is not added.
		_favorite.performClick();
		assertEquals("Videos cannot be added to favorites", ((TextView) latestDialog().findViewById(R.id.dialogTitle)).getText().toString());
		assertTrue(!_favorites.containsItem(103));

		// Offline, the favourites screen lists the stored items in the order they were added.
		connectivity(false);
		final FavoritesActivity _list = start(FavoritesActivity.class);
		final KvListView _rows = (KvListView) _list.findViewById(R.id.favorites_listview);
		assertEquals(Arrays.asList("Old City markets reopen", "Water project approved"), rows(_list, _rows, R.id.item_title));
		android.widget.ListAdapter _adapter = _rows.getWrappedListView().getAdapter();
		// Row 1 built without a recycled view has no thumbnail. Rebinding that same view for row 0
		// must show the thumbnail again, so a recycled row's visibility is set in both directions.
		View _textRow = _adapter.getView(1, null, _rows.getWrappedListView());
		assertEquals(View.GONE, _textRow.findViewById(R.id.item_thumbnail).getVisibility());
		_adapter.getView(0, _textRow, _rows.getWrappedListView());
		assertEquals(View.VISIBLE, _textRow.findViewById(R.id.item_thumbnail).getVisibility());
		// Opening a favourite shows its stored body in DetailedFavoriteItemActivity.
		_rows.getListChildAt(0).performClick();
		DetailedFavoriteItemActivity _offline = next(_list, DetailedFavoriteItemActivity.class);
		assertTrue(text(page(_offline, "Old City markets reopen"), R.id.detailed_item_body).startsWith("The markets of the Old City"));

		// Edit mode relabels the button Done and shows the delete icons. Deleting row 0 removes
		// both the favourite and its file, leaving one row.
		_list.findViewById(R.id.edit_button).performClick();
		assertEquals("Done", text(_list, R.id.edit_button));
		View _delete = _rows.getListChildAt(0).findViewById(R.id.delete_icn);
		assertEquals(View.VISIBLE, _delete.getVisibility());
		_delete.performClick();
		assertTrue(!_favorites.containsItem(101) && !_saved.exists());
		assertEquals(Arrays.asList("Water project approved"), rows(_list, _rows, R.id.item_title));
	}

	@Test
	public void sharingSendsAnEmailAndEndsInTheFacebookAndTwitterMessages() throws Exception {
		DetailedItemActivity _article = openArticleWithToolbar();
		shadowOf(application()).clearNextStartedActivities();
		_article.findViewById(R.id.sharing_button).performClick();
		// The share dialog has three entries: 2 is email, 0 is Facebook and 1 is Twitter. Email
		// goes through a chooser whose EXTRA_INTENT holds the SEND intent, with the title as
		// subject and the author in the body.
		assertEquals(3, latestDialog().getListView().getAdapter().getCount());
		latestDialog().getListView().performItemClick(null, 2, 2);
		Intent _chooser = shadowOf(_article).getNextStartedActivity();
		Intent _email = _chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, _email.getAction());
		assertEquals("Old City markets reopen", _email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(_email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Staff reporter"));

		_article.findViewById(R.id.sharing_button).performClick();
		latestDialog().getListView().performItemClick(null, 0, 0);
		// In the test environment the Facebook and Twitter connections fail, and each ends in a
		// toast.
		assertEquals("Facebook connection failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		_article.findViewById(R.id.sharing_button).performClick();
		latestDialog().getListView().performItemClick(null, 1, 1);
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Communication with the service provider failed"));
	}

	@Test
	public void commentsOpenTheDisqusPageOfTheArticle() throws Exception {
		DetailedItemActivity _article = openArticleWithToolbar();
		_article.findViewById(R.id.comment_button).performClick();
		CommentActivity _comments = next(_article, CommentActivity.class);
		org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL _page = shadowOf((android.webkit.WebView) _comments.findViewById(R.id.comment_webview)).getLastLoadDataWithBaseURL();
		// The comment page is loaded with a base URL holding the article id, and its HTML sets
		// both the title and the identifier variables to that id.
		assertEquals("http://alquds.disqus.com/?id=101", _page.baseUrl);
		assertTrue(_page.data.contains("disqus_title = '101'") && _page.data.contains("disqus_identifier = '101'"));
	}

	@Test
	@org.robolectric.annotation.Config(application = com.oblevex.android.OtherSettingsApplication.class)
	public void withoutDisqusTheCommentButtonWritesAnEmail() throws Exception {
		// Under OtherSettingsApplication the comment button starts a chooser for an email to the
		// configured address instead, with the title as subject and a fixed prefix before the
		// title in the body.
		DetailedItemActivity _article = openArticleWithToolbar();
		shadowOf(application()).clearNextStartedActivities();
		_article.findViewById(R.id.comment_button).performClick();
		Intent _email = shadowOf(_article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@alquds.com", _email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Old City markets reopen", _email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("About the article: Old City markets reopen", _email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	@Test
	public void searchListsTheResultsOfTheTypedQueryAndOpensOne() throws Exception {
		// The controller delivers each query through newIntent to the activity that was already
		// created.
		org.robolectric.android.controller.ActivityController<SearchableActivity> _controller = org.robolectric.Robolectric.buildActivity(SearchableActivity.class).setup();
		final SearchableActivity _search = _controller.get();
		final KvListView _list = (KvListView) _search.findViewById(R.id.listview);
		// A query of only a space sets no adapter; the short sleep gives any background work time
		// to run before the check.
		_controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, " "));
		Thread.sleep(300);
		layout(_search);
		assertEquals(null, _list.getWrappedListView().getAdapter());

		// A query with no match shows the no-content message.
		_controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "no such words"));
		waitFor(() -> "No content".equals(text(_search, R.id.list_message_content)));

		// A matching query lists one row, puts the query in the title and shows the count message;
		// clicking the row opens its article.
		_controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "markets"));
		waitFor(() -> rows(_search, _list, R.id.item_title).size() == 1);
		assertEquals("Old City markets reopen", rows(_search, _list, R.id.item_title).get(0));
		assertEquals("Results for: markets", text(_search, R.id.title));
		assertEquals("1 items found", text(_search, R.id.list_message_content));
		assertEquals(View.VISIBLE, _search.findViewById(R.id.list_message_content).getVisibility());
		_list.getListChildAt(0).performClick();
		final DetailedItemActivity _article = next(_search, DetailedItemActivity.class);
		waitFor(() -> page(_article, "Old City markets reopen") != null);
	}
}
