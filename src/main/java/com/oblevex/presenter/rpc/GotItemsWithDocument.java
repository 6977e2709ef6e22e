/*
 * CallBack for Items that can also receive the parsed DOM Document.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Items;

import org.w3c.dom.Document;

public interface GotItemsWithDocument extends CallBack<Items> {
    void got(Document aDocument);
}
