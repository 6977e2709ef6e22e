/*
 * An ArrayList of Page that adds no behaviour of its own.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Pages extends ArrayList<Page> {

	public Pages() {
		super();
	}
}
