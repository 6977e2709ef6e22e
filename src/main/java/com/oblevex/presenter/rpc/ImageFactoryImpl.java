/*
 * Starts background image loads and saves for domain objects, all on the executor of one shared
 * ThreadPool, and deletes local copies on the calling thread. Each load picks its source by
 * RequestType. REMOTE builds an AsyncImageRequest against the host URL (or the edition package
 * URL) with the raw source path. Any other value builds one against a local directory with the MD5
 * of that path. Public entry points null-check their domain object and delegate to the private
 * loadImage overloads, which filter resources or thumbnails by the image type's code.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Publication;
import com.oblevex.presenter.domain.Resource;
import com.oblevex.presenter.domain.Resources;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.domain.Thumbnails;
import com.oblevex.presenter.utils.Strings;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads, saves and deletes images. Local copies are stored under the MD5 hash of their source.
 */
public class ImageFactoryImpl implements ImageFactory {

    /**
     * Base for REMOTE loads of item thumbnails, bare thumbnails and resources.
     */
    private String hostUrl;
    /**
     * Local directory used for LOCAL reads, for saveImages, and for the one-argument deleteImage.
     */
    private String rootFile;
    /**
     * Base for REMOTE loads of edition reference thumbnails only.
     */
    private String editionPackageUrl;
    /**
     * Used here only to build the favorites directory and edition package paths.
     */
    private RequestContext requestContext;
    private ThreadPool threadPool;


    public ImageFactoryImpl(String aHostUrl, String aRootFile, RequestContext aRequestContext, ThreadPool aThreadPool) {
        // Delegates with an empty edition package URL.
        this(aHostUrl, "", aRootFile, aRequestContext, aThreadPool);
    }

    public ImageFactoryImpl(String aHostUrl, String aEditionPackageUrl, String aRootFile, RequestContext aRequestContext, ThreadPool aThreadPool) {
        this.hostUrl = aHostUrl;
        this.rootFile = aRootFile;
        this.editionPackageUrl = aEditionPackageUrl;
        this.requestContext = aRequestContext;
        this.threadPool = aThreadPool;
    }

