/*
 * Contract a concrete app implements to supply its branding. It has three parts: Config values,
 * Drawable resource ids and Raw resource ids. AbstractApplication reads Config for the request
 * context, host URL, density profiles, fonts and language.
 */
package com.oblevex.android;

import android.content.Context;
import android.graphics.Typeface;

import com.oblevex.presenter.domain.Language;

import java.text.DateFormat;

public interface Customisation {

	public Config config();

	public Drawable drawable();

	public Raw raw();

	/**
	 * Int ids of raw resources for the banner, with one for each screen orientation.
	 */
	public interface Raw {
		public int banner_portrait();

		public int banner_landscape();

	}

	/**
	 * Int ids of the drawable icons used for tags, sharing, settings, favorites and the menu.
	 */
	public interface Drawable {

		public int tag_icon();

		public int twitter_icon();

		public int facebook_icon();

		public int notification_icon();

		public int pdf_icon();

		public int videos_play_icon();

		public int informations_page_icon();

		public int informations_about_us_icon();

		public int informations_contact_us_icon();

		public int sharing_email_icon();

		public int sharing_facebook_icon();

		public int sharing_twitter_icon();

		public int settings_language();

		public int settings_channels();

		public int settings_notification();

		public int settings_clearfacebook();

		public int settings_cleartwitter();

		public int settings_restore();

		public int favorite_icon();

		public int favorite_icon_highlighted();

		public int menu_icon();

	}

	/**
	 * App-level settings and feature switches; getters return strings, flags, fonts and date
	 * formats.
	 */
	public interface Config {

		public String getFacebookAppId();

		public String getNotificatioChannel();

		public String[] getHiddenChannels();

		public String getContactUsConfig();

		public String getAboutUsConfig();

		public String getYouTubeVideoConfig();

		public String getVideoGalleryConfig();

		public String getTermsOfUseConfig();

		/**
		 * The request context value; an empty or null value leaves the RequestContext unchanged.
		 */
		public String getContext();

		public String getHostUrl();

		/**
		 * The XH, H, M and L profile strings; KvProfile picks one of them by screen density.
		 */
		public String getXhProfile();

		public String getHProfile();

		public String getMProfile();

		public String getLProfile();

		public Typeface getFont(Context aContext);
		
		public Typeface getBodyFont(Context aContext);

		/**
		 * Date formats can differ by language.
		 */
		public DateFormat getEditionDateFormat(Language aLanguage);

		public DateFormat getItemDateFormat(Language aLanguage);

		public boolean isBannerDisplayEnabled();

		public boolean isTagsEnabled();

		public String getDFPDisplayId();

		public String getEmailAddress();

		public boolean isVideoOptionEnabled();

		public boolean isPublicationOptionEnabled();

		/**
		 * When false, getLanguage ignores the stored setting and uses getDefualtLanguage.
		 */
		public boolean isMultiLanguageEnabled();

		public Language getDefualtLanguage();

		public String notificationEmail();

		public String getTwitterConsumerKey();

		public String getTwitterConsumerSecret();

		public String getMobileUrl();

		public boolean isCommentingEnabled();

		public boolean isDisqusEnabled();

		public boolean isArticlesEnabled();

		public String getDisqusUrl();

		public boolean isPublicationTitleEnabled();

		public boolean isThumbnailsEnabled();

		/**
		 * Takes a KvEmail built from title, author, body and link, and returns a KvEmail; the
		 * sharing link, subject and message can be set through its setters.
		 */
		public KvEmail getEmail(KvEmail aEmail);
	}

}
