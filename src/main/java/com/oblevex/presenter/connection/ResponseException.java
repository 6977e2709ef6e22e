/*
 * Checked exception for a failed response that can carry a type name alongside its message.
 */
package com.oblevex.presenter.connection;

public class ResponseException extends Exception{
	
	/**
	 * Set only by the two-argument constructor and null otherwise.
	 */
	private String originalType;

	public ResponseException(Throwable aCause) {
		super(aCause);
	}
	
	public ResponseException(String aMessage) {
		super(aMessage);
	}
	
	public ResponseException(String aMessage, String anOriginalType) {
		super(aMessage);
		
		this.originalType = anOriginalType;
	}
	
	public String getOriginalType() {
		return this.originalType;
	}
}
