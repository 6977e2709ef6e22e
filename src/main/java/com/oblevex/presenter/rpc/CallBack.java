/*
 * Extends GotObject with an isEmpty notification for listeners.
 */
package com.oblevex.presenter.rpc;

public interface CallBack<T> extends GotObject<T> {

	public abstract void isEmpty();

}
