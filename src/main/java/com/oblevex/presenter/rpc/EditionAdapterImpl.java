/*
 * Loads edition data for a reader client from one of two sources chosen per call by RequestType:
 * REMOTE calls go to the edition package URL, and any other value reads from the local root
 * directory. Product lists are pull-parsed from a stream. Edition references and packages are
 * parsed into DOM documents, so a remote load can also write the document to disk, save selected
 * thumbnails through the ImageFactory and, for packages, fetch every page PDF. PDFs are cached
 * under the MD5 of their remote link plus ".pdf", and deletion walks the same structure to remove
 * the documents, PDFs and thumbnails. All background work runs on the shared threadPool executor.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlDOMService;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.Article;
import com.oblevex.presenter.domain.EditionPackage;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.domain.Image;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.PagePackage;
import com.oblevex.presenter.domain.Product;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.rpc.async.AsyncEditionPackage;
import com.oblevex.presenter.rpc.async.AsyncEditionReference;
import com.oblevex.presenter.rpc.async.AsyncPullParsedProducts;
import com.oblevex.presenter.utils.Strings;

import java.io.File;

import org.w3c.dom.Document;

public class EditionAdapterImpl implements EditionAdapter {
    /**
     * Directory for cached documents and PDFs; every local read, save and delete resolves file
     * names against it.
     */
    private String rootFile;
    /**
     * Remote base location; it is handed to saveImage and to each PDF download along with
     * rootFile.
     */
    private String editionPackageUrl;
    private RequestContext requestContext;
    private ImageFactory imageFactory;
    private ThreadPool threadPool;
    /**
     * The stream services feed the pull parser for product lists.
     */
    private XmlInputStreamService remoteStreamService;
    private XmlInputStreamService localStreamService;
    /**
     * The DOM services back edition reference and package loads, which keep the Document so it can
     * be saved.
     */
    private XmlDOMService remoteService;
    private XmlDOMService localService;

    public EditionAdapterImpl(String aEditionPackageUrl, String aRootFile, ImageFactory aImageFactory,
                              RequestContext aRequestContext, ThreadPool aThreadPool) {
        rootFile = aRootFile;
        editionPackageUrl = aEditionPackageUrl;
        requestContext = aRequestContext;
        imageFactory = aImageFactory;
        threadPool = aThreadPool;

        // Any failure while creating the four services is rethrown unchecked, so a constructed
        // adapter always has all of them set.
        try {
            remoteStreamService = new XmlInputStreamService(aEditionPackageUrl);
            localStreamService = new XmlInputStreamService(aRootFile);
            remoteService = new XmlDOMService(aEditionPackageUrl);
            localService = new XmlDOMService(aRootFile);
        } catch (Exception anExc) {
            throw new RuntimeException("Unable to create xml-service", anExc);
        }

    }

    @Override
    public void listProducts(GotProducts aGotProducts, MessageHandler aMessageHandler) {
        // Products are always fetched remotely; there is no local branch for the list.
        AsyncPullParsedProducts _asyncProducts = new AsyncPullParsedProducts(remoteStreamService, aGotProducts, aMessageHandler);
        _asyncProducts.execute(threadPool.getThreadPoolExecutor(), requestContext.getProductsLink());
    }

    @Override
    public void loadEditionReference(final Product aProduct, final GotEditionReference aGotEditionReference,
                                     RequestType aRequestType, final MessageHandler aMessageHandler) {


        // Any RequestType other than REMOTE, including null, takes the local branch, because the
        // equals call is made on the constant.
        if (RequestType.REMOTE.equals(aRequestType)) {
            AsyncEditionReference _asyncEditionReference = new AsyncEditionReference(
                    remoteService, aGotEditionReference, aMessageHandler) {
                // A remote load also persists the fetched document and the picker thumbnail; the
                // empty GotSaved discards the save outcome.
                @Override
                protected void saveEdition(EditionReference aEditionReference, Document aDocument) {
                    saveEditionReference(aEditionReference, aDocument, new GotSaved() {
                        public void onSave() {
                        }

                        @Override
                        public void onFail() {

                        }
                    }, aMessageHandler);
                }
            };
            _asyncEditionReference.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionReferenceLink(aProduct.getProductId()));
        } else {
            AsyncEditionReference _asyncEditionReference = new AsyncEditionReference(
                    localService, aGotEditionReference, aMessageHandler) {
                // Left empty so a document read from disk is not written back to disk.
                @Override
                protected void saveEdition(EditionReference aEditionReference, Document aDocument) {
                }
            };
            // Locally the reference is looked up by the product id, the same key
            // saveEditionReference passes to its save request and deleteEditionReference deletes.
            _asyncEditionReference.execute(threadPool.getThreadPoolExecutor(), aProduct.getProductId());
        }
    }

    @Override
    public void loadEditionPackage(EditionReference aEditionReference, final GotEditionPackage aGotEditionPackage,
                                   RequestType aRequestType, final MessageHandler aMessageHandler) {


        if (RequestType.REMOTE.equals(aRequestType)) {
            AsyncEditionPackage _asyncEditionPackage = new AsyncEditionPackage(
                    remoteService, aGotEditionPackage, aMessageHandler) {
                // Unlike the reference path, the caller's own GotSaved receives the outcome of
                // saving the package.
                @Override
                protected void saveEdition(EditionPackage aEditionPackage, Document aDocument) {
                    saveEditionPackage(aEditionPackage, aDocument, aGotEditionPackage.gotSaved(), aMessageHandler);
                }
            };
            // The remote URL is the product's edition package link followed by the reference's
            // edition XML path.
            _asyncEditionPackage.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionpackageLink(aEditionReference.getProductId()) + aEditionReference.getEditionXml());
        } else {
            AsyncEditionPackage _asyncEditionPackage = new AsyncEditionPackage(
                    localService, aGotEditionPackage, aMessageHandler) {
                @Override
                protected void saveEdition(EditionPackage aEditionPackage, Document aDocument) {
                }
            };
            // Local packages are keyed by the reference id, so this lookup only succeeds if it
            // equals the EditionPackage id used as the key when saving.
            _asyncEditionPackage.execute(threadPool.getThreadPoolExecutor(), String.valueOf(aEditionReference.getId()));
        }

    }

    @Override
    public void loadEditionPreviewPdf(EditionReference aEditionReference, final GotPdf aGotPdf,
                                      RequestType aRequestType, MessageHandler aMessageHandler) {

        // The local branch looks for the MD5 of the exact URL the remote branch downloads, so any
        // change to how that URL is built must be made in both branches.
        if (RequestType.REMOTE.equals(aRequestType)) {
            AsyncSavePdfRequest _asyncSavePdfRequest = new AsyncSavePdfRequest(editionPackageUrl, rootFile, aGotPdf, aMessageHandler);
            _asyncSavePdfRequest.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionpackageLink(aEditionReference.getProductId()) + aEditionReference.getPdf().getLink());
        } else {
            File _file = new File(rootFile, Strings.toMD5(requestContext.getEditionpackageLink(aEditionReference.getProductId()) + aEditionReference.getPdf().getLink()) + ".pdf");
            // No progress callbacks happen locally; the listener receives exactly one of got or
            // onFail.
            if (_file.exists()) {
                aGotPdf.got(_file);
            } else {
                aGotPdf.onFail();
            }
        }
    }

    @Override
    public void loadFullEditionPdf(EditionReference aEditionReference, final GotPdf aGotPdf,
                                   RequestType aRequestType, MessageHandler aMessageHandler) {
        // The full-edition PDF link is derived from the product id alone, with no per-reference
        // path appended.
        if (RequestType.REMOTE.equals(aRequestType)) {
            AsyncSavePdfRequest _asyncSavePdfRequest = new AsyncSavePdfRequest(editionPackageUrl, rootFile, aGotPdf, aMessageHandler);
            _asyncSavePdfRequest.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionPdfLink(aEditionReference.getProductId()));
        } else {
            File _file = new File(rootFile, Strings.toMD5(requestContext.getEditionPdfLink(aEditionReference.getProductId())) + ".pdf");
            if (_file.exists()) {
                aGotPdf.got(_file);
            } else {
                aGotPdf.onFail();
            }
        }
    }

    @Override
    public void loadPagePdf(PagePackage aPagePackage, final GotPdf aGotPdf,
                            RequestType aRequestType, MessageHandler aMessageHandler) {
        // The page link nests the page image link inside getEditionpackageLink before the PDF path
        // is appended; deleteEditionPackage rebuilds the same string to remove the cached file.
        if (RequestType.REMOTE.equals(aRequestType)) {
            AsyncSavePdfRequest _asyncSavePdfRequest = new AsyncSavePdfRequest(editionPackageUrl, rootFile, aGotPdf, aMessageHandler);
            _asyncSavePdfRequest.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionpackageLink(requestContext.getPageImageLink(aPagePackage.getProductId())) + aPagePackage.getPdf().getLink());
        } else {
            File _file = new File(rootFile, Strings.toMD5(requestContext.getEditionpackageLink(requestContext.getPageImageLink(aPagePackage.getProductId())) + aPagePackage.getPdf().getLink()) + ".pdf");
            if (_file.exists()) {
                aGotPdf.got(_file);
            } else {
                aGotPdf.onFail();
            }
        }
    }

    /**
     * Removes an edition from local storage: the package it points to (read from disk), the
     * reference's thumbnails, and the reference document itself.
     */
    @Override
    public void deleteEditionReference(EditionReference aEditionReference, GotDeleted aGotDeleted, MessageHandler aMessageHandler) {

        // The package is read locally so its id, pages and images are known before they are
        // deleted.
        loadEditionPackage(aEditionReference, new GotEditionPackage() {
            @Override
            public void got(EditionPackage aEditionPackage) throws ResponseException {
                deleteEditionPackage(aEditionPackage);
            }

            @Override
            public void isEmpty() {

            }

            // Null is returned because the LOCAL branch's saveEdition hook is empty and never
            // calls gotSaved.
            @Override
            public GotSaved gotSaved() {
                return null;
            }
        }, RequestType.LOCAL, aMessageHandler);


        // Every thumbnail that has a source is deleted, not only the picker thumbnail that saving
        // stores.
        for (Thumbnail _thumbnail : aEditionReference.getThumbnails()) {
            if (_thumbnail.hasSource()) {
                imageFactory.deleteImage(requestContext.getEditionpackageLink(aEditionReference.getProductId()) + _thumbnail.getSource());
            }
        }


        // The reported result covers only the reference file named by the product id; the package
        // and image deletions are not part of it.
        aGotDeleted.isDeleted(deleteFile(aEditionReference.getProductId()));

    }

    /**
     * Deletes the package document, then for each page its thumbnails, its cached page PDF and
     * every article image thumbnail; the individual delete results are ignored.
     */
    private void deleteEditionPackage(EditionPackage aEditionPackage) {

        String _fileName = String.valueOf(aEditionPackage.getId());

        deleteFile(_fileName);

        // delete images that belong to this edition.
        for (PagePackage _page : aEditionPackage.getPages()) {
            for (Thumbnail _thumbnail : _page.getThumbnails()) {
                if (_thumbnail.hasSource()) {
                    // Image paths use the package's product id, while the PDF name below uses the
                    // page's own product id, as loadPagePdf does.
                    imageFactory.deleteImage(requestContext.getEditionpackageLink(requestContext.getPageImageLink(aEditionPackage.getProductId())) + _thumbnail.getSource());
                }
            }

            // Rebuilds the MD5 cache name that loadPagePdf uses; it only matches if the page's
            // product id and PDF link are unchanged since saving.
            deleteFile(Strings.toMD5(requestContext.getEditionpackageLink(requestContext.getPageImageLink(_page.getProductId())) + _page.getPdf().getLink()) + ".pdf");

            for (Article _article : _page.getArticles()) {
                for (Image _image : _article.getMedia().getImages()) {
                    for (Thumbnail _thumbnail : _image.getThumbnails()) {
                        if (_thumbnail.hasSource()) {
                            imageFactory.deleteImage(requestContext.getEditionpackageLink(requestContext.getPageImageLink(aEditionPackage.getProductId())) + _thumbnail.getSource());
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the reference document under rootFile keyed by product id, and saves only the
     * thumbnail whose name equals the picker image code.
     */
    private void saveEditionReference(EditionReference aEditionReference, Document aDocument, GotSaved aGotSaved, MessageHandler aMessageHandler) {

        AsyncSaveDocumentRequest _saveDocumentRequest = new AsyncSaveDocumentRequest(rootFile, aDocument, aGotSaved, aMessageHandler);
        _saveDocumentRequest.execute(threadPool.getThreadPoolExecutor(), aEditionReference.getProductId());


        // Only save edition-thumbnail.
        for (Thumbnail _thumbnail : aEditionReference.getThumbnails()) {
            // Calling equals on the code also lets a thumbnail with a null name be skipped without
            // an exception.
            if (_thumbnail.hasSource() && ImageType.PICKER.getCode().equals(_thumbnail.getName())) {
                imageFactory.saveImage(editionPackageUrl, requestContext.getEditionpackageLink(aEditionReference.getProductId()), _thumbnail, aMessageHandler);
            }
        }

    }

    /**
     * Saves the package document under its id, then for each page the portrait page thumbnails,
     * the large article image thumbnails and the page PDF.
     */
    private void saveEditionPackage(EditionPackage aEditionPackage, Document aDocument, GotSaved aGotSaved, MessageHandler aMessageHandler) {

        AsyncSaveDocumentRequest _saveDocumentRequest = new AsyncSaveDocumentRequest(rootFile, aDocument, aGotSaved, aMessageHandler);
        // Keyed by String.valueOf of the id, the same name the local loadEditionPackage and
        // deleteEditionPackage use.
        _saveDocumentRequest.execute(threadPool.getThreadPoolExecutor(), String.valueOf(aEditionPackage.getId()));

        //  Save images from the PagePackage.
        for (PagePackage _page : aEditionPackage.getPages()) {
            for (Thumbnail _thumbnail : _page.getThumbnails()) {
                if (_thumbnail.hasSource() && ImageType.PORTRAIT.getCode().equals(_thumbnail.getName())) {
                    imageFactory.saveImage(editionPackageUrl, requestContext.getEditionpackageLink(requestContext.getPageImageLink(aEditionPackage.getProductId())), _thumbnail, aMessageHandler);
                }
            }

            for (Article _article : _page.getArticles()) {
                for (Image _image : _article.getMedia().getImages()) {
                    for (Thumbnail _thumbnail : _image.getThumbnails()) {
                        if (_thumbnail.hasSource() && ImageType.LARGE.getCode().equals(_thumbnail.getName())) {
                            imageFactory.saveImage(editionPackageUrl, requestContext.getEditionpackageLink(requestContext.getPageImageLink(aEditionPackage.getProductId())), _thumbnail, aMessageHandler);
                        }
                    }
                }
            }

            // Reuses the remote PDF path to download each page PDF into the cache; its callbacks
            // are empty, so download results are not passed to aGotSaved.
            loadPagePdf(_page, new GotPdf() {
                public void got(File aFile) {
                }

                @Override
                public void progress(double aPercent) {
                }

                @Override
                public void onFail() {

                }


            }, RequestType.REMOTE, aMessageHandler);
        }

    }

    /**
     * Returns File.delete's result, so a missing file or a failed delete yields false without an
     * exception.
     */
    private boolean deleteFile(String aFileName) {
        File _file = new File(rootFile, aFileName);
        return _file.delete();
    }


}
