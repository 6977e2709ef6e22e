/*
 * Callback type through which a Concepts result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Concepts;

public interface GotConcepts extends CallBack<Concepts>
{
}
