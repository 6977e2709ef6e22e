/*
 * Pulls a video link out of an XML feed. The constructor builds a PullParser whose handler looks
 * inside entry tags for media:content tags, and parseXml runs it and returns the RtspVideo that
 * the consumer filled.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.RtspVideo;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.XmlParseException;

import org.xmlpull.v1.XmlPullParser;

import static com.oblevex.presenter.parser.pull.PullParser.then;
import static com.oblevex.presenter.parser.pull.PullParser.whenTag;
import static com.oblevex.presenter.parser.pull.PullParser.whileNotEndOfDocument;

public class YouTubeRtspPullParser implements XmlParser<RtspVideo> {
    private PullParser parser;
    /**
     * The link consumer reads this when a tag is consumed, not when the handler is built, so
     * assigning it after createHandler still works.
     */
    private RtspVideo rtspVideo;

    public YouTubeRtspPullParser(XmlPullParser aPullParser) {
        parser = new PullParser(aPullParser, createHandler());
        rtspVideo = new RtspVideo();
    }

    @Override
    public RtspVideo parseXml() throws XmlParseException {
        parser.parse();
        return rtspVideo;
    }

    private PullParser.Handler createHandler() {
        return whileNotEndOfDocument(
                whenTag("entry")
                        .opened(
                                then(
                                        whenTag("media:content").use(linkConsumer())
                                )));

    }

    private PullParser.TagConsumer linkConsumer() {
        return new PullParser.TagConsumer() {
            @Override
            public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
                // Only a media:content tag whose isDefault equals true, in any case, sets the
                // link. A missing attribute gives null and fails the test, and if several tags are
                // default the last one wins.
                if ("true".equalsIgnoreCase(aParser.getAttributeValue(null, "isDefault")))
                    rtspVideo.setLink(aParser.getAttributeValue(null, "url"));
            }
        };
    }
}
