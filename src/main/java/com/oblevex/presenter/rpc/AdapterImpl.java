/*
 * Implements the Adapter calls by building one asynchronous task per request and handing it, with
 * a single string argument, to the shared thread pool's executor. Results come back through the
 * caller's Got callbacks and errors through the MessageHandler. A RequestType of REMOTE reads from
 * hostUrl by link, while LOCAL reads from rootFile by a stored name: the item id, or the
 * Strings.toMD5 value of the channel link. Saving a channel writes its document under that MD5
 * name and each item under its id, and the LOCAL reads and delete methods depend on that same
 * naming.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Publication;
import com.oblevex.presenter.domain.Resource;
import com.oblevex.presenter.domain.SearchItem;
import com.oblevex.presenter.domain.VideoResource;
import com.oblevex.presenter.domain.VideoType;
import com.oblevex.presenter.rpc.async.AsyncConcepts;
import com.oblevex.presenter.rpc.async.AsyncDetailedItem;
import com.oblevex.presenter.rpc.async.AsyncDetailedItemWithDocument;
import com.oblevex.presenter.rpc.async.AsyncEditions;
import com.oblevex.presenter.rpc.async.AsyncItems;
import com.oblevex.presenter.rpc.async.AsyncItemsWithDocument;
import com.oblevex.presenter.rpc.async.AsyncPages;
import com.oblevex.presenter.rpc.async.AsyncPublications;
import com.oblevex.presenter.rpc.async.AsyncPullParsedChannels;
import com.oblevex.presenter.rpc.async.AsyncPullParsedItems;
import com.oblevex.presenter.rpc.async.AsyncPullParsedYouTubeRTSP;
import com.oblevex.presenter.utils.Strings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.w3c.dom.Document;

/**
 * One pool, image factory and edition adapter are shared by every request, and the five XML
 * services are created once in the constructor and reused.
 */
public class AdapterImpl implements Adapter {

	/**
	 * Prepended to resource sources to build the video, banner and PDF download addresses.
	 */
	private String hostUrl;
	/**
	 * Local directory where channel documents, item documents and PDFs are written and read back.
	 */
	private String rootFile;
	private ThreadPool threadPool;
	private XmlDOMService remoteDOMService;
	private XmlDOMService localDOMService;
	/**
	 * Reads detailed items from the favorites directory that requestContext derives from rootFile.
	 */
	private XmlDOMService favoriteService;
	private EditionAdapter editionAdapter;
	private ImageFactory imageFactory;
	private RequestContext requestContext;
	private XmlInputStreamService remoteStreamService;
	private XmlInputStreamService localStreamService;
	private Profile profile;

	public AdapterImpl(String aHostUrl, String aRootFile, Profile aProfile,
			RequestContext aRequestContext) {
		// Uses an empty edition package URL and a pool size of 128.
		this(aHostUrl, "", aRootFile, aProfile, aRequestContext, 128);
	}

	public AdapterImpl(String aHostUrl, String aEditionPackageUrl,
			String aRootFile, Profile aProfile, RequestContext aRequestContext,
			int aMaxPoolSize) {

		hostUrl = aHostUrl;
		rootFile = aRootFile;
		profile = aProfile;
		requestContext = aRequestContext;
		// The pool is built first because the image factory and edition adapter both take it, so
		// every task here shares one executor.
		threadPool = new ThreadPool(aMaxPoolSize);
		imageFactory = new ImageFactoryImpl(aHostUrl, aEditionPackageUrl,
				aRootFile, requestContext, threadPool);
		editionAdapter = new EditionAdapterImpl(aEditionPackageUrl, aRootFile,
				imageFactory, aRequestContext, threadPool);
		// Any failure while creating the XML services becomes an unchecked exception, so a
		// constructed adapter has all five services assigned.
		try {
			remoteStreamService = new XmlInputStreamService(aHostUrl);
			localStreamService = new XmlInputStreamService(aRootFile);
			remoteDOMService = new XmlDOMService(aHostUrl);
			localDOMService = new XmlDOMService(aRootFile);
			favoriteService = new XmlDOMService(
					requestContext.getFavoritesLink(rootFile));

		} catch (Exception anExc) {
			throw new RuntimeException("XmlService couldn't be instantiated",
					anExc);
		}
	}

