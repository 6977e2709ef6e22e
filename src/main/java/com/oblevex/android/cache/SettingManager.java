/*
 * Wraps the "setting" preference file with typed getters and setters for language, first-run flag,
 * notifications and three channel lists. Each channel list is stored as one comma-joined string
 * and split back into a new ArrayList on every read. The save methods compare with the stored
 * value first and skip the write when nothing changed. Listeners registered here observe the same
 * underlying SharedPreferences the setters write to.
 */
package com.oblevex.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblevex.presenter.utils.Strings;
import com.oblevex.presenter.utils.Utils;
import com.oblevex.ui.utils.PreferenceTool;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingManager {

	
	private PreferenceTool	settingPreference;
	
	public SettingManager(final Context aContext){		
		settingPreference = new PreferenceTool(aContext, PreferenceSharingConstants.SETTING);
		
	}
	
	/**
	 * Pair each register with unregister using the same listener instance.
	 */
	public void register(final SharedPreferences.OnSharedPreferenceChangeListener aOnSharedPreferenceChangeListener){
		settingPreference.getSharedPreferences().registerOnSharedPreferenceChangeListener(aOnSharedPreferenceChangeListener);
	}
	
	public void unregister(final SharedPreferences.OnSharedPreferenceChangeListener aOnSharedPreferenceChangeListener){
		settingPreference.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(aOnSharedPreferenceChangeListener);
	}
	
	public String getLanguage(){
		return settingPreference.getString(PreferenceSharingConstants.LANGUAGE);
	}	
	
	public void saveLanguage(final String aLanguage){
		settingPreference.putString(PreferenceSharingConstants.LANGUAGE, aLanguage);
	}		
	
	public void setFirstTime(final boolean aFirstTime){
		settingPreference.putBoolean(PreferenceSharingConstants.FIRSTTIME, aFirstTime);		
	}	
	
	public boolean isFirstTime(){
		// The result is the negation of the stored flag, so setFirstTime(true) marks the first run
		// as done.
		return !settingPreference.getBoolean(PreferenceSharingConstants.FIRSTTIME);
	}	
	
	public void enableNotification(final boolean aEnable){
		settingPreference.putBoolean(PreferenceSharingConstants.NOTIFICATION, aEnable);
	}
	
	public boolean isNotificationEnabled(){		
		// Passes true as the fallback, so notifications count as enabled until a value is stored.
		return settingPreference.getBoolean(PreferenceSharingConstants.NOTIFICATION , true);
	}	
	
	public ArrayList<String> getVisibleChannels(){
		ArrayList<String> _visibleChannels = new ArrayList<String>();
		// Guards the split because splitting an empty string yields a one-element list holding "",
		// not an empty list; "a,b" becomes [a, b].
		if(!Strings.isEmpty(settingPreference.getString(PreferenceSharingConstants.VISIBLE_CHANNELS))){
			_visibleChannels = new ArrayList<String>(Arrays.asList(settingPreference.getString(PreferenceSharingConstants.VISIBLE_CHANNELS).split(",")));
		}
		return _visibleChannels;
	}
	
	public ArrayList<String> getCachedChannels(){
		ArrayList<String> _cachedChannels = new ArrayList<String>();
		if(!Strings.isEmpty(settingPreference.getString(PreferenceSharingConstants.CAHCED_CHANNELS))){
			_cachedChannels = new ArrayList<String>(Arrays.asList(settingPreference.getString(PreferenceSharingConstants.CAHCED_CHANNELS).split(",")));
		}
		return _cachedChannels;
	}
	
	public ArrayList<String> getOrderedChannels(){
		ArrayList<String> _orderedChannels = new ArrayList<String>();
		if(!Strings.isEmpty(settingPreference.getString(PreferenceSharingConstants.ORDERED_CHANNELS))){
			_orderedChannels = new ArrayList<String>(Arrays.asList(settingPreference.getString(PreferenceSharingConstants.ORDERED_CHANNELS).split(",")));
		}
		return _orderedChannels;
	}
	
	public void saveVisibleChannels(final ArrayList<String> aVisibleChannels){
		String _visibleChannels = Utils.implode(aVisibleChannels, ",");
		// Compares the joined strings and skips the put when they match.
		if(!_visibleChannels.equals(settingPreference.getString(PreferenceSharingConstants.VISIBLE_CHANNELS))){
			settingPreference.putString(PreferenceSharingConstants.VISIBLE_CHANNELS, _visibleChannels);
		}		
	}
	
	public void saveCachedChannels(final ArrayList<String> aCachedChannels){
		String _cachedChannels = Utils.implode(aCachedChannels, ",");		
		if(!_cachedChannels.equals(settingPreference.getString(PreferenceSharingConstants.CAHCED_CHANNELS))){
			settingPreference.putString(PreferenceSharingConstants.CAHCED_CHANNELS, _cachedChannels);
		}		
	}
	
	public void saveOrderedChannels(final ArrayList<String> aOrderedChannels){				
		// Compares lists element by element, so [a, b] and [b, a] differ and reordering is saved;
		// an empty list with nothing stored matches the empty result and writes nothing.
		if(!getOrderedChannels().equals(aOrderedChannels)){
			String _orderedChannels = Utils.implode(aOrderedChannels, ",");
			settingPreference.putString(PreferenceSharingConstants.ORDERED_CHANNELS, _orderedChannels);
		}		
	}
	
	public boolean isLanguageEmpty(){
		return Strings.isEmpty(settingPreference.getString(PreferenceSharingConstants.LANGUAGE));
	}
	
	/**
	 * Clears the whole setting file, including language, flags and all channel lists.
	 */
	public void clearAll(){
		settingPreference.clearAll();		
	}
}
