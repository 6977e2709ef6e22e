/*
 * Wraps one named SharedPreferences file so callers read and write keys by name without handling
 * editors. Every method fetches the file again from the stored Context in private mode. Each write
 * ends in commit, which saves synchronously before it returns.
 */
package com.oblevex.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceTool {
	
	private Context context;
	private String preferenceName;
	
	 public PreferenceTool(Context aContext, String aPreferenceName) { 
		 context = aContext;
		 preferenceName=aPreferenceName;
	}
	public void putString(String aKey, String aValue) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		Editor _editor = _sharedPreferences.edit();
		_editor.putString(aKey, aValue);
		_editor.commit();
    }
	
	public String getString(String aKey) {
		// A missing key and a stored empty string both return "", so use hasKey to tell them
		// apart.
		return context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE).getString(aKey, "");
    }
	public void putBoolean(String aKey, boolean aValue) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		Editor _editor = _sharedPreferences.edit();
		_editor.putBoolean(aKey, aValue);
		_editor.commit();
    }
	
	public boolean getBoolean(String aKey) {
		// Missing keys read as false; the overload below lets the caller choose the default.
		return context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE).getBoolean(aKey, false);
    }
	
	public boolean getBoolean(String aKey,boolean aDefaultValue) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		return _sharedPreferences.getBoolean(aKey, aDefaultValue);
    }
	
	public boolean hasKey(String aKey) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		return _sharedPreferences.contains(aKey);
    }
	
	public void removeKey(String aKey) {
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		// remove() returns the same editor, so the removal is chained before commit.
		Editor _editor =_sharedPreferences.edit().remove(aKey);
		_editor.commit();
    }
	
	
	/**
	 * Gives direct access for value types this class has no method for; edits made through it must
	 * be committed by the caller.
	 */
	public SharedPreferences getSharedPreferences(){
		 SharedPreferences _sharedPreferences=context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		 return _sharedPreferences;
	}
	
	
	/**
	 * Empties only this named file and leaves the app's other preference files untouched.
	 */
	public void clearAll(){
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		Editor _editor = _sharedPreferences.edit();
		_editor.clear();
		_editor.commit();
		
	}
	
	public void clear(String aKey){
		SharedPreferences _sharedPreferences = context.getSharedPreferences(preferenceName,Context.MODE_PRIVATE);
		Editor _editor = _sharedPreferences.edit();
		// Writing a null string removes the key, the same outcome as removeKey.
		_editor.putString(aKey, null);
		_editor.commit();
		
	}
	
	}