	@Override
	public EditionAdapter getEditionAdapter() {

		return editionAdapter;
	}

	@Override
	public ImageFactory getImageFactory() {

		return imageFactory;
	}

	@Override
	public void listChannels(GotChannels aGotChannels,
			MessageHandler aMessageHandler) {

		final AsyncPullParsedChannels _asyncChannels = new AsyncPullParsedChannels(
				remoteStreamService, aGotChannels, aMessageHandler);
		_asyncChannels.execute(threadPool.getThreadPoolExecutor(),
				new String[] { requestContext.getChannelLink() });
	}

	@Override
	public void listItems(Channel aChannel, GotItems aGotItems,
			RequestType aRequestType, MessageHandler aMessageHandler) {

		// REMOTE fetches the channel link from the host. Otherwise the items are read from the
		// local file named by the link's Strings.toMD5 value, which is the name saveChannel
		// writes.
		if (RequestType.REMOTE.equals(aRequestType)) {
			final AsyncPullParsedItems _asyncItems = new AsyncPullParsedItems(
					remoteStreamService, profile, aGotItems, aMessageHandler);
			_asyncItems.execute(threadPool.getThreadPoolExecutor(),
					new String[] { aChannel.getLink() });
		} else {
			final AsyncPullParsedItems _asyncItems = new AsyncPullParsedItems(
					localStreamService, profile, aGotItems, aMessageHandler);
			_asyncItems.execute(threadPool.getThreadPoolExecutor(),
					new String[] { Strings.toMD5(aChannel.getLink()) });
		}
	}

	@Override
	public void loadDetailedItem(Item aItem, GotDetailedItem aGotItem,
			RequestType aRequestType, MessageHandler aMessageHandler) {

		// Remote loads go by item link. Local loads go by item id, which is the file name
		// saveDetailedItem writes.
		if (RequestType.REMOTE.equals(aRequestType)) {
			final AsyncDetailedItem _asyncItem = new AsyncDetailedItem(
					remoteDOMService, profile, aGotItem, aMessageHandler);
			_asyncItem.execute(threadPool.getThreadPoolExecutor(),
					new String[] { aItem.getLink() });
		} else {
			final AsyncDetailedItem _asyncItem = new AsyncDetailedItem(
					localDOMService, profile, aGotItem, aMessageHandler);
			_asyncItem.execute(threadPool.getThreadPoolExecutor(),
					new String[] { String.valueOf(aItem.getId()) });
		}
	}

	@Override
	public void loadFavoriteItem(Item aItem, GotDetailedItem aGotItem,
			MessageHandler aMessageHandler) {

		// Works like a local load by id, but reads from the favorites directory.
		final AsyncDetailedItem _asyncItem = new AsyncDetailedItem(favoriteService,
				profile, aGotItem, aMessageHandler);
		_asyncItem.execute(threadPool.getThreadPoolExecutor(),
				new String[] { String.valueOf(aItem.getId()) });
	}

	@Override
	public void listPublications(final GotPublications aGotPublications,
			MessageHandler aMessageHandler) {

		final AsyncPublications _asyncListPublications = new AsyncPublications(
				remoteDOMService, profile, aGotPublications, aMessageHandler);
		_asyncListPublications.execute(threadPool.getThreadPoolExecutor(),
				new String[] { requestContext.getPublicationLink() });
	}

	@Override
	public void listEditions(Publication aPublication,
			GotEditions aGotEditions, MessageHandler aMessageHandler) {

		final AsyncEditions _asyncEditions = new AsyncEditions(
				remoteDOMService, profile, aGotEditions, aMessageHandler);
		_asyncEditions.execute(threadPool.getThreadPoolExecutor(),
				new String[] { aPublication.getLink() });
	}

	@Override
	public void listPages(Edition aEdition, GotPages aGotPages,
			MessageHandler aMessageHandler) {

		final AsyncPages _asyncPages = new AsyncPages(remoteDOMService, profile, aGotPages, aMessageHandler);
		_asyncPages.execute(threadPool.getThreadPoolExecutor(),
				new String[] { aEdition.getLink() });
	}

