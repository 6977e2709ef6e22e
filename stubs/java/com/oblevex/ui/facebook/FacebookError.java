/*
 * Stand-in for Facebook's error of its sign-in service, which is not rebuilt here.
 */
package com.oblevex.ui.facebook;

public class FacebookError extends RuntimeException {

	public FacebookError(String aMessage) {
		super(aMessage);
	}
}
