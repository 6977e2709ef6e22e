/*
 * Profile holding four density-specific profile strings and picking one of them for the device.
 */
package com.oblevex.android;

import android.content.Context;

import com.oblevex.presenter.domain.Profile;
import com.oblevex.ui.utils.AndroidUtil;

public class KvProfile extends Profile {
	private String xhprofile;
	private String hprofile;
	private String mprofile;
	private String lprofile;


	// Picks the profile matching the screen density
	public void setProfile(Context aContext) {
		// Checks run from the lowest density up, and any density that matches none of the three
		// gets xhprofile. The four setters must be called first, as AbstractApplication.getProfile
		// does, or a null is passed on.
		if (AndroidUtil.isLDPI(aContext)) {
			super.setProfile(lprofile);
		} else if (AndroidUtil.isMDPI(aContext)) {
			super.setProfile(mprofile);
		} else if (AndroidUtil.isHDPI(aContext)) {
			super.setProfile(hprofile);
		} else {
			super.setProfile(xhprofile);
		}
	}
	
	public void setXHProfile(String aXHprofile) {
		xhprofile = aXHprofile;
	}

	public void setHProfile(String aHprofile) {
		hprofile = aHprofile;
	}
	
	public void setMProfile(String aMprofile) {
		mprofile = aMprofile;
	}
	
	public void setLProfile(String aLprofile) {
		lprofile = aLprofile;
	}

}
