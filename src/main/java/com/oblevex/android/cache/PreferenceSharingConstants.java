/*
 * Preference file names (SETTING, FAVORITES) and the keys stored inside them, shared by the cache
 * managers.
 */
package com.oblevex.android.cache;

public class PreferenceSharingConstants {
	public static final String	SETTING			= "setting";
	public static final String	LANGUAGE		= "language";
	public static final String	NOTIFICATION	= "notification";
	/**
	 * The constant name is spelled differently from its value; the value is the stored key, so
	 * changing it would orphan saved data.
	 */
	public static final String	CAHCED_CHANNELS	= "cached_channel";
	public static final String	VISIBLE_CHANNELS= "visible_channel";
	public static final String	ORDERED_CHANNELS= "ordered_channel";		
	public static final String	FIRSTTIME		= "first_time";	
	public static final String	FAVORITES		= "favorites";
	public static final String	FAVORITE_ITEMS	= "favorite_items";
}
