/*
 * Data holder that pairs a profile and a name with a source string.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

public class Thumbnail {

	private String profile;
	private String name;
	private String source;

	public Thumbnail() {
		super();
	}

	/**
	 * Leaves name null.
	 */
	public Thumbnail(String aProfile, String aSource) {
		profile = aProfile;
		source = aSource;
	}

	public String getProfile() {
		
		return profile;
	}

	public String getName() {
		
		return name;
	}

	public String getSource() {
		
		return source;
	}

	public boolean hasSource() {
		
		// Delegates the emptiness test to Strings.isEmpty, the same test the loaders here use for
		// links.
		return !Strings.isEmpty(source);
	}

	public void setProfile(String aProfile) {
		
		profile = aProfile;
	}

	public void setName(String aName) {
		
		name = aName;
	}

	public void setSource(String aSource) {
		
		source = aSource;
	}
}
