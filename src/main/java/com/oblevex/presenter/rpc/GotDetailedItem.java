/*
 * Callback delivering a DetailedItem through the generic CallBack contract alone.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.DetailedItem;

public interface GotDetailedItem extends CallBack<DetailedItem>
{}
