package com.oblevex.android;

import com.oblevex.android.mobile.alquds.AlQudsApplication;
import com.oblevex.android.mobile.alquds.AlQudsCustomisation;

/** The app with the other choice of the settings that have two: no Disqus, no video or pages menu, a YouTube gallery, no terms, no ad unit. */
public class OtherSettingsApplication extends AlQudsApplication {

	@Override
	protected Customisation newCustomisation() {
		return new AlQudsCustomisation() {
			// Only these settings change; every other one comes from AlQudsConfig.
			private Config config = new AlQudsConfig() {
				public boolean isDisqusEnabled() {
					return false;
				}

				public boolean isVideoOptionEnabled() {
					return false;
				}

				public boolean isPublicationOptionEnabled() {
					return false;
				}

				public String getYouTubeVideoConfig() {
					return "/mobilebrowser/channel/videos";
				}

				public String getTermsOfUseConfig() {
					return "";
				}

				public String getDFPDisplayId() {
					return "";
				}
			};

			// The same instance is returned on every call.
			public Config config() {
				return config;
			}
		};
	}
}
