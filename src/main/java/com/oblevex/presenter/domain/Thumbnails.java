/*
 * An ArrayList of Thumbnail that adds no behaviour of its own.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Thumbnails extends ArrayList<Thumbnail> {

	public Thumbnails() {
		super();
	}

}
