/*
 * Receives a PDF File, a failure signal, or progress updates while it loads.
 */
package com.oblevex.presenter.rpc;

import java.io.File;

public interface GotPdf {
    void got(File aFile);

    void onFail();
    
    void progress(double aProgress);
}
