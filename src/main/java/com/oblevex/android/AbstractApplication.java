/*
 * Builds the app-wide services once, in onCreate, and hands them out through getters. A subclass
 * supplies the Customisation through newCustomisation, and its Config drives the request context,
 * fonts, host URL, density profile and default language. The order of steps in onCreate matters:
 * customisation comes first, the request context is set before the adapter, the adapter and
 * message handler are built before the favorite cache manager, and the setting manager is built
 * before localizing. Every getter returns null if it is called before onCreate has run.
 */
package com.oblevex.android;

import android.app.Application;
import android.graphics.Typeface;

import com.oblevex.android.cache.FavoriteCahceManager;
import com.oblevex.android.cache.SettingManager;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.AdapterImpl;
import com.oblevex.presenter.rpc.RequestContext;
import com.oblevex.ui.arabicfont.ArabicWordTransformerException;
import com.oblevex.ui.arabicfont.KvArabicWordTransformer;
import com.oblevex.ui.utils.AndroidUtil;
import com.oblevex.ui.utils.ConnectionReciever;
import com.oblevex.ui.utils.Strings;

public abstract class AbstractApplication extends Application {
	private Adapter adapter;
	private ConnectionReciever connectionReciever;
	private SettingManager settingManager;
	private KvMessageHandler messageHandler;
	private FavoriteCahceManager favoriteCahceManager;
	private KvArabicWordTransformer arabicWordTransformer;
	private Typeface font;
	private Typeface bodyFont;
	private RequestContext requestContext;
	private Customisation customisation;
	
	private ShareDataModel shareDataModel;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run first, because every later step reads customisation.config(); a null return
		// here would throw a NullPointerException on the next line.
		customisation = newCustomisation();
		setRequestContext();
		font = customisation.config().getFont(getApplicationContext());
		bodyFont = customisation.config().getBodyFont(getApplicationContext());
		arabicWordTransformer = new KvArabicWordTransformer();
		// Takes the request context built at setRequestContext, so that call must stay above this
		// one.
		adapter = new AdapterImpl(getHostUrl(), getDirPath(), getProfile(), getRequestContext());
		connectionReciever = new ConnectionReciever();
		messageHandler = new KvMessageHandler(this);
		settingManager = new SettingManager(this);
		// Needs both adapter and messageHandler to be built already.
		favoriteCahceManager = new FavoriteCahceManager(this, adapter, messageHandler);
		shareDataModel = new ShareDataModel();
		// Reads the stored language from the setting manager built two lines above.
		AndroidUtil.localize(settingManager.getLanguage(), getApplicationContext());
	}
	
	public Customisation getCustomisation() {
		return customisation;
	}
	
	private void setRequestContext() {
		requestContext = new RequestContext();
		// The context is only set when the configured value is non-empty; otherwise the
		// RequestContext keeps its constructor state.
		if (!Strings.isEmpty(customisation.config().getContext())) {
			requestContext.setContext(customisation.config().getContext());
		}
	}

	private Profile getProfile() {
		KvProfile _profile = new KvProfile();
		_profile.setXHProfile(customisation.config().getXhProfile());
		_profile.setHProfile(customisation.config().getHProfile());
		_profile.setMProfile(customisation.config().getMProfile());
		_profile.setLProfile(customisation.config().getLProfile());
		// Called last, since it chooses among the four density values set just above.
		_profile.setProfile(this);
		return _profile;
	}

	private String getDirPath() {
		// Returns the app's private files directory with a trailing slash.
		return getFilesDir().getAbsolutePath() + "/";
	}

	public String transformWord(String aString) {
		try {
			// If the transform fails, the original string is returned unchanged.
			aString = arabicWordTransformer.transform(aString);
		} catch (ArabicWordTransformerException e) {
		}
		return aString;
	}

	public boolean isRTL() {
		return getLanguage().equals(Language.AR);
	}
	
	public Language getLanguage() {
		Language _language;
		try {
			// With multi-language on, the stored setting is upper-cased to match an enum constant,
			// e.g. "ar" becomes AR; otherwise the configured default is used. An unknown name or a
			// null setting throws, and the fallback is EN.
			_language = customisation.config().isMultiLanguageEnabled() ? Language.valueOf(getSettingManager().getLanguage().toUpperCase()) : customisation.config().getDefualtLanguage();
		} catch (Exception e) {
			_language = Language.EN;
		}
		return _language;
	}

	public Typeface getFont() {
		return font;
	}
	
	public Typeface getBodyFont() {
		return bodyFont;
	}
	
	public String getHostUrl() {
		return getCustomisation().config().getHostUrl();
	}

	public RequestContext getRequestContext() {
		return requestContext;
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public ConnectionReciever getConnectionReciever() {
		return connectionReciever;
	}

	public SettingManager getSettingManager() {
		return settingManager;
	}

	public KvMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public FavoriteCahceManager getFavoriteCacheManager() {
		return favoriteCahceManager;
	}

	public ShareDataModel getShareDataModel() {
		return shareDataModel;
	}

	protected abstract Customisation newCustomisation();

}
