package com.oblevex.ui.utils;

import com.oblevex.ui.arabicfont.ArabicWordTransformerException;
import com.oblevex.ui.arabicfont.KvArabicWordTransformer;

import java.util.ArrayList;

public class Strings {

	/**
	 * shorthand function to check if an ArrayList is empty
	 * 
	 */
	public static final boolean isEmpty(ArrayList<?> aList) {
		// True for null or for a list with zero elements.
		return (aList == null) || aList.isEmpty();
	}

	/**
	 * Shorthand function to check if a String is null or contains white spaces
	 * only
	 * 
	 * @param aString
	 *            The String to test
	 * @return true if the string is null or contains white spaces only
	 */
	public static final boolean isEmpty(String aString) {
		// trim strips characters up to U+0020, so tabs and newlines alone also count as empty.
		return (aString == null) || (aString.trim().length() == 0);
	}

	/**
	 * Shorthand method to get a string not null
	 * 
	 * @param aString
	 *            the input string will be tested for a null value
	 * @return a string not null shorthand for:
	 *         {@code aString == null ? "" : aString }
	 */
	public static final String null2String(String aString) {
		return (aString == null) ? "" : aString;
	}

	/**
	 * Creates a new transformer on each call.
	 */
	public static String transformWord(String toTransform) {
		
		try {
				return new KvArabicWordTransformer().transform(toTransform);
			
		} catch (ArabicWordTransformerException e) {
			// On ArabicWordTransformerException the input comes back unchanged; other exceptions
			// propagate.
			return toTransform;
		}
	}
	
}
