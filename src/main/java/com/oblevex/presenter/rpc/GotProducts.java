/*
 * Callback type through which a Products result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Products;

public interface GotProducts extends CallBack<Products>
{}
