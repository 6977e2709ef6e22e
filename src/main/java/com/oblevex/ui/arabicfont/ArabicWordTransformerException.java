/*
 * Checked exception for word-shaping failures, with the four usual constructors taking a message,
 * a cause, both or neither.
 */
package com.oblevex.ui.arabicfont;

public class ArabicWordTransformerException extends Exception {
	
	public ArabicWordTransformerException(){
		
	}
	
	public ArabicWordTransformerException(String aMessage, Throwable aCause) {
	
		super(aMessage, aCause);
	}


	public ArabicWordTransformerException(String aMessage) {
		
		super(aMessage);
	}


	/**
	 * KvArabicWordTransformer wraps any Exception raised while shaping a word through this
	 * constructor.
	 */
	public ArabicWordTransformerException(Throwable aCause) {
		
		super(aCause);
	}
}
