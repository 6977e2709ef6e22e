/*
 * Chooses between loading from a remote host and a local copy.
 */
package com.oblevex.presenter.rpc;

public enum RequestType {

    REMOTE, LOCAL;

}
