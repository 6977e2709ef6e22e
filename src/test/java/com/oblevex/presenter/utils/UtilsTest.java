/*
 * Checks that Utils.implode joins a list with the separator and skips empty strings, so no doubled
 * or trailing commas appear.
 */
package com.oblevex.presenter.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void implodeJoinsOnlyTheNonEmptyStrings() {
		assertEquals("News,Sports", Utils.implode(new ArrayList<String>(Arrays.asList("News", "", "Sports", "")), ","));
	}
}
