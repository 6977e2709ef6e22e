/*
 * Fetches an RTSP video description asynchronously. The callback given to the request base class
 * reads the response stream as UTF-8 XML through YouTubeRtspPullParser into an RtspVideo.
 * postExecute forwards it to the GotRTSP listener, or calls isEmpty when the result is null.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.RtspVideo;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.parser.YouTubeRtspPullParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotRTSP;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedYouTubeRTSP extends AsyncInputStreamRequest<RtspVideo> {

    /**
     * Shared across instances and set once by the static block; if newInstance fails, the class
     * cannot be initialized.
     */
    private static XmlPullParserFactory factory;
    
    static {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (Exception anExc) {
            throw new RuntimeException(anExc);
        }
    }
    
    private GotRTSP gotRTSP;
    
    public AsyncPullParsedYouTubeRTSP(XmlInputStreamService aService, GotRTSP aGotRTSP, MessageHandler aMessageHandler) {
        super(aService, aMessageHandler);
        gotRTSP = aGotRTSP;
    }

    protected Downloader.Callback<RtspVideo> createCallback() {
        return new Downloader.Callback<RtspVideo>() {
            public RtspVideo invoke(InputStream aStream, long aLength) throws Exception {
                try {
                    // A new parser per call keeps parser state local to one stream while reusing
                    // the single factory.
                    XmlPullParser pullParser = factory.newPullParser();
                    pullParser.setInput(aStream, "utf-8");
                    XmlParser<RtspVideo> xmlParser = new YouTubeRtspPullParser(pullParser);
                    return xmlParser.parseXml();
                } catch (Exception anExc) {
                    // Checked exceptions from the parser are rethrown unchecked, keeping the
                    // original as the cause.
                    throw new RuntimeException(anExc);
                }
            }
        };
    }

    protected void postExecute(RtspVideo aResult) throws ResponseException {
            if (aResult == null) {
                gotRTSP.isEmpty();
            } else {
                gotRTSP.got(aResult);
            }
    }

}
