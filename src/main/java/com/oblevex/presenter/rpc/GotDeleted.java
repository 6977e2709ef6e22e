/*
 * Receives whether a deletion succeeded; EditionAdapterImpl passes File.delete's result.
 */
package com.oblevex.presenter.rpc;

public interface GotDeleted {
    void isDeleted(boolean aDeleted);
}
