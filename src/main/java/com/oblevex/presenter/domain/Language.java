/*
 * Supported languages, each carrying the lowercase code that other classes use as a map key.
 */
package com.oblevex.presenter.domain;

public enum Language
{
	AR("ar"),
	EN("en"),
	FR("fr");
	
	private String code;
	
	Language (final String aLanguageCode)
	{
		code = aLanguageCode;
	}
	
	public String getCode ()
	{
		return code;
	}
}
