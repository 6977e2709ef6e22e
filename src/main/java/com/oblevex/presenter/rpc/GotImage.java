/*
 * Receives a decoded Android Bitmap through the single got method of GotObject.
 */
package com.oblevex.presenter.rpc;

import android.graphics.Bitmap;

public interface GotImage extends GotObject<Bitmap> {
}
