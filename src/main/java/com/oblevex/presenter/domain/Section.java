/*
 * Pairs a Language with a section name string. Both are null until they are set.
 */
package com.oblevex.presenter.domain;

public class Section {

	private Language language;
	private String section;
	
	public Section() {
		super();
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language aLanguage) {
		language = aLanguage;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String aSection) {
		section = aSection;
	}
	
	
}
