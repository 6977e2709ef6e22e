/*
 * Declares image loading, saving and deleting for domain objects: images reach the caller as
 * Bitmaps through GotImage, and problems go to a MessageHandler. Several loaders take a
 * RequestType that selects a remote or local source.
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
import com.oblevex.presenter.domain.Thumbnail;

import java.util.ArrayList;

public interface ImageFactory {
    void publicationImage(Publication aPublication, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler);

    void thumbnailImage(Item aItem, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler);

    void itemImage(DetailedItem aDetailedItem, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler);

    void pageImage(Page aPage, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler);

    void favoriteImage(DetailedItem aDetailedItem, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler);

    void editionImage(EditionReference aEditionReference, ImageType aImageType, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler);

    void loadImage(Thumbnail aThumbnail, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler);

    /**
     * EditionAdapterImpl passes the edition package URL, a per-product link as aRootFile, and a
     * thumbnail it has already checked has a source.
     */
    void saveImage(String aUrl, String aRootFile, Thumbnail aThumbnail, MessageHandler aMessageHandler);

    void saveImages(String aImageUrlPrefix, ArrayList<String> aImages, MessageHandler aMessageHandler);

    /**
     * An overload of editionImage for an Edition that takes no RequestType.
     */
    void editionImage(Edition aEdition, ImageType aImageType, GotImage aGotImage, MessageHandler aMessageHandler);

    void youTubeImage(String aUrl, GotImage aGotImage, RequestType aRequestType, MessageHandler aMessageHandler);

    /**
     * EditionAdapterImpl passes a link joined with the thumbnail source and ignores the result.
     */
    boolean deleteImage(String aResource);

    boolean deleteImage(String aPath, String aResource);
}
