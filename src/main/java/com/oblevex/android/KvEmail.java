/*
 * Mutable holder for the content of an email share.
 */
package com.oblevex.android;

public class KvEmail {
	private String title;
	private String author;
	private String body;
	private String link;
	private String sharingLink;
	private String subject;
	private String message;

	/**
	 * Sets only the four core fields; sharingLink, subject and message stay null until their
	 * setters are called.
	 */
	public KvEmail(String aTitle, String aAuthor, String aBody, String aLink) {
		title = aTitle;
		author = aAuthor;
		body = aBody;
		link = aLink;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getBody() {
		return body;
	}

	public String getLink() {
		return link;
	}

	public void setSharingLink(String aSharingLink) {
		sharingLink = aSharingLink;
	}

	public void setSubject(String aSubject) {
		subject = aSubject;
	}

	public void setMessage(String aMessage) {
		message = aMessage;
	}

	public String getSharingLink() {
		return sharingLink;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessage() {
		return message;
	}

}
