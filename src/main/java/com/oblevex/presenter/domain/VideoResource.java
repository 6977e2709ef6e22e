/*
 * Immutable pair of a video URL and a poster URL. The only check it makes is whether a video URL
 * is present.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

public class VideoResource {

	private String videoUrl;
	private String posterUrl;
	
	public VideoResource(String aVideoUrl, String aPosterUrl) {
		
		videoUrl = aVideoUrl;
		posterUrl = aPosterUrl;
	}

	public String getVideoUrl() {
		
		return videoUrl;
	}

	public String getPosterUrl() {
		
		return posterUrl;
	}

	/**
	 * True when Strings.isEmpty reports the video URL as non-empty. The poster URL is not
	 * consulted.
	 */
	public boolean hadVideo() {
		
		return !Strings.isEmpty(videoUrl);
	}

}