	@Override
	public void listItems(Page aPage, GotItems aGotItems,
			MessageHandler aMessageHandler) {

		final AsyncItems _asyncItems = new AsyncItems(remoteDOMService,
				profile, aGotItems, aMessageHandler);
		_asyncItems.execute(threadPool.getThreadPoolExecutor(),
				new String[] { aPage.getPageContent() });
	}

	@Override
	public void listItems(ItemConcept aConcept, GotItems aGotItems,
			MessageHandler aMessageHandler) {

		final AsyncItems _asyncItems = new AsyncItems(remoteDOMService,
				profile, aGotItems, aMessageHandler);
		_asyncItems.execute(threadPool.getThreadPoolExecutor(),
				new String[] { aConcept.getLink() });
	}

	@Override
	public void listConcepts(String aConceptSheme, GotConcepts aGotConcepts,
			MessageHandler aMessageHandler) {
		final AsyncConcepts _asyncConcepts = new AsyncConcepts(
				remoteDOMService, aGotConcepts, aMessageHandler);
		// The scheme is appended straight after the concept link, with no separator and no
		// encoding.
		_asyncConcepts.execute(
				threadPool.getThreadPoolExecutor(),
				new String[] { requestContext.getConceptLink() + aConceptSheme });
	}

	@Override
	public void searchItems(SearchItem aSearchItem, GotItems aGotItems,
			MessageHandler aMessageHandler) {

		final AsyncPullParsedItems _asyncItems = new AsyncPullParsedItems(
				remoteStreamService, profile, aGotItems, aMessageHandler);
		// The search text is URL-encoded and appended to the search link before the pull-parsing
		// task runs.
		_asyncItems.execute(
				threadPool.getThreadPoolExecutor(),
				new String[] { encodeSearchURL(aSearchItem.getSearchLink(),
						aMessageHandler) });
	}

	@Override
	public void loadVideo(DetailedItem aDetailedItem,
			GotVideoResource aGotVideo) {

		// A null item produces no callback at all.
		if (aDetailedItem != null) {
			Resource _videoRes = aDetailedItem.getResource(VideoType.DOWNLOADABLE
					.getCode());
			Resource _posterRes = aDetailedItem.getResource(ImageType.BANNER.getCode());
			// A missing resource gives an empty string instead of an address. For example, host
			// "H" and source "/v.mp4" give "H/v.mp4".
			final String _videoUrl = (_videoRes == null ? "" : (hostUrl + _videoRes.getSource()));
			final String _bannerUrl = (_posterRes == null ? "" : (hostUrl + _posterRes.getSource()));
			aGotVideo.got(new VideoResource(_videoUrl, _bannerUrl));
		}
	}

	@Override
	public void loadVideo(VideoResource aVideoResource, GotVideo aGotVideo,
			MessageHandler aMessageHandler) {

		// A null resource does nothing. Otherwise the video URL is passed to AsyncVideoRequest
		// together with rootFile.
		if (aVideoResource != null) {
			final AsyncVideoRequest _asyncVideoRequest = new AsyncVideoRequest(
					rootFile, aGotVideo, aMessageHandler);
			_asyncVideoRequest.execute(threadPool.getThreadPoolExecutor(),
					new String[] { aVideoResource.getVideoUrl() });
		}
	}

	@Override
	public void getYouTubeRTSP(String aId, GotRTSP aGotRTSP,
			MessageHandler aMessageHandler) {

		// An id that Strings.isEmpty accepts skips the request and calls no callback. Each call
		// builds a new stream service on the YouTube data link instead of using a field.
		if (!Strings.isEmpty(aId)) {
			final AsyncPullParsedYouTubeRTSP _asyncVideoRequest = new AsyncPullParsedYouTubeRTSP(
					new XmlInputStreamService(requestContext.getYoutubeDataLink()),
					aGotRTSP, aMessageHandler);
			_asyncVideoRequest.execute(threadPool.getThreadPoolExecutor(),
					new String[] { aId });
		}
	}

