/*
 * CallBack for an EditionPackage that also supplies the GotSaved for saving.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.domain.EditionPackage;

public interface GotEditionPackage extends CallBack<EditionPackage> {

    public GotSaved gotSaved();

}
