package com.oblevex.ui.arabicfont;

import java.util.HashMap;
import java.util.Map;

public class KvArabicWordTransformer implements ArabicWordTransformer {

	/**
	 * This map used like a table to help us to match each Arabic character with its
	 * correct form based on this placement in the sentence.
	 */
	private static final Map<Character, char[]> joiningForms =
			new HashMap<Character, char[]>();
	/**
	 * This map use like a table to help us to match right joining Arabic character with
	 * its correct form based on this placement in the sentence.
	 */
	private static final Map<Character, char[]> rightJoiningForms =
			new HashMap<Character, char[]>();
	/**
	 * This map helps us to skip diacritic character. When a map's key contains the
	 * current element for the <code>token</code> variable, it will help us to skip this
	 * character and dealing with the following one.
	 */
	private static final Map<Character, char[]> diacriticForms =
			new HashMap<Character, char[]>();
	/**
	 * This map helps us to match each Lam-Alef character with its correct form based on
	 * this placement in the sentence.
	 */
	private static final Map<Character, char[]> lamAlefForms =
			new HashMap<Character, char[]>();
	
	// the current index
	private int i;
	// the joining class of the next character
	private int nextChar;
	// the joining class of the previous character
	private int prevChar;
	
	static{
		/**
		 * Populate the map <code>joiningForm</code>
		 * there are four forms of each Arabic character
		 * 1: isolated (no connection to neighbors)
		 * 2: final form (connected to a preceding Arabic character)
		 * 3: initial form (connected to a following Arabic character)
		 * 4: medial form (connected to a preceding and a following Arabic character
		 */
		joiningForms.put('\u064A', new char[] {'\uFEF1','\uFEF2','\uFEF3','\uFEF4'});//ي
		joiningForms.put('\u0647', new char[] {'\uFEE9','\uFEEA','\uFEEB','\uFEEC'});//ه
		joiningForms.put('\u0646', new char[] {'\uFEE5','\uFEE6','\uFEE7','\uFEE8'});//ن
		joiningForms.put('\u0645', new char[] {'\uFEE1','\uFEE2','\uFEE3','\uFEE4'});//م
		joiningForms.put('\u0644', new char[] {'\uFEDD','\uFEDE','\uFEDF','\uFEE0'});//ل
		joiningForms.put('\u0643', new char[] {'\uFED9','\uFEDA','\uFEDB','\uFEDC'});//ك
		joiningForms.put('\u0642', new char[] {'\uFED5','\uFED6','\uFED7','\uFED8'});//ق
		joiningForms.put('\u0641', new char[] {'\uFED1','\uFED2','\uFED3','\uFED4'});//ف
		joiningForms.put('\u063A', new char[] {'\uFECD','\uFECE','\uFECF','\uFED0'});//غ
		joiningForms.put('\u0639', new char[] {'\uFEC9','\uFECA','\uFECB','\uFECC'});//ع
		joiningForms.put('\u0638', new char[] {'\uFEC5','\uFEC6','\uFEC7','\uFEC8'});//ظ
		joiningForms.put('\u0637', new char[] {'\uFEC1','\uFEC2','\uFEC3','\uFEC4'});//ط
		joiningForms.put('\u0636', new char[] {'\uFEBD','\uFEBE','\uFEBF','\uFEC0'});//ض
		joiningForms.put('\u0635', new char[] {'\uFEB9','\uFEBA','\uFEBB','\uFEBC'});//ص
		joiningForms.put('\u0634', new char[] {'\uFEB5','\uFEB6','\uFEB7','\uFEB8'});//ش
		joiningForms.put('\u0633', new char[] {'\uFEB1','\uFEB2','\uFEB3','\uFEB4'});//س
		joiningForms.put('\u062E', new char[] {'\uFEA5','\uFEA6','\uFEA7','\uFEA8'});//خ
		joiningForms.put('\u062D', new char[] {'\uFEA1','\uFEA2','\uFEA3','\uFEA4'});//ح
		joiningForms.put('\u062C', new char[] {'\uFE9D','\uFE9E','\uFE9F','\uFEA0'});//ج
		joiningForms.put('\u062B', new char[] {'\uFE99','\uFE9A','\uFE9B','\uFE9C'});//ث
		joiningForms.put('\u062A', new char[] {'\uFE95','\uFE96','\uFE97','\uFE98'});//ت
		joiningForms.put('\u0628', new char[] {'\uFE8F','\uFE90','\uFE91','\uFE92'});//ب
		joiningForms.put('\u0626', new char[] {'\uFE89','\uFE8A','\uFE8B','\uFE8C'});//ئ
		
		joiningForms.put('\u0640', new char[] {});//ـ
		
		/**
		 * Populate the map <code>rightJoiningForm</code>
		 * there are two forms of each Arabic character
		 * 1: isolated 
		 * 2: final form (connected to a preceding Arabic character)
		 */
		rightJoiningForms.put('\u0649', new char[] {'\uFEEF','\uFEF0'});//ى (not joining next letter) 
		rightJoiningForms.put('\u0648', new char[] {'\uFEED','\uFEEE'});//و
		rightJoiningForms.put('\u0632', new char[] {'\uFEAF','\uFEB0'});//ز
		rightJoiningForms.put('\u0631', new char[] {'\uFEAD','\uFEAE'});//ر
		rightJoiningForms.put('\u0630', new char[] {'\uFEAB','\uFEAC'});//ذ
		rightJoiningForms.put('\u062F', new char[] {'\uFEA9','\uFEAA'});//د
		rightJoiningForms.put('\u0629', new char[] {'\uFE93','\uFE94'});//ة
		rightJoiningForms.put('\u0627', new char[] {'\uFE8D','\uFE8E'});//ا
		rightJoiningForms.put('\u0625', new char[] {'\uFE87','\uFE88'});//إ
		rightJoiningForms.put('\u0624', new char[] {'\uFE85','\uFE86'});//ؤ
		rightJoiningForms.put('\u0623', new char[] {'\uFE83','\uFE84'});//أ		
		rightJoiningForms.put('\u0622', new char[] {'\uFE81','\uFE82'});//آ
	
		/**
		 * Populate the map <code>diacriticForm</code>
		 */
		diacriticForms.put('\u064E', new char[] {}); // فتحة
		diacriticForms.put('\u064F', new char[] {}); // ضمة
		diacriticForms.put('\u0650', new char[] {}); // كسرة
		diacriticForms.put('\u0652', new char[] {}); // سكون
		diacriticForms.put('\u0651', new char[] {}); // شدة
		diacriticForms.put('\uFC60', new char[] {});
		diacriticForms.put('\uFC61', new char[] {});
		diacriticForms.put('\uFC62', new char[] {});
		
		/**
		 * Populate the map <code>lamAlefForms</code>
		 * there are two forms for each Lam-Alef character
		 * 1: isolated  
		 * 2: final form (connected to a preceding Arabic character)
		 */
		lamAlefForms.put('\u0623', new char[] {'\uFEF7','\uFEF8'});//لأ
		lamAlefForms.put('\u0625', new char[] {'\uFEF9','\uFEFA'});//لإ
		lamAlefForms.put('\u0622', new char[] {'\uFEF5','\uFEF6'});//لآ
		lamAlefForms.put('\u0627', new char[] {'\uFEFB','\uFEFC'});//لا
	}
	
