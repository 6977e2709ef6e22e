/*
 * Receives a video as a String through the got method of GotObject.
 */
package com.oblevex.presenter.rpc;

public interface GotVideo extends GotObject<String> {}
