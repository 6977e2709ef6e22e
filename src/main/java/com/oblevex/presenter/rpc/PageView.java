/*
 * Declares the listing calls that walk the content tree from publications to editions to pages to
 * items. Each call takes the parent from the level above, a matching Got callback and a
 * MessageHandler.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Publication;

public interface PageView {

    void listPublications(GotPublications aGotPublications, MessageHandler aMessageHandler);

    void listEditions(Publication aPublication, GotEditions aGotEditions, MessageHandler aMessageHandler);

    void listPages(Edition aEdition, GotPages aGotPages, MessageHandler aMessageHandler);

    void listItems(Page aPage, GotItems aGotItems, MessageHandler aMessageHandler);

}
