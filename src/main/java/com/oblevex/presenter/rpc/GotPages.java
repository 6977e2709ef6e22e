/*
 * Callback type through which a Pages result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Pages;

public interface GotPages extends CallBack<Pages> {
}
