/*
 * An ArrayList of Publication that adds no behaviour of its own.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Publications extends ArrayList<Publication> {

	public Publications() {
		super();
	}
}
