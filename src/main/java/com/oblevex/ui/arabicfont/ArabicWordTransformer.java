package com.oblevex.ui.arabicfont;

/**
 * A class implements <code>ArabicWordTransformer</code> is responsible to transform
 * each word in Arabic sentences that contains one or more words to proper presentation.
 * A Unicode letters in the Arabic text will not be displayed correctly on some devices and 
 * may sometimes different based on the context that it appears in (presentation forms). 
 * The character should be replaced with its correct shaping in the same order as the letters
 * appear in logical order within the sequential text.
 */
public interface ArabicWordTransformer {
	
	/**
	 * Replace each character in the given Arabic word/s by corresponding correct shaping.
	 * 
	 * @param anArabicWord An Arabic word (contain one or more char).
	 * @return A transformed Arabic word.
	 * @throws ArabicWordTransformerException
	 */
	public String transform(String anArabicWord) throws ArabicWordTransformerException;
}
