package com.oblevex.ui.arabicfont;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Expected strings are Arabic presentation forms. Each letter takes the form its neighbours call
 * for, and diacritics pass through between letters without breaking the joins.
 */
public class KvArabicWordTransformerTest {

	@Test
	public void shapesArabicAndLeavesOtherTextAlone() throws Exception {
		KvArabicWordTransformer _transformer = new KvArabicWordTransformer();
		// ع ا ج ل: initial ain, final alef, initial jeem, final lam
		assertEquals("\uFECB\uFE8E\uFE9F\uFEDE", _transformer.transform("\u0639\u0627\u062C\u0644"));
		// أ خ ب ا ر: isolated alef, initial khah, medial beh, final alef, isolated reh
		assertEquals("\u0623\uFEA7\uFE92\uFE8E\uFEAD", _transformer.transform("\u0623\u062E\u0628\u0627\u0631"));
		// ا ل أ ر ب ع ا ء: lam and alef with hamza merge into one isolated lam-alef, with no placeholder left
		assertEquals("\u0627\uFEF7\uFEAD\uFE91\uFECC\uFE8E\u0621", _transformer.transform("\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621"));
		// a first letter with a diacritic: isolated alef with hamza and beh; initial meem whose next letters still join it
		assertEquals("\uFE83\u064E\uFE8F", _transformer.transform("\u0623\u064E\u0628"));
		assertEquals("\uFEE3\u064F\uFEA4\uFEE4\uFEAA", _transformer.transform("\u0645\u064F\u062D\u0645\u062F"));
		// a right-joining letter with a diacritic before a full stop keeps its own final form
		assertEquals("\uFE91\uFEEE\u064E.", _transformer.transform("\u0628\u0648\u064E."));
		assertEquals("\uFE91\uFE8E\u064E.", _transformer.transform("\u0628\u0627\u064E."));
		// Text without Arabic letters, digits included, comes back unchanged.
		assertEquals("News 24", _transformer.transform("News 24"));
	}
}