    @Override
    public void thumbnailImage(Item aItem, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        if (aItem != null && aItem.getThumbnail() != null && aItem.getThumbnail().hasSource()) {
            AsyncImageRequest _asyncImageRequest;
            // RequestType.REMOTE.equals(null) is false, so a null request type takes the local
            // branch.
            if (RequestType.REMOTE.equals(aRequestType)) {
                _asyncImageRequest = new AsyncImageRequest(hostUrl, aGotImage, aMessageHandler);
                _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), aItem.getThumbnail().getSource());
            } else {
                _asyncImageRequest = new AsyncImageRequest(rootFile, aGotImage, aMessageHandler);
                _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), Strings.toMD5(aItem.getThumbnail().getSource()));
            }
        }
    }

    @Override
    public void youTubeImage(String aUrl, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        // Only REMOTE requests do anything here; a LOCAL request or an empty URL starts nothing.
        if (!Strings.isEmpty(aUrl) && RequestType.REMOTE.equals(aRequestType)){
            // The full URL serves as the request's base.
            AsyncImageRequest _asyncImageRequest = new AsyncImageRequest(aUrl, aGotImage, aMessageHandler);
            _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), "");
        }
    }

    @Override
    public void itemImage(DetailedItem aDetailedItem, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        if (aDetailedItem != null){
            loadImage(aDetailedItem.getResources(), aImageType, aGotImage, aRequestType, aMessageHandler);
        }
    }

    @Override
    public void favoriteImage(DetailedItem aDetailedItem, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler) {
        if (aDetailedItem != null){
            // Favorites are always read locally from a subdirectory built by plain concatenation:
            // rootFile "/sdcard/app/" gives "/sdcard/app/favorites/". So rootFile needs a trailing
            // separator.
            loadImage(aDetailedItem.getResources(), requestContext.getFavoritesLink(rootFile), aImageType, aGotImage, RequestType.LOCAL, aMessageHandler);
        }
    }

    @Override
    public void publicationImage(Publication aPublication, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler) {
        if (aPublication != null){
            // Publications, editions and pages always load REMOTE; they have no local path here.
            loadImage(aPublication.getResources(), aImageType, aGotImage, RequestType.REMOTE, aMessageHandler);
        }
    }

    @Override
    public void editionImage(Edition aEdition, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler) {
        if (aEdition != null){
            loadImage(aEdition.getResources(), aImageType, aGotImage, RequestType.REMOTE, aMessageHandler);
        }
    }

    @Override
    public void pageImage(Page aPage, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler) {
        if (aPage != null){
            loadImage(aPage.getResources(), aImageType, aGotImage, RequestType.REMOTE, aMessageHandler);
        }
    }

    @Override
    public void editionImage(EditionReference aEditionReference, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        // Unlike the other entry points this does not null-check its argument, so
        // aEditionReference must be non-null. Its product id becomes the edition package path.
        loadImage(aEditionReference.getProductId(), aEditionReference.getThumbnails(), aImageType, aGotImage, aRequestType, aMessageHandler);
    }

    @Override
    public void loadImage(Thumbnail aThumbnail, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        // Same branching as thumbnailImage, but for a thumbnail given directly.
        if (aThumbnail != null && aThumbnail.hasSource()) {
            AsyncImageRequest _asyncImageRequest;
            if (RequestType.REMOTE.equals(aRequestType)) {
                _asyncImageRequest = new AsyncImageRequest(hostUrl, aGotImage, aMessageHandler);
                _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), aThumbnail.getSource());
            } else {
                _asyncImageRequest = new AsyncImageRequest(rootFile, aGotImage, aMessageHandler);
                _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), Strings.toMD5(aThumbnail.getSource()));
            }
        }
    }

    @Override
    public void saveImages(String aUrl, ArrayList<String> aThumbnailsUrl, MessageHandler aMessageHandler) {
        // One task receives every URL as a single varargs array and saves under rootFile.
        AsyncSaveImagesRequest _asyncImagesRequest = new AsyncSaveImagesRequest(aUrl, rootFile, aMessageHandler);
        _asyncImagesRequest.execute(threadPool.getThreadPoolExecutor(), aThumbnailsUrl.toArray());
    }

    @Override
    public void saveImage(String aUrl, String aRootFile, Thumbnail aThumbnail, MessageHandler aMessageHandler) {
        if (aThumbnail != null && aThumbnail.hasSource()) {
            // Unlike saveImages, the caller picks the target directory, and a thumbnail without a
            // source starts nothing.
            AsyncSaveImageRequest _asyncImageRequest = new AsyncSaveImageRequest(aUrl, aRootFile, aMessageHandler);
            _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), aThumbnail.getSource());
        }
    }

    @Override
    public boolean deleteImage(String aResource){
        return deleteImage(rootFile, aResource);
    }

    @Override
    public boolean deleteImage(String aPath, String aResource){
        // Hashing the resource finds the same file name the local load branches compute from a
        // source. The result is false when nothing was deleted.
        return deleteFile(aPath, Strings.toMD5(aResource));
    }

    private void loadImage(Resources aResources, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        loadImage(aResources, rootFile, aImageType, aGotImage, aRequestType, aMessageHandler);
    }

    private void loadImage(Resources aResources, String aPath, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler){
        // Every resource whose description equals the type's code starts its own request, so
        // duplicates give several requests. A null description never matches.
        if (!Strings.isEmpty(aResources)) {
            AsyncImageRequest _asyncImageRequest;
            for (Resource _resource : aResources) {
                if (_resource.hasSource() && aImageType.getCode().equals(_resource.getDescription())) {
                    if (RequestType.REMOTE.equals(aRequestType)) {
                        _asyncImageRequest = new AsyncImageRequest(hostUrl, aGotImage, aMessageHandler);
                        _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), _resource.getSource());
                    } else {
                        // The directory comes from the caller, which lets favoriteImage read from
                        // its subdirectory while other callers use rootFile.
                        _asyncImageRequest = new AsyncImageRequest(aPath, aGotImage, aMessageHandler);
                        _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), Strings.toMD5(_resource.getSource()));
                    }
                }
            }
        }
    }

    private void loadImage(String aId, Thumbnails aThumbnails, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler) {
        if (!Strings.isEmpty(aThumbnails)) {
            AsyncImageRequest _asyncImageRequest;
            for (Thumbnail _thumbnail : aThumbnails) {
                // Thumbnails are matched by name, whereas resources are matched by description.
                if (_thumbnail.hasSource() && aImageType.getCode().equals(_thumbnail.getName())) {
                    if (RequestType.REMOTE.equals(aRequestType)) {
                        _asyncImageRequest = new AsyncImageRequest(editionPackageUrl, aGotImage, aMessageHandler);
                        // Example: product id "42" and source "cover.jpg" give the path
                        // "product/42/cover.jpg", requested against editionPackageUrl.
                        _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), requestContext.getEditionpackageLink(aId) + _thumbnail.getSource());
                    } else {
                        _asyncImageRequest = new AsyncImageRequest(rootFile, aGotImage, aMessageHandler);
                        // The local key is the MD5 of the whole package path, not of the bare
                        // source. A saved copy must be hashed from the same string to be found.
                        _asyncImageRequest.execute(threadPool.getThreadPoolExecutor(), Strings.toMD5(requestContext.getEditionpackageLink(aId) + _thumbnail.getSource()));
                    }
                }
            }
        }
    }

    private boolean deleteFile(String aRootFile, String aFileName){
        File _file = new File (aRootFile, aFileName);
        // File.delete returns false, without throwing, when the file is absent or cannot be
        // removed.
        return _file.delete();
    }

}
