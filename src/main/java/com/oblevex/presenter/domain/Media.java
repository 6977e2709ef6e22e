/*
 * Wraps an image list that starts null; hasImages reports whether Strings.isEmpty considers that
 * list non-empty.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

public class Media
{
	private Images images;
	
	public Media ()
	{
	}
	
	public Images getImages ()
	{
		return images;
	}
	
	public void setImages (final Images aImages)
	{
		images = aImages;
	}
	
	public boolean hasImages ()
	{
		return !Strings.isEmpty (images);
	}
}
