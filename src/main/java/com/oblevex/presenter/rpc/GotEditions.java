/*
 * Callback type through which an Editions result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Editions;

public interface GotEditions extends CallBack<Editions>
{}
