/*
 * Holds mutable width and height pairs for landscape and portrait, defaulting to 460 by 260 and
 * 280 by 420. The getters return the live arrays, so the setters change values that callers
 * already hold.
 */
package com.oblevex.ui.facebook;

public class FacebookResource {
	private float[] landscapeDimension = new float[] { 460, 260 };
	private float[] portraitDimension = new float[] { 280, 420 };

	public float[] getLandscapeDimention() {
		return landscapeDimension;
	}

	public void setLandscapeDimension(float aWidth, float aHeight) {
		landscapeDimension[0] = aWidth;
		landscapeDimension[1] = aHeight;
	}

	public float[] getPortraitDimention() {
		return portraitDimension;
	}

	public void setPortraitDimension(float aWidth, float aHeight) {
		portraitDimension[0] = aWidth;
		portraitDimension[1] = aHeight;
	}

}
