/*
 * Receives a VideoResource; unlike GotObject, its got method declares no checked exception.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.VideoResource;

public interface GotVideoResource {
    void got(VideoResource aVideoResource);
}
