/*
 * An ArrayList of Product that adds no behaviour of its own.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Products extends ArrayList<Product> {

	public Products() {
		super();
	}
}
