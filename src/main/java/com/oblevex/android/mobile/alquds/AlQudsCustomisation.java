/*
 * Gathers this build's settings behind the three parts of Customisation: config values, drawable
 * resource ids and raw resource ids. Each part is created once per customisation, and the same
 * instance is returned on every call. Most config getters return constants. The config also builds
 * language-dependent date formats and fills in the sharing email.
 */
package com.oblevex.android.mobile.alquds;

import android.content.Context;
import android.graphics.Typeface;

import com.oblevex.android.Customisation;
import com.oblevex.android.KvEmail;
import com.oblevex.presenter.domain.Language;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The settings of the Al Quds build.
 */
public class AlQudsCustomisation implements Customisation {
	/**
	 * One profile name shared by the four size-profile getters, so all four return the same value.
	 */
	private static final String PROFILE = "mobile";

	private Config config = new AlQudsConfig();
	private Drawable drawable = new AlQudsDrawable();
	private Raw raw = new AlQudsRaw();

	@Override
	public Config config() {
		return config;
	}

	@Override
	public Drawable drawable() {
		return drawable;
	}

	@Override
	public Raw raw() {
		return raw;
	}

	/**
	 * Constant settings; the profile getters all return PROFILE, and both font getters ignore the
	 * context and return the default typeface.
	 */
	public static class AlQudsConfig implements Config {
		public String getFacebookAppId() { return "alquds-facebook-app-id"; }
		public String getNotificatioChannel() { return "/mobilebrowser/channel/breaking"; }
		/**
		 * A fresh array on each call, so a caller that changes it does not affect later calls.
		 */
		public String[] getHiddenChannels() { return new String[] {"Breaking"}; }
		public String getContactUsConfig() { return "/mobilebrowser/info/contact"; }
		public String getAboutUsConfig() { return "/mobilebrowser/info/about"; }
		public String getYouTubeVideoConfig() { return ""; }
		public String getVideoGalleryConfig() { return "/mobilebrowser/channel/videos"; }
		public String getTermsOfUseConfig() { return "/mobilebrowser/info/terms"; }
		public String getContext() { return "/mobilebrowser"; }
		public String getHostUrl() { return "http://localhost:8080"; }
		public String getXhProfile() { return PROFILE; }
		public String getHProfile() { return PROFILE; }
		public String getMProfile() { return PROFILE; }
		public String getLProfile() { return PROFILE; }
		public Typeface getFont(Context aContext) { return Typeface.DEFAULT; }
		public Typeface getBodyFont(Context aContext) { return Typeface.DEFAULT; }

		/**
		 * Builds a new SimpleDateFormat on every call with a Locale made from the language's code,
		 * so weekday and month names follow that language; the pattern gives full weekday, day,
		 * full month and four-digit year.
		 */
		public DateFormat getEditionDateFormat(Language aLanguage) {
			return new SimpleDateFormat("EEEE d MMMM yyyy", new Locale(aLanguage.getCode()));
		}

		/**
		 * Same locale rule; the pattern gives day, full month name, year and 24-hour time.
		 */
		public DateFormat getItemDateFormat(Language aLanguage) {
			return new SimpleDateFormat("d MMMM yyyy HH:mm", new Locale(aLanguage.getCode()));
		}

		public boolean isBannerDisplayEnabled() { return true; }
		public boolean isTagsEnabled() { return true; }
		public String getDFPDisplayId() { return "/alquds/"; }
		public String getEmailAddress() { return "info@alquds.com"; }
		public boolean isVideoOptionEnabled() { return true; }
		public boolean isPublicationOptionEnabled() { return true; }
		public boolean isMultiLanguageEnabled() { return true; }
		public Language getDefualtLanguage() { return Language.AR; }
		public String notificationEmail() { return "notifications@alquds.com"; }
		public String getTwitterConsumerKey() { return "alquds-twitter-consumer-key"; }
		public String getTwitterConsumerSecret() { return "alquds-twitter-consumer-secret"; }
		public String getMobileUrl() { return "http://localhost:8080/mobilebrowser/item/"; }
		public boolean isCommentingEnabled() { return true; }
		public boolean isDisqusEnabled() { return true; }
		public boolean isArticlesEnabled() { return true; }
		public String getDisqusUrl() { return "http://alquds.disqus.com/"; }
		public boolean isPublicationTitleEnabled() { return true; }
		public boolean isThumbnailsEnabled() { return true; }

		/**
		 * Fills the given email in place and returns it: the subject is the title and the sharing
		 * link is the link. The message is HTML, so title T, author A, body B and link L give
		 * <b>T</b><br/>A<br/><br/>B<br/>L.
		 */
		public KvEmail getEmail(KvEmail aEmail) {
			aEmail.setSubject(aEmail.getTitle());
			aEmail.setMessage("<b>" + aEmail.getTitle() + "</b><br/>" + aEmail.getAuthor() + "<br/><br/>" + aEmail.getBody() + "<br/>" + aEmail.getLink());
			aEmail.setSharingLink(aEmail.getLink());
			return aEmail;
		}
	}

	/**
	 * Maps each icon role to a drawable among this build's resources.
	 */
	public static class AlQudsDrawable implements Drawable {
		public int tag_icon() { return R.drawable.tag_icon; }
		public int twitter_icon() { return R.drawable.twitter_icon; }
		public int facebook_icon() { return R.drawable.facebook_icon; }
		/**
		 * The notification icon is the launch icon's drawable.
		 */
		public int notification_icon() { return R.drawable.launch_icon; }
		public int pdf_icon() { return R.drawable.pdf; }
		public int videos_play_icon() { return R.drawable.videos_play_icon; }
		public int informations_page_icon() { return R.drawable.informations_page_icon; }
		public int informations_about_us_icon() { return R.drawable.informations_aboutus_icon; }
		public int informations_contact_us_icon() { return R.drawable.informations_contactus_icon; }
		public int sharing_email_icon() { return R.drawable.sharing_email_icon; }
		public int sharing_facebook_icon() { return R.drawable.sharing_facebook_icon; }
		public int sharing_twitter_icon() { return R.drawable.sharing_twitter_icon; }
		public int settings_language() { return R.drawable.settings_language; }
		public int settings_channels() { return R.drawable.settings_channels; }
		public int settings_notification() { return R.drawable.settings_notification; }
		public int settings_clearfacebook() { return R.drawable.settings_clearfacebook; }
		public int settings_cleartwitter() { return R.drawable.settings_cleartwitter; }
		public int settings_restore() { return R.drawable.settings_restore; }
		public int favorite_icon() { return R.drawable.favorite_icon; }
		public int favorite_icon_highlighted() { return R.drawable.favorite_icon_highlighted; }
		public int menu_icon() { return R.drawable.menu_icon; }
	}

	/**
	 * Raw resources for the portrait and landscape banner.
	 */
	public static class AlQudsRaw implements Raw {
		public int banner_portrait() { return R.raw.banner_portrait; }
		public int banner_landscape() { return R.raw.banner_landscape; }
	}
}
