/*
 * CallBack for a DetailedItem that can also receive the raw DOM Document.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.DetailedItem;

import org.w3c.dom.Document;

public interface GotDetailedItemWithDocument extends CallBack<DetailedItem>
{
    void got(Document aDocument);
}