	@Override	
	public String transform(String anArabicWord) throws ArabicWordTransformerException {
		
		if(anArabicWord.length() >= 2) {
			StringBuilder token = new StringBuilder(anArabicWord);
			try {
				analyze(token);
				anArabicWord = token.toString().replaceAll("\uFFFF", "");
			}
			catch(Exception anExc) {
				throw new ArabicWordTransformerException(anExc);
			}
		}
		return anArabicWord;
	}
	
	private void analyze(StringBuilder aToken) {
		
		prevChar = 0;
		nextChar = 0;
		int size = aToken.length();

		//check if it is the first char in the word
		i = 0;

		if (joiningForms.containsKey(aToken.charAt(i))) {
			prevChar = 1;
			if (joiningForms.containsKey(aToken.charAt(i + 1))) {
				nextChar = 1;
				if (aToken.charAt(i) != 'ـ') {
					aToken.setCharAt(i, replace(aToken.charAt(i), prevChar,nextChar, 0));
				}
			}
			else if (rightJoiningForms.containsKey(aToken.charAt(i + 1))) {
				// Lam followed by Alef is replaced by a single Lam-Alef ligature
				if (aToken.charAt(i) == 'ل') {
					if (lamAlefForms.containsKey(aToken.charAt(i + 1))) {
						aToken.setCharAt(i, replace(aToken.charAt(i + 1), 0, 2, 3));
						aToken.setCharAt(i + 1, '\uFFFF');
						i++;
						prevChar = 2;
						if (i < size - 1) {
							if (joiningForms.containsKey(aToken.charAt(i + 1))) {
								nextChar = 1;
							}
							else if (rightJoiningForms.containsKey(aToken.charAt(i + 1))) {
								nextChar = 2;
							}
							else {
								nextChar = 3;
							}
						}
					}
					else {
						nextChar = 2;
						aToken.setCharAt(i, replace(aToken.charAt(i), prevChar,nextChar, 0));
					}
				}
				else {
					nextChar = 2;
					aToken.setCharAt(i, replace(aToken.charAt(i), prevChar,nextChar, 0));
				}
			}
			else if (diacriticForms.containsKey(aToken.charAt(i + 1))) {
				map4case(aToken);
				prevChar = 1;
			}						
		}
		else if (rightJoiningForms.containsKey(aToken.charAt(i))) 
		{
			prevChar = 2;
			if (joiningForms.containsKey(aToken.charAt(i + 1))) 
			{
				nextChar = 1;
			} 
			else if (rightJoiningForms.containsKey(aToken.charAt(i + 1))) 
			{
				nextChar = 2;
				//element aToken.charAt(i) does not need to change
			} 
			else if (diacriticForms.containsKey(aToken.charAt(i + 1))) 
			{
				nextChar = 2;
				map4case(aToken);
			}
		}		
		else
		{
			// first element is neither a joining nor a right joining character
			if (joiningForms.containsKey(aToken.charAt(i + 1))) 
			{
				nextChar = 1;
			} 
			else if (rightJoiningForms.containsKey(aToken.charAt(i + 1))) 
			{
				nextChar = 2;
			} 
			else if (diacriticForms.containsKey(aToken.charAt(i + 1))) 
			{
				map4case(aToken);
			}
			prevChar = 3;
		}	
		
		/* analyze the rest of the word */
		for (i = i + 1; i < size; i++) 
		{
			if (i < size - 1)
			{
				// if not last element in word				
				if (joiningForms.containsKey(aToken.charAt(i + 1))) 
				{
					//case: joiningForm then joiningForm
					if (nextChar == 1) 
					{
						if (aToken.charAt(i) != 'ـ') 
						{
							aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 1,nextChar));
						}
					} 
					else if (nextChar == 2) 
					{
						aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 1, nextChar));
					}
					prevChar = nextChar;
					nextChar = 1;
				}
				else if (rightJoiningForms.containsKey(aToken.charAt(i + 1)))
				{
					if (aToken.charAt(i) == 'ل') 
					{
						if (lamAlefForms.containsKey(aToken.charAt(i + 1))) 
						{
							aToken.setCharAt(i, replace(aToken.charAt(i + 1), prevChar, 2, 3));
							aToken.setCharAt(i + 1, '\uFFFF');
							i++;
							prevChar = 2;
							if (i < size - 1) 
							{
								if (joiningForms.containsKey(aToken.charAt(i + 1))) {
								nextChar = 1;
								} 
								else if (rightJoiningForms.containsKey(aToken.charAt(i + 1))) 
								{
									nextChar = 2;
								} 
								else 
								{
									nextChar = 3;
								}
							}
						}
						else
						{
							//case lam alone not with Alef
							if (nextChar == 1) 
							{
								if (aToken.charAt(i) != 'ـ') 
								{
									aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 2, nextChar));
								}
							}
							else if (nextChar == 2) 
							{
								aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 2, nextChar));
							}
							prevChar = nextChar;
							nextChar = 2;
						}
					}
					else
					{
						if (nextChar == 1) 
						{
							if (aToken.charAt(i) != 'ـ') 
							{
								aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 2, nextChar));
							}
						}
						else if (nextChar == 2) 
						{
							aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 2, nextChar));
						}
						prevChar = nextChar;
						nextChar = 2;
					}
				}
				// if diacritic element
				else if (diacriticForms.containsKey(aToken.charAt(i + 1)))
				{
					if (nextChar == 1)
					{
						if (aToken.charAt(i) != 'ـ') 
						{
							map4case(aToken);
						}
					} 
					else if (nextChar == 2) 
					{
						// the diacritic is the last element of the word
						if(i + 2 >= size) 
						{
							aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 3, nextChar));
							i++;
						}
						else
						{
							if (joiningForms.containsKey(aToken.charAt(i + 2))) {
								aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 1, nextChar));
								prevChar = nextChar;
								nextChar = 1;
								i++;
							}
							else if (rightJoiningForms.containsKey(aToken.charAt(i + 2))) {
								aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 2, nextChar));
								prevChar = nextChar;
								nextChar = 2;
								i++;
							}
							else {
								aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 3, nextChar));
								prevChar = nextChar;
								nextChar = 3;
								i++;
							}
						}
					}
				}
				else
				{
					//case: the following element is not a joining character
					if (nextChar == 1) 
					{
						if (aToken.charAt(i) != 'ـ') 
						{
							aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 3, nextChar));
						}
					}
					else if (nextChar == 2) 
					{
						aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 3, nextChar));
					}
					prevChar = nextChar;
					nextChar = 3;
				}
				
			}
			else
			{
				if (nextChar == 1) 
				{
					if (aToken.charAt(i) != 'ـ') 
					{
						aToken.setCharAt(i, replace(aToken.charAt(i),prevChar, 3, nextChar));
					}
				} 
				else if (nextChar == 2) 
				{
					aToken.setCharAt(i,replace(aToken.charAt(i), prevChar, 3, nextChar));
				}
			}
		}
	}

	/**
	 * Map each character in the given word into correct shaping. 
	 *  
	 * @param aCharacter A character to replace by its correct shaping letter.
	 * @param aPrevious The shape status of the previous character.
	 * @param aNext  The shape status of the next character.
	 * @param aStatus Selects the form table: 0 first character, 1 joining,
	 *                2 right joining, 3 Lam-Alef.
	 * @return A new letter lies based on each form (isolated, final, initial medial) respectively.
	 */
	private char replace(char aCharacter, int aPrevious, int aNext, int aStatus) {
		
		if (aStatus == 0) { // current character is the first character of the word
			if (aNext == 1 || aNext == 2) // the following is joining character
			{
				aCharacter = joiningForms.get(aCharacter)[2];
			} 
			else 
			{
				aCharacter = joiningForms.get(aCharacter)[0];
			}
		} 
		else if (aStatus == 1) { // current character is a joining character
			if (aPrevious == 1) { // the preceding is left joining character
				if (aNext == 1 || aNext == 2) 
				{
					aCharacter = joiningForms.get(aCharacter)[3];
				} 
				else 
				{
					aCharacter = joiningForms.get(aCharacter)[1];
				}
			} 
			else  
			{
				if (aNext == 1 || aNext == 2) 
				{
					aCharacter = joiningForms.get(aCharacter)[2];
				} 
				else 
				{
					aCharacter = joiningForms.get(aCharacter)[0];
				}
			}
		} 
		else if (aStatus == 2) // current character is a right joining character
		{ 
			if (aPrevious == 1) 
			{ // follows after: left joining
				aCharacter = rightJoiningForms.get(aCharacter)[1];
			} 
			else 
			{					//follows after: right joining or non joining
				aCharacter = rightJoiningForms.get(aCharacter)[0];
			}
		} 
		else if (aStatus == 3) // lam-alef
		{ 
			if (aPrevious == 1) { // follows after: left joining
				aCharacter = lamAlefForms.get(aCharacter)[1];
			} 
			// follows after:  right joining or non joining
			else {
				aCharacter = lamAlefForms.get(aCharacter)[0];
			}
		}
		
		return aCharacter;
	}
	
	/**
	 * Handle the loop in a case of diacritic character existence. 
	 * 
	 * @param aToken A String which hold text to process.
	 */
	private void map4case(StringBuilder aToken) {
		
		int size = aToken.length();
		if (i < size - 2) { // if at least two elements follow the current one
			if (joiningForms.containsKey(aToken.charAt(i + 2))) {
				aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 1,nextChar));
				prevChar = nextChar;
				nextChar = 1;
				i++;
			} else if (rightJoiningForms.containsKey(aToken.charAt(i + 2))) {
				aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 2,nextChar));
				prevChar = nextChar;
				nextChar = 2;
				i++;
			} else {
				aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 3,nextChar));
				prevChar = nextChar;
				nextChar = 3;
				i++;
			}
		} 
		else {
			aToken.setCharAt(i, replace(aToken.charAt(i), prevChar, 3, nextChar));
			i++;
		}
	}		
}
