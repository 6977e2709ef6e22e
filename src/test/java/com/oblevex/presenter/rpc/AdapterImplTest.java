/*
 * Exercises AdapterImpl and its EditionAdapter against a local content server that is started
 * before each test, with a fresh temporary directory as the cache root. Every adapter call is
 * asynchronous. The test passes a callback that stores the result in an AtomicReference or a
 * one-element array, then polls with waitFor until that value appears before asserting. Failures
 * travel a second path, through the shared MessageHandler, which adds the error text of every
 * message whose what code is zero to the errors list. The edition test calls, in order: products,
 * reference, package, full PDF, then delete.
 */
package com.oblevex.presenter.rpc;

import static com.oblevex.ContentServerSupport.HOST_URL;
import static com.oblevex.ContentServerSupport.startContentServer;
import static com.oblevex.ContentServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.domain.Concepts;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.EditionPackage;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.domain.Editions;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.domain.PagePackage;
import com.oblevex.presenter.domain.Pages;
import com.oblevex.presenter.domain.Products;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Publications;
import com.oblevex.presenter.domain.Resource;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.utils.Strings;

import java.io.File;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterImplTest {

	private AdapterImpl adapter;
	/**
	 * Temporary directory ending in a slash. It is passed to the adapter as its storage root, and
	 * the assertions use it to find cached files.
	 */
	private String root;
	/**
	 * Error texts collected by messageHandler. JUnit creates a new test instance for each method,
	 * so the list starts empty in every test.
	 */
	private final List<String> errors = new ArrayList<String>();
	private MessageHandler messageHandler;

	@Before
	public void setUp() throws Exception {
		startContentServer();
		Profile _profile = new Profile();
		_profile.setProfile("mobile");
		root = Files.createTempDirectory("adapter").toString() + "/";
		// The same server URL serves as the content host and, with /epaper/ appended, as the
		// edition host.
		adapter = new AdapterImpl(HOST_URL, HOST_URL + "/epaper/", root, _profile, new RequestContext(), 8);
		messageHandler = new MessageHandler() {
			@Override
			public void handleMessage(Message aMessage) {
				// Only messages whose what code is zero count as errors. Their text is read from
				// the bundle under the TAG key, and any other code is ignored.
				if (aMessage.what == 0) {
					errors.add(aMessage.getData().getString(TAG));
				}
			}
		};
	}

	@Test
	public void listsTheChannelsOfTheIndex() throws Exception {
		// The callback may run on another thread, so the result goes into an AtomicReference that
		// the polling lambda reads.
		final AtomicReference<Channels> _channels = new AtomicReference<Channels>();
		adapter.listChannels(new GotChannels() {
			public void got(Channels aChannels) {
				_channels.set(aChannels);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		// isEmpty does nothing here, so an empty index would never set the reference, and this
		// wait would not end with a result.
		waitFor(() -> _channels.get() != null);

		assertEquals(3, _channels.get().size());
		Channel _news = _channels.get().getChannelByTitle("News");
		assertEquals("/mobilebrowser/channel/news", _news.getLink());
		// Localized titles are looked up per Language on the same channel object that was found by
		// its plain title.
		assertEquals("أخبار", _news.getLocalizedTitle(Language.AR));
		assertEquals("Actualités", _news.getLocalizedTitle(Language.FR));
	}

	@Test
	public void listsTheItemsOfAChannelAndOfATag() throws Exception {
		Channel _channel = new Channel();
		_channel.setLink("/mobilebrowser/channel/news");
		// Uses the helper below, which passes RequestType.REMOTE and waits for either a result or
		// an empty list.
		Items _items = listItems(_channel);

		assertEquals(3, _items.size());
		Item _first = _items.get(0);
		assertEquals(101, _first.getId());
		assertEquals("Old City markets reopen", _first.getTitle());
		assertEquals("/images/101-thumb.png", _first.getThumbnail().getSource());
		assertTrue(_first.isFree());
		// The three items cover different kinds: the second is a text item with no thumbnail, and
		// the third is a video item.
		assertTrue(_items.get(1).isTextItem());
		assertNull(_items.get(1).getThumbnail());
		assertTrue(_items.get(2).isVideoItem());

		ItemConcept _tag = new ItemConcept();
		_tag.setLink("/mobilebrowser/concept-items/football");
		final AtomicReference<Items> _tagged = new AtomicReference<Items>();
		// This overload takes no RequestType, unlike the channel call made through listItems.
		adapter.listItems(_tag, gotItems(_tagged), messageHandler);
		waitFor(() -> _tagged.get() != null);
		assertEquals(2, _tagged.get().size());
		assertEquals(201, _tagged.get().get(0).getId());
		assertTrue(_tagged.get().get(0).isFree());
		assertEquals("/images/201-thumb.png", _tagged.get().get(0).getThumbnail().getSource());
	}

	@Test
	public void loadsADetailedItem() throws Exception {
		Item _item = new Item();
		_item.setLink("/mobilebrowser/item/101");
		final AtomicReference<DetailedItem> _detailed = new AtomicReference<DetailedItem>();
		adapter.loadDetailedItem(_item, new GotDetailedItem() {
			public void got(DetailedItem aDetailedItem) {
				_detailed.set(aDetailedItem);
			}

			public void isEmpty() {
			}
		}, RequestType.REMOTE, messageHandler);
		waitFor(() -> _detailed.get() != null);

		DetailedItem _result = _detailed.get();
		assertEquals(101, _result.getId());
		assertEquals("Staff reporter", _result.getByLine());
		assertEquals("/mobilebrowser/item/101", _result.getLink());
		// The body comes back as paragraphs, each followed by a blank line, including the last
		// one.
		assertEquals("The markets of the Old City opened this morning.\n\nTraders expect visitors for the holidays.\n\n", _result.getBody());
		assertEquals("/images/101-large.png", _result.getResource("large").getSource());
		// getResource("large") picks one of the item's two resources by name.
		assertEquals(2, _result.getResources().size());
		assertEquals("Jerusalem", _result.getConcepts().get(0).getTitle());
		assertEquals("/mobilebrowser/concept-items/jerusalem", _result.getConcepts().get(0).getLink());
		Item _photo = _result.getReferencedItems().get(0);
		assertEquals(111, _photo.getId());
		// Only the primary type is compared, so any subtype of image passes.
		assertEquals(MimeType.IMAGE.getPrimaryType(), _photo.getMimeType().getPrimaryType());
	}

	@Test
	public void listsPublicationsEditionsAndPages() throws Exception {
		final AtomicReference<Publications> _publications = new AtomicReference<Publications>();
		adapter.listPublications(new GotPublications() {
			public void got(Publications aPublications) {
				_publications.set(aPublications);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> _publications.get() != null);
		assertEquals("Al Quds daily", _publications.get().get(0).getTitle());

		final AtomicReference<Editions> _editions = new AtomicReference<Editions>();
		// Each listing feeds the next one: the editions of the first publication, then the pages
		// of the first edition.
		adapter.listEditions(_publications.get().get(0), new GotEditions() {
			public void got(Editions aEditions) {
				_editions.set(aEditions);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> _editions.get() != null);
		assertEquals(2, _editions.get().size());
		assertEquals(Language.AR, _editions.get().get(0).getLanguage());
		assertEquals("medium", _editions.get().get(0).getResources().get(0).getDescription());

		final AtomicReference<Pages> _pages = new AtomicReference<Pages>();
		adapter.listPages(_editions.get().get(0), new GotPages() {
			public void got(Pages aPages) {
				_pages.set(aPages);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> _pages.get() != null);
		assertEquals(2, _pages.get().size());
		// Page numbers start at one, so the entry at index 1 is page 2.
		assertEquals(2, _pages.get().get(1).getPageNumber());
		assertEquals("/mobilebrowser/pageview/page/112", _pages.get().get(1).getPageContent());
	}

	@Test
	public void editionAdapterLoadsAProductsEditionItsPdfAndDeletesIt() throws Exception {
		// Edition operations live on a separate adapter obtained from the main one.
		EditionAdapter _editions = adapter.getEditionAdapter();
		final AtomicReference<Products> _products = new AtomicReference<Products>();
		_editions.listProducts(new GotProducts() {
			public void got(Products aProducts) {
				_products.set(aProducts);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> _products.get() != null);
		assertEquals("alquds-20261210", _products.get().get(0).getProductId());
		assertNotNull(_products.get().get(0).getIssueDate());

		final AtomicReference<EditionReference> _reference = new AtomicReference<EditionReference>();
		_editions.loadEditionReference(_products.get().get(0), new GotEditionReference() {
			public void got(EditionReference aReference) {
				_reference.set(aReference);
			}

			public void isEmpty() {
			}
		}, RequestType.REMOTE, messageHandler);
		waitFor(() -> _reference.get() != null);
		assertEquals(11, _reference.get().getId());
		assertEquals("picker", _reference.get().getThumbnails().get(0).getName());
		assertEquals("content/preview.pdf", _reference.get().getPdf().getLink());

		final AtomicReference<EditionPackage> _package = new AtomicReference<EditionPackage>();
		// GotEditionPackage also supplies a GotSaved callback for the save step. Both of its
		// methods are empty because the test checks saving through files on disk further down.
		_editions.loadEditionPackage(_reference.get(), new GotEditionPackage() {
			public void got(EditionPackage aPackage) {
				_package.set(aPackage);
			}

			public void isEmpty() {
			}

			public GotSaved gotSaved() {
				return new GotSaved() {
					public void onSave() {
					}

					public void onFail() {
					}
				};
			}
		}, RequestType.REMOTE, messageHandler);
		waitFor(() -> _package.get() != null);
		PagePackage _page = _package.get().getPages().get(0);
		assertEquals("Front page", _page.getTitle());
		assertEquals(Language.AR, _page.getSection().getLanguage());
		assertEquals("page-1.pdf", _page.getPdf().getLink());
		assertEquals("The market at dawn", _page.getArticles().get(0).getMedia().getImages().get(0).getCaption());

		final AtomicReference<File> _pdf = new AtomicReference<File>();
		// Progress reports are ignored; only the final File matters.
		_editions.loadFullEditionPdf(_reference.get(), new GotPdf() {
			public void got(File aFile) {
				_pdf.set(aFile);
			}

			public void onFail() {
			}

			public void progress(double aProgress) {
			}
		}, RequestType.REMOTE, messageHandler);
		waitFor(() -> _pdf.get() != null);
		// The returned file must begin with the %PDF header.
		assertTrue(new String(Files.readAllBytes(_pdf.get().toPath())).startsWith("%PDF"));

		final File _saved = new File(root, "alquds-20261210");
		// A cached page PDF is named after the MD5 of its path under the product, followed by
		// .pdf.
		final File _pagePdf = new File(root, Strings.toMD5("product/alquds-20261210/content/page-1.pdf") + ".pdf");
		// These files may appear after the callbacks have fired, so the test polls for the product
		// file, the folder named after edition id 11, and the page PDF before deleting.
		waitFor(() -> _saved.exists() && new File(root, "11").exists() && _pagePdf.exists());
		// A one-element array lets the anonymous callback write a result that the lambda can still
		// read.
		final boolean[] _deleted = new boolean[1];
		_editions.deleteEditionReference(_reference.get(), new GotDeleted() {
			public void isDeleted(boolean aIsDeleted) {
				_deleted[0] = aIsDeleted;
			}
		}, messageHandler);
		// Deletion counts as done only when the callback reports true and both the edition folder
		// and the cached page PDF are gone. The product file is not checked.
		waitFor(() -> _deleted[0] && !new File(root, "11").exists() && !_pagePdf.exists());
	}

	@Test
	public void listsTheConceptsOfAScheme() throws Exception {
		final AtomicReference<Concepts> _concepts = new AtomicReference<Concepts>();
		// "tags" names the concept scheme to list.
		adapter.listConcepts("tags", new GotConcepts() {
			public void got(Concepts aConcepts) {
				_concepts.set(aConcepts);
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> _concepts.get() != null);
		assertEquals(3, _concepts.get().size());
		assertEquals("/mobilebrowser/concept-items/football", _concepts.get().get(2).getLink());
		// The third concept carries both a link to its items and an English label.
		assertEquals("Football", _concepts.get().get(2).getLocalizedLabel(Language.EN));
	}

	@Test
	public void aMissingDocumentReachesTheMessageHandler() throws Exception {
		Channel _channel = new Channel();
		_channel.setLink("/mobilebrowser/channel/missing");
		final boolean[] _empty = new boolean[1];
		// The channel link points at a document the server does not have.
		adapter.listItems(_channel, new GotItems() {
			public void got(Items aItems) {
			}

			public void isEmpty() {
				_empty[0] = true;
			}
		}, RequestType.REMOTE, messageHandler);
		// A missing document must trigger both paths: the isEmpty callback and an error sent to
		// the handler.
		waitFor(() -> _empty[0] && !errors.isEmpty());
		// The error text is also used as the assertion message, so a failure shows what the
		// adapter reported.
		assertTrue(errors.get(0), errors.get(0).startsWith("Xml error message"));
	}

	@Test
	public void anHttpsHostIsRequestedOverTheNetworkNotReadAsAFile() throws Exception {
		// This adapter uses the shorter constructor and an https URL on port 1, where nothing
		// listens.
		AdapterImpl _secure = new AdapterImpl("https://localhost:1", root, new Profile(), new RequestContext());
		_secure.listChannels(new GotChannels() {
			public void got(Channels aChannels) {
			}

			public void isEmpty() {
			}
		}, messageHandler);
		waitFor(() -> !errors.isEmpty());
		// A refused connection must reach the handler as an error, which shows the adapter
		// attempted a network request.
		assertTrue(errors.get(0), errors.get(0).contains("Connection refused"));
	}

	@Test
	public void aFailedDownloadLeavesNoFileInTheCache() throws Exception {
		// The detailed item's only resource points at a PDF the server lacks, so loadRelatedPdf
		// must fail.
		DetailedItem _report = new DetailedItem();
		Resource _missing = new Resource();
		_missing.setSource("/files/missing.pdf");
		_report.addResource(_missing);
		final boolean[] _failed = new boolean[1];
		GotPdf _gotPdf = new GotPdf() {
			public void got(File aFile) {
			}

			public void onFail() {
				_failed[0] = true;
			}

			public void progress(double aProgress) {
			}
		};
		// Four separate downloads of missing files are started: the related PDF, a single image,
		// an image list, and a direct PDF save request.
		adapter.loadRelatedPdf(_report, _gotPdf, RequestType.REMOTE, messageHandler);
		Thumbnail _image = new Thumbnail();
		_image.setSource("/images/missing.png");
		adapter.getImageFactory().saveImage(HOST_URL, root, _image, messageHandler);
		adapter.getImageFactory().saveImages(HOST_URL, new ArrayList<String>(java.util.Arrays.asList("/images/missing-2.png")), messageHandler);
		// The PDF save request runs on its own single-thread executor.
		new AsyncSavePdfsRequest(HOST_URL, root, messageHandler).execute(java.util.concurrent.Executors.newSingleThreadExecutor(), "/files/missing-2.pdf");
		// Each of the four failures is expected to send one error, and the related PDF must also
		// call onFail.
		waitFor(() -> _failed[0] && errors.size() == 4);

		// Cached names are the MD5 of the source path, with .pdf appended for PDFs and nothing
		// appended for images.
		for (String _file : new String[] {Strings.toMD5("/files/missing.pdf") + ".pdf", Strings.toMD5("/images/missing.png"),
				Strings.toMD5("/images/missing-2.png"), Strings.toMD5("/files/missing-2.pdf") + ".pdf"}) {
			assertTrue(_file, !new File(root, _file).exists());
		}
	}

	/**
	 * Lists a channel's items remotely and blocks until a result or an empty list arrives.
	 */
	private Items listItems(Channel aChannel) throws Exception {
		final AtomicReference<Items> _items = new AtomicReference<Items>();
		adapter.listItems(aChannel, gotItems(_items), RequestType.REMOTE, messageHandler);
		waitFor(() -> _items.get() != null);
		return _items.get();
	}

	private static GotItems gotItems(final AtomicReference<Items> anItems) {
		return new GotItems() {
			public void got(Items aItems) {
				anItems.set(aItems);
			}

			// An empty result stores an empty Items, so a waiting test stops waiting instead of
			// polling on.
			public void isEmpty() {
				anItems.set(new Items());
			}
		};
	}
}
