/*
 * Extends Thumbnail with a mime type and a description, which stay null until they are set.
 */
package com.oblevex.presenter.domain;

public class Resource extends Thumbnail {

	private MimeType mimeType;
	private String description;

	public Resource() {
		super();
	}

	public MimeType getMimeType() {
		
		return mimeType;
	}

	public String getDescription() {
		
		return description;
	}

	public void setMimeType(MimeType aMimeType) {
		
		mimeType = aMimeType;
	}

	public void setDescription(String aDescription) {

		description = aDescription;
	}
}