	@Override
	public void loadRelatedPdf(final DetailedItem aDetailedItem, GotPdf aGotPdf,
			RequestType aRequestType, MessageHandler aMessageHandler) {

		// Remote mode starts one save task per resource of the item, and every task gets the same
		// GotPdf.
		if (RequestType.REMOTE.equals(aRequestType)) {
			for (Resource _resource : aDetailedItem.getResources()) {
				final AsyncSavePdfRequest _asyncSavePdfRequest = new AsyncSavePdfRequest(
						hostUrl, rootFile, aGotPdf, aMessageHandler);

				_asyncSavePdfRequest.execute(
						threadPool.getThreadPoolExecutor(),
						new String[] { _resource.getSource() });
			}
			return;
		}

		// Local mode checks synchronously for a file in rootFile named by the item link's
		// Strings.toMD5 value plus ".pdf", and calls onFail when it is absent.
		File _file = new File(rootFile, (Strings.toMD5(aDetailedItem.getLink()) + ".pdf"));
		if (_file.exists()) {
			aGotPdf.got(_file);
		} else {
			aGotPdf.onFail();
		}
	}

	/**
	 * Builds the search link followed by the UTF-8 URL-encoded query. If encoding throws, the
	 * error is reported and the bare search link is returned.
	 */
	private String encodeSearchURL(String aString, MessageHandler aMessageHandler) {

		final StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(requestContext.getSearchLink());

		try {
			// For example, "red car" is appended as "red+car".
			_stringBuilder.append(URLEncoder.encode(aString, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			aMessageHandler.sendError("unable to encode search url");
		}

		return _stringBuilder.toString();
	}

	@Override
	public void saveChannel(final Channel aChannel,
			final boolean saveThumbnails, final GotSaved aGotSaved,
			final MessageHandler aMessageHandler) {

		// The channel is fetched once from the remote host. The items callback saves each item,
		// and the document callback writes the channel XML under the link's MD5 name. Only that
		// document write reports to aGotSaved.
		final AsyncItemsWithDocument _asyncItems = new AsyncItemsWithDocument(
				remoteDOMService, profile, new GotItemsWithDocument() {

					@Override
					public void got(Items aItems) throws ResponseException {
						for (Item _item : aItems) {
							// Each item is fetched as REMOTE and stored in rootFile. Its per-item
							// outcome goes to a callback that does nothing.
							saveDetailedItem(_item, rootFile, saveThumbnails,
									new GotSaved() {

										@Override
										public void onSave() {

										}

										@Override
										public void onFail() {

										}
									}, RequestType.REMOTE, aMessageHandler);
						}
					}

					@Override
					public void got(Document aDocument) {

						AsyncSaveDocumentRequest _saveRequest = new AsyncSaveDocumentRequest(
								rootFile, aDocument, aGotSaved, aMessageHandler);
						_saveRequest.execute(threadPool.getThreadPoolExecutor(),
								new String[] { Strings.toMD5(aChannel.getLink()) });
					}

					// An empty channel writes no document and never calls aGotSaved.
					@Override
					public void isEmpty() {

					}

				}, aMessageHandler);
		_asyncItems.execute(threadPool.getThreadPoolExecutor(),
				new String[] { aChannel.getLink() });
	}

	@Override
	public void deleteChannel(final Channel aChannel,
			final GotDeleted aGotDeleted, final MessageHandler aMessageHandler) {
		// Reads the stored channel locally to find its items, removes each item's images and file,
		// and deletes the channel file.
		this.listItems(aChannel, new GotItems() {

			// With no items, only the channel file is deleted and that result is reported.
			@Override
			public void isEmpty() {
				aGotDeleted.isDeleted(deleteFile(rootFile,
						Strings.toMD5(aChannel.getLink())));
			}

			@Override
			public void got(Items aItems) throws ResponseException {
				for (Item _item : aItems) {
					// Each item is loaded from its local file so its resources are known before
					// its images and file are deleted. Per-item results are not reported.
					loadDetailedItem(_item, new GotDetailedItem() {

						@Override
						public void isEmpty() {

						}

						@Override
						public void got(DetailedItem aDetailedItem)
								throws ResponseException {

							deleteDetailedItem(rootFile, aDetailedItem,
									new GotDeleted() {

										@Override
										public void isDeleted(boolean aIsDeleted) {

										}
									});
						}
					}, RequestType.LOCAL, aMessageHandler);
				}

				// The channel file is deleted and reported once the item loads have been queued.
				// The loads themselves run later on the pool.
				aGotDeleted.isDeleted(deleteFile(rootFile,
						Strings.toMD5(aChannel.getLink())));

			}
		}, RequestType.LOCAL, aMessageHandler);
	}

	@Override
	public void saveFavoriteItem(Item aItem, boolean saveThumbnails,
			GotSaved aGotSaved, RequestType aRequestType,
			MessageHandler aMessageHandler) {

		// mkdir creates only the last directory level. The item is then saved where
		// favoriteService and deleteFavoriteItem look for it.
		File _file = new File(requestContext.getFavoritesLink(rootFile));
		if (!_file.exists()) {
			_file.mkdir();
		}
		saveDetailedItem(aItem, _file.getPath(), saveThumbnails, aGotSaved, aRequestType,
				aMessageHandler);
	}

	@Override
	public void deleteFavoriteItem(DetailedItem aDetailedItem,
			GotDeleted aGotDeleted) {

		deleteDetailedItem(requestContext.getFavoritesLink(rootFile), aDetailedItem, aGotDeleted);
	}

	@Override
	public void deleteLocalDocuments() {

		AsyncDeleteLocalDocumentsRequest _deleteDocumentsRequest = new AsyncDeleteLocalDocumentsRequest(
				rootFile);
		// Runs on the pool with no callback, so completion is not reported.
		_deleteDocumentsRequest.execute(threadPool.getThreadPoolExecutor());
	}

	/**
	 * Fetches an item's XML, remotely by link or locally by id. It saves the item's image
	 * resources when saveThumbnails is set, and writes the document to aRootPath under the item
	 * id. Only the document write reports to aGotSaved.
	 */
	private void saveDetailedItem(final Item aItem, final String aRootPath,
			final boolean saveThumbnails, final GotSaved aGotSaved,
			RequestType aRequestType, final MessageHandler aMessageHandler) {
		AsyncDetailedItemWithDocument _asyncItem = new AsyncDetailedItemWithDocument(
				RequestType.REMOTE.equals(aRequestType) ? remoteDOMService
						: localDOMService, profile,
				new GotDetailedItemWithDocument() {

					@Override
					public void got(DetailedItem aDetailedItem)
							throws ResponseException {

						if (aDetailedItem.hasResources() && saveThumbnails) {
							for (Resource _resource : aDetailedItem.getResources()) {
								// Resources whose description equals the ImageType.UNSCALED code
								// are skipped. Every other resource is saved through the image
								// factory against hostUrl.
								if (!ImageType.UNSCALED.getCode().equals(_resource.getDescription())) {
									getImageFactory().saveImage(hostUrl, aRootPath,
											_resource, aMessageHandler);
								}
							}
						}
					}

					@Override
					public void got(Document aDocument) {

						AsyncSaveDocumentRequest _saveDocumentRequest = new AsyncSaveDocumentRequest(
								aRootPath, aDocument, aGotSaved, aMessageHandler);
						_saveDocumentRequest.execute(
								threadPool.getThreadPoolExecutor(),
								new String[] { String.valueOf(aItem.getId()) });
					}

					@Override
					public void isEmpty() {

					}
				}, aMessageHandler);
		_asyncItem.execute(threadPool.getThreadPoolExecutor(),
				new String[] { RequestType.REMOTE.equals(aRequestType) ? aItem
						.getLink() : String.valueOf(aItem.getId()) });

	}

	private void deleteDetailedItem(String aParentPath,
			DetailedItem aDetailedItem, GotDeleted aGotDeleted) {

		// Image files are removed by each resource's source before the id-named item file. Only
		// the item file's result reaches aGotDeleted.
		if (aDetailedItem.hasResources()) {
			for (Resource _resource : aDetailedItem.getResources()) {
				getImageFactory().deleteImage(aParentPath, _resource.getSource());
			}
		}
		String _fileName = String.valueOf(aDetailedItem.getId());
		aGotDeleted.isDeleted(deleteFile(aParentPath, _fileName));
	}

	private boolean deleteFile(String aRootFile, String aFileName) {

		File _file = new File(aRootFile, aFileName);
		// File.delete returns false for a missing file, so deleting an absent item or channel
		// reports false instead of throwing.
		return _file.delete();
	}
}
