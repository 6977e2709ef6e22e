/*
 * Stand-in for the AdMob/DFP banner size, which is not rebuilt here.
 */
package com.google.ads;

public class AdSize {

	/**
	 * BANNER carries no size here; AdMob's is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
