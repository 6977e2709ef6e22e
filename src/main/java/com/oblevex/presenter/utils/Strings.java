package com.oblevex.presenter.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Strings.
 * 
 */
public class Strings {

	/**
	 * Returns a boolean indicating whether the given list is null or empty.
	 * 
	 * @param aList
	 * @return true if the list is null or empty, otherwise false.
	 */
	public static final boolean isEmpty(final ArrayList<?> aList) {
		return aList == null || aList.isEmpty();
	}


	/**
	 * Returns a boolean indicating whether the given string is null or its trimmed length is equal to zero(0).
	 * 
	 * @param aString
	 * @return true if null or blank, otherwise false.
	 */
	public static final boolean isEmpty(final String aString) {
		// A string of only whitespace counts as empty.
		return aString == null || aString.trim().length() == 0;
	}

	/**
	 * null to string.
	 * 
	 * @param aString
	 * @return
	 */
	public static final String null2String(final String aString) {
		return aString == null ? "" : aString;
	}

	/**
	 * Multiple splits.
	 * 
	 * @param aString
	 * @param aRegex
	 * @param aKeys
	 * @return
	 */
	public static final Map<String, String> splitAndMap(final String aString, final String aRegex, final String ... aKeys) {
		return splitAndMap(aString, aRegex, Arrays.asList(aKeys));
	}

	/**
	 * Splits a given String with given Key, values will be mapped
	 * 
	 * @param aString the string to be split
	 * @param aRegex the regex on which the above string will split
	 * @param aKey the keys to which the values will be mapped in the order.
	 * 
	 * @return the map of keys to values, at most the size of "aKey"
	 */
	public static final Map<String, String> splitAndMap(final String aString, final String aRegex, final List<String> aKey) {
		// Null becomes "", which splits to [""], so the first key maps to "".
		final String _s = null2String(aString);
		final Map<String, String> _result = new HashMap<String, String>();
		// aRegex is a regular expression, so "." or "|" must be escaped. Trailing empty values are
		// dropped: "a,b,," split on "," gives [a, b].
		final String[] _values = _s.split(aRegex);
		// Values past the last key are ignored, and keys past the last value are left out. A
		// repeated key keeps the later value.
		for (int _i = 0; _i < aKey.size(); _i++) {
			if (_i == _values.length) {
				break;
			}
			_result.put(aKey.get(_i), _values[_i]);
		}

		return _result;
	}

	public static String toMD5(final String aString) {
		try {
			final MessageDigest _md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across platforms.
			_md.update(aString.getBytes());
			final byte[] _hash = _md.digest();
			final StringBuffer _hexstring = new StringBuffer();
			for (int _i = 0; _i < _hash.length; ++_i) {
				// Masking makes the byte unsigned: byte -1 gives "ff", not "ffffffff".
				String _string = Integer.toHexString(0xFF & _hash[_i]);
				if (_string.length() == 1) {
					// Pads to two digits: 0x0a gives "0a", which keeps the result at 32
					// characters.
					_string = '0' + _string;
				}
				_hexstring.append(_string);
			}
			return _hexstring.toString().toLowerCase();
		} catch (NoSuchAlgorithmException ex) {
			// ignoring
		}

		// Reached only when MD5 is unavailable, and then the input comes back unhashed.
		return aString;
	}

}
