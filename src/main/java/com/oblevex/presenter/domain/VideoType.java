/*
 * Two video kinds, each with a lower-case text code.
 */
package com.oblevex.presenter.domain;

public enum VideoType {

	DOWNLOADABLE, STREAMBLE;

	/**
	 * For example DOWNLOADABLE gives "downloadable" and STREAMBLE gives "streamble".
	 */
	public String getCode() {
		
		return name().toLowerCase();
	}
}
