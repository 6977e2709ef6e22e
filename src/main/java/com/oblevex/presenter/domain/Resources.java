/*
 * An ArrayList of Resource that adds no behaviour of its own.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Resources extends ArrayList<Resource> {

	public Resources() {
		super();
	}
}
