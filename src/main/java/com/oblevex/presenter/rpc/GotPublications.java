/*
 * Callback type through which a Publications result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Publications;

public interface GotPublications extends CallBack<Publications>
{
}
