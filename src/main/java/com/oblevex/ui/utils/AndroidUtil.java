/*
 * Static helpers that answer questions about the device and the installed package (target SDK,
 * version, screen density, storage and service state), and that perform small actions such as
 * locking rotation, switching the locale and opening an email chooser. Each method works only from
 * the Context or Intent it is given and keeps no state between calls. Lookups that fail on a
 * missing package or an unreadable resource swallow the exception and return 0 or an empty string
 * instead of throwing.
 */
package com.oblevex.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class AndroidUtil {
	 
	/**
	 * Returns the external storage root without checking its state, so call
	 * isExternalMediaAvailable first when the directory must be usable.
	 */
	public static File getSdCard() {
	    return Environment.getExternalStorageDirectory();
	}
	 
	//getting the target sdk version of the application
	public static int getSDKVersion(Context aContext){
	  // Stays 0 when the package lookup fails, so callers see 0 rather than an exception.
	  int version=0;
		try {
			PackageManager manager = aContext.getPackageManager();
			ApplicationInfo application = manager.getApplicationInfo(aContext.getPackageName(), 0);
			  if( application != null ){
				  version = application.targetSdkVersion;
			  }
			} catch (NameNotFoundException e) {
				//
			}
		return version;
	  }
	
    public static boolean isNewSDK(Context aContext){
		// Compares the target SDK from getSDKVersion, not the running platform: a target of 4
		// gives true, while a target of 3 or a failed lookup (0) gives false.
		return getSDKVersion(aContext) > 3;
	}
	 
     public static boolean isTablet3xSDK(){
    	 // Reads the running platform's API level as a string, so the check is an exact text match
    	 // against the three listed values.
    	 String  _version=Build.VERSION.SDK;
    	return _version.equals("11") || _version.equals("12") || _version.equals("13");
    			 
     }
	 
	 public static boolean isExternalMediaAvailable(){
		 boolean _externalStorageAvailable=false;
		 String _tag="ExternalStorageState";
		 
		 String _state=Environment.getExternalStorageState();

		 // Read-only media also counts as available, so a true result does not mean the caller can
		 // write.
		 if (Environment.MEDIA_MOUNTED.equals(_state)) {
		     // We can read and write the media
		     _externalStorageAvailable = true;
		     Log.e(_tag, "Media Mounted: " + Environment.getExternalStorageDirectory().getPath());
		 } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(_state)) {
		     // We can only read the media
		     _externalStorageAvailable = true;
		     Log.e(_tag, "Media (Read Only) Mounted: " + Environment.getExternalStorageDirectory().getPath());
		 } else {
		     // Something else is wrong. It may be one of many other states, but all we need
		     //  to know is we can neither read nor write
			 _externalStorageAvailable = false;
		     Log.e(_tag, "No Media Mounted!");
		 }
		 return _externalStorageAvailable;
	 }
	
	/**
	 * The context must be an Activity, because the cast throws otherwise; an orientation other
	 * than portrait or landscape matches no case and leaves the requested orientation unchanged.
	 */
	public static void lockScreenRotation(Context aContext) {
	    // Lock the screen to its current orientation
	    switch (aContext.getResources().getConfiguration().orientation)
	    {
	    case Configuration.ORIENTATION_PORTRAIT:
	        ((Activity)aContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        break;
	    case Configuration.ORIENTATION_LANDSCAPE:
	        ((Activity)aContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        break;
	    }
	}
	
	
	/**
	 * Each density check is an exact match on densityDpi, so a device at any other density makes
	 * all three checks return false.
	 */
	public static boolean isHDPI(Context aContext) {
		return DisplayMetrics.DENSITY_HIGH == getDensity(aContext);
	}
	
	public static boolean isMDPI(Context aContext) {
		return DisplayMetrics.DENSITY_MEDIUM == getDensity(aContext);
	}
	public static boolean isLDPI(Context aContext) {
		return DisplayMetrics.DENSITY_LOW == getDensity(aContext);
	}
	
	private static int getDensity(Context aContext)
	{
		return aContext.getResources().getDisplayMetrics().densityDpi;
	}
	
	/**
	 * this method for check the service running 
	 * @param aContext
	 * @param aServiceClassName
	 * @return true if a service with the given class name is running
	 */
	public  static boolean isServiceRunning(Context aContext,String aServiceClassName){
		ActivityManager manager = (ActivityManager) aContext.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for every running service; the match is on the component's full
	    // class name and stops at the first hit.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (aServiceClassName.equals(service.service.getClassName())) {
	            return true;
	        }
	    }
		return false;
	}
	public static void sendEmail(Context aContext,String aAddress,String aSubject,String aMessage,String aTitle){
		Intent _intent = new Intent(Intent.ACTION_SEND);

		_intent.setType("plain/text");
		_intent.putExtra(Intent.EXTRA_EMAIL, new String[] {aAddress} );
		_intent.putExtra(Intent.EXTRA_SUBJECT, aSubject);
		// The message is parsed as HTML, so tags become styled text in the body, and the intent is
		// wrapped in a chooser titled aTitle.
		_intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(aMessage));
		aContext.startActivity(Intent.createChooser(_intent, aTitle));
	}
	public String getNetworkStateString(Intent aIntent) {
		String _stateString = "Unknown";
		// Expects an intent carrying EXTRA_NETWORK_INFO, as a connectivity broadcast does; the
		// UNKNOWN case keeps the initial "Unknown" label.
		NetworkInfo _info = (NetworkInfo)aIntent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		switch (_info.getState())
		{
			case DISCONNECTED:
				_stateString = "Disconnected";
				break;
			case DISCONNECTING:
				_stateString = "Disconnecting";
				break;
			case UNKNOWN:
				break;
			case CONNECTED:
				_stateString = "Connected";
				break;
			case CONNECTING:
				_stateString = "Connecting";
				break;
			case SUSPENDED:
				_stateString = "Suspended";
				break;

		}
		
		return _stateString;
	}
	
	
		
		public static void localize(String aLanguage, Context aContext) {
        final Locale locale = new Locale(aLanguage);
        // Changes both the process default locale and this context's resource configuration, so
        // strings fetched from these resources afterwards use the new language.
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        aContext.getResources().updateConfiguration(config, aContext.getResources().getDisplayMetrics());
		}
		public static boolean isLanguageSupported(String aLanguage){
			 Locale[] _locale=Locale.getAvailableLocales();
		     
			 for(int _i=0;_i<_locale.length;_i++){
		    	 // Only the language part is compared, and the match is case-sensitive: "en"
		    	 // matches an en_US locale, while "EN" matches none because getLanguage returns
		    	 // lower case.
		    	 if(_locale[_i].getLanguage().equals(aLanguage)){
		    	   return true;
		    	 }
		    	}
		 return false;	
		}
		public static String readTextFromResource(Context aContext, int resourceID) { 
        String text = "";
        try {
            // The resource is decoded as UTF-8, and StreamUtils closes the raw stream after
            // reading; an IOException leaves the empty string in place.
            text = StreamUtils.getInputStreamAsString(aContext.getResources().openRawResource(resourceID), "utf-8");
        }
        catch (IOException e) {
            //can't read the file from resources, an empty string is returned
        }

        return text;
    } 
		public static String getVersionName(Context aContext){
			String versionName = "";
			try {
				// Both version lookups fall back when the lookup fails: to an empty name here and
				// to 0 in getVersionCode.
				PackageInfo packageInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), PackageManager.GET_META_DATA);
				versionName = packageInfo.versionName;
			} catch (NameNotFoundException e) {
			}
			return versionName;
		}

		public static int getVersionCode(Context aContext){
			int versionCode = 0;
			try {
				PackageInfo packageInfo = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), PackageManager.GET_META_DATA);
				versionCode = packageInfo.versionCode;
			} catch (NameNotFoundException e) {
			}
			return versionCode;
		}
		
	}
