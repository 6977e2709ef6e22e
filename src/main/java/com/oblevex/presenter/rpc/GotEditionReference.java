/*
 * Callback type through which an EditionReference result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.EditionReference;

public interface GotEditionReference extends CallBack<EditionReference>
{}
