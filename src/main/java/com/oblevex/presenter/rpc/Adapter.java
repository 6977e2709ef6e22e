/*
 * Declares the data operations behind the presenter: listing channels, items and concepts,
 * searching, loading detailed items, PDFs and videos, saving and deleting channels and favorites,
 * getting an RTSP link for a YouTube id, and clearing local documents. Most methods return void
 * and deliver their result by calling the requester passed in. Most also take a MessageHandler,
 * and some take a RequestType.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.SearchItem;
import com.oblevex.presenter.domain.VideoResource;

public interface Adapter extends PageView {

    void listChannels(GotChannels aRequester, MessageHandler aMessageHandler);

    /**
     * Only the Channel overload takes a RequestType.
     */
    void listItems(Channel aChannel, GotItems aRequester, RequestType aRequestType, MessageHandler aMessageHandler);

    void listItems(ItemConcept aItemConcept, GotItems aRequester, MessageHandler aMessageHandler);

    void searchItems(SearchItem aSearchItem, GotItems aGotItems, MessageHandler aMessageHandler);

    void loadDetailedItem(Item aItem, GotDetailedItem aRequester, RequestType aItemRequestType, MessageHandler aMessageHandler);

    void loadRelatedPdf(DetailedItem detailedItem, GotPdf aGotPdf, RequestType aPdfRequestType, MessageHandler aMessageHandler);

    /**
     * The DetailedItem overload takes no MessageHandler and answers through GotVideoResource
     * instead of GotVideo.
     */
    void loadVideo(DetailedItem aDetailedItem, GotVideoResource aGotVideo);

    void loadVideo(VideoResource aVideoResource, GotVideo aGotVideo, MessageHandler aMessageHandler);

    void saveChannel(Channel aChannel, boolean aSaveThumbnails, GotSaved aGotSaved, MessageHandler aMessageHandler);

    void deleteChannel(Channel aChannel, GotDeleted aGotDeleted, MessageHandler aMessageHandler);

    void saveFavoriteItem(Item aItem, boolean aSaveThumbnails, GotSaved aGotSaved, RequestType aRequestType, MessageHandler aMessageHandler);

    void listConcepts(String aName, GotConcepts aGotConcepts, MessageHandler aMessageHandler);

    void getYouTubeRTSP(String aId, GotRTSP aRequester, MessageHandler aMessageHandler);

    void loadFavoriteItem(Item aItem, GotDetailedItem aRequester, MessageHandler aMessageHandler);

    void deleteFavoriteItem(DetailedItem aItem, GotDeleted aRequester);

    void deleteLocalDocuments();

    /**
     * These accessors return helper objects directly rather than through a requester.
     */
    EditionAdapter getEditionAdapter();

    public ImageFactory getImageFactory();

}
