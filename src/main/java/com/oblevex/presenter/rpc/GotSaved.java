/*
 * Reports the outcome of a save, through onSave on success or onFail otherwise.
 */
package com.oblevex.presenter.rpc;

public interface GotSaved {
    void onSave();

    void onFail();
}
