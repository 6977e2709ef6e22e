/*
 * Stand-in for the AdMob/DFP banner view, which is not rebuilt here: a plain empty view that loads no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity anActivity, AdSize aSize, String anAdUnitId) {
		super(anActivity);
	}

	/**
	 * Does nothing here; AdMob's loadAd requests an ad.
	 */
	public void loadAd(AdRequest aRequest) {
	}

	public void destroy() {
	}
}
