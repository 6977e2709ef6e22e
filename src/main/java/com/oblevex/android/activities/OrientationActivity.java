/*
 * Adds orientation hooks to KvActivity. On a configuration change it reapplies the app language's
 * locale and then calls onLandscape or onPortrait, which subclasses implement. Any orientation
 * other than landscape counts as portrait.
 */
package com.oblevex.android.activities;

import android.content.res.Configuration;
import android.os.Bundle;

import com.oblevex.ui.utils.AndroidUtil;

public abstract class OrientationActivity extends KvActivity{

	@Override
	public void onCreate(Bundle savedInstanceState, int aLayout) {
		super.onCreate(savedInstanceState, aLayout);
	}

	@Override
	public void onConfigurationChanged(Configuration aConfiguration) {
		super.onConfigurationChanged(aConfiguration);

		// The locale is reapplied before the hooks run, so text loaded inside them uses the app's
		// language.
		AndroidUtil.localize(getLanguage().getCode(), OrientationActivity.this);
		if (aConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE)
			onLandscape();
		else
			onPortrait();
	}
	
	public boolean isLandscape(){
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	protected abstract void onLandscape();

	protected abstract void onPortrait();
}
