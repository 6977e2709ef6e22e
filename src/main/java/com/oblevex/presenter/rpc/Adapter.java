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

    void listItems(Channel aChannel, GotItems aRequester, RequestType aRequestType, MessageHandler aMessageHandler);

    void listItems(ItemConcept aItemConcept, GotItems aRequester, MessageHandler aMessageHandler);

    void searchItems(SearchItem aSearchItem, GotItems aGotItems, MessageHandler aMessageHandler);

    void loadDetailedItem(Item aItem, GotDetailedItem aRequester, RequestType aItemRequestType, MessageHandler aMessageHandler);

    void loadRelatedPdf(DetailedItem detailedItem, GotPdf aGotPdf, RequestType aPdfRequestType, MessageHandler aMessageHandler);

    void loadVideo(DetailedItem aDetailedItem, GotVideoResource aGotVideo);

    void loadVideo(VideoResource aVideoResource, GotVideo aGotVideo, MessageHandler aMessageHandler);

    void saveChannel(Channel aChannel, boolean aFavoriteFlag, GotSaved aGotItems, MessageHandler aMessageHandler);

    void deleteChannel(Channel aChannel, GotDeleted aGotItems, MessageHandler aMessageHandler);

    void saveFavoriteItem(Item aItem, boolean aFavoriteFlag, GotSaved aGotItems, RequestType aRequestType, MessageHandler aMessageHandler);

    void listConcepts(String aName, GotConcepts aQueryGroup, MessageHandler aMessageHandler);

    void getYouTubeRTSP(String aValue, GotRTSP aRequester, MessageHandler aErrorHandler);

    void loadFavoriteItem(Item aItem, GotDetailedItem aRequester, MessageHandler aMessageHandler);

    void deleteFavoriteItem(DetailedItem aItem, GotDeleted aRequester);

    void deleteLocalDocuments();

    EditionAdapter getEditionAdapter();

    public ImageFactory getImageFactory();

}
