/*
 * Rotates each gallery child about its vertical axis by an angle proportional to its distance from
 * the gallery's centre; Gallery applies it as a static transformation while drawing.
 */
package com.oblevex.ui.components;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/** A gallery that turns the images beside the centre one away from the viewer. */
public class CoverFlow extends Gallery {
	private static final int MAX_ROTATION = 60;

	private Camera camera = new Camera();

	public CoverFlow(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		// Without this flag Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View aChild, Transformation aTransformation) {
		int _centre = getWidth() / 2;
		int _childCentre = aChild.getLeft() + aChild.getWidth() / 2;
		// Distance in child widths, positive left of centre: gallery width 800, child at 100 with
		// width 200 gives (400-200)/200 = 1, so 60 degrees before the clamp to plus or minus 60.
		float _offset = aChild.getWidth() == 0 ? 0 : (float) (_centre - _childCentre) / aChild.getWidth();
		int _rotation = (int) Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, _offset * MAX_ROTATION));
		aTransformation.clear();
		aTransformation.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix _matrix = aTransformation.getMatrix();
		camera.save();
		camera.rotateY(_rotation);
		camera.getMatrix(_matrix);
		camera.restore();
		// The pre- and post-translation move the pivot from the child's corner to its centre.
		_matrix.preTranslate(-aChild.getWidth() / 2f, -aChild.getHeight() / 2f);
		_matrix.postTranslate(aChild.getWidth() / 2f, aChild.getHeight() / 2f);
		return true;
	}
}
