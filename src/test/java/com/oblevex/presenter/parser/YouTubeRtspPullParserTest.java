/*
 * Builds a pull parser over a small feed whose single entry lists two media:content elements. It
 * checks that YouTubeRtspPullParser returns the URL of the one marked isDefault='true' rather than
 * the first one listed.
 */
package com.oblevex.presenter.parser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class YouTubeRtspPullParserTest {

	@Test
	public void takesTheDefaultMediaContentOfTheEntry() throws Exception {
		XmlPullParser _parser = XmlPullParserFactory.newInstance().newPullParser();
		_parser.setInput(new StringReader("<feed xmlns:media='http://search.yahoo.com/mrss/'><title>t</title><entry>"
				+ "<media:group><media:content url='rtsp://v1/low' isDefault='false'/>"
				+ "<media:content url='rtsp://v1/high' isDefault='true'/></media:group></entry></feed>"));

		// parseXml returns an object whose link carries the chosen media URL.
		assertEquals("rtsp://v1/high", new YouTubeRtspPullParser(_parser).parseXml().getLink());
	}
}
