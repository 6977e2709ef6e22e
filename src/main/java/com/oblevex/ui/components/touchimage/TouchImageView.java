/*
 * Draws its image through its own matrix. setImage scales the given size to fit the view and
 * centres it, and a pinch scales about its focus, with total zoom kept between 1 and 4 times the
 * fitted size.
 */
package com.oblevex.ui.components.touchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image view that fits its image and zooms it by pinching. */
public class TouchImageView extends ImageView {
	private static final float MAX_ZOOM = 4f;

	private Matrix matrix = new Matrix();
	private float zoom = 1f;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(aContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector aDetector) {
				// The step comes from the clamped total: at zoom 3 a pinch factor of 2 would reach
				// 6, clamps to 4, so the step is 4/3.
				float _factor = Math.max(1f, Math.min(MAX_ZOOM, zoom * aDetector.getScaleFactor())) / zoom;
				zoom *= _factor;
				matrix.postScale(_factor, _factor, aDetector.getFocusX(), aDetector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setImage(Bitmap aBitmap, int aWidth, int aHeight) {
		setImageBitmap(aBitmap);
		zoom = 1f;
		float _scale = Math.min((float) getWidth() / aWidth, (float) getHeight() / aHeight);
		matrix.reset();
		// Before layout the view's width and height are 0, so the scale is 0 and the identity
		// matrix is kept.
		if (_scale > 0) {
			matrix.setScale(_scale, _scale);
			matrix.postTranslate((getWidth() - _scale * aWidth) / 2, (getHeight() - _scale * aHeight) / 2);
		}
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent anEvent) {
		scaleDetector.onTouchEvent(anEvent);
		return scaleDetector.isInProgress() || super.onTouchEvent(anEvent);
	}
}
