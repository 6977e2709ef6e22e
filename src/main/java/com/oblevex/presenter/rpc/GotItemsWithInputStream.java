/*
 * CallBack for Items that can also receive the raw InputStream.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Items;

import java.io.InputStream;

public interface GotItemsWithInputStream extends CallBack<Items>
{
    void got(InputStream aInputStream);
}
