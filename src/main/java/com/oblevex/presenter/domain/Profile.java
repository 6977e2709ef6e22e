/*
 * Holds one profile name and compares it with a given name.
 */
package com.oblevex.presenter.domain;

public class Profile {

	private String profile;

	public String getProfile() {
		return profile;
	}

	public void setProfile(String aProfile) {
		profile = aProfile;
	}

	/**
	 * Throws NullPointerException if no profile has been set.
	 */
	public boolean is(String aProfile) {
		return profile.equals(aProfile);
	}
}
