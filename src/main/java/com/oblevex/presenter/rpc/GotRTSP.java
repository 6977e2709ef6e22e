/*
 * Callback type through which an RtspVideo result is delivered via CallBack.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.RtspVideo;

public interface GotRTSP extends CallBack<RtspVideo>
{
}
