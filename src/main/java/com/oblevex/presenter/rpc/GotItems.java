/*
 * Callback type through which an Items result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Items;

public interface GotItems extends CallBack<Items> {}
