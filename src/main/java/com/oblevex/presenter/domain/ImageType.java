/*
 * Image kinds whose code is the lowercased constant name, such as "xlarge".
 */
package com.oblevex.presenter.domain;

public enum ImageType
{
	SMALL,
	MEDIUM,
	LARGE,
	XLARGE,
	UNSCALED,
	BANNER,
	PICKER,
	PORTRAIT,
	LANDSCAPE,
	RECOMMENDED;
	
	public String getCode ()
	{
		return name ().toLowerCase ();
	}
}
