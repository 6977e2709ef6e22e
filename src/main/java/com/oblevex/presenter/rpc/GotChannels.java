/*
 * Callback type for receiving a Channels result, adding nothing to CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.Channels;

public interface GotChannels extends CallBack<Channels>
{
}
