/*
 * Fetches an edition reference asynchronously by giving the request base class a callback that
 * reads the response as UTF-8 XML through EditionReferencePullParser. postExecute then forwards
 * the parsed value to GotEditionReference. Unlike the item requests, no profile is involved, so
 * the listener is the only per-instance state.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.parser.EditionReferencePullParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotEditionReference;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedEditionReference extends AsyncInputStreamRequest<EditionReference> {

    /**
     * Shared by every instance and built in the static block below; a failure there leaves the
     * class uninitialized.
     */
    private static XmlPullParserFactory factory;
    
    static {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (Exception anExc) {
            throw new RuntimeException(anExc);
        }
    }
    
    private GotEditionReference gotEditionReference;
    
    public AsyncPullParsedEditionReference(XmlInputStreamService aService, GotEditionReference aGotEditionReference, MessageHandler aMessageHandler) {
        super(aService, aMessageHandler);
        gotEditionReference = aGotEditionReference;
    }

    protected Downloader.Callback<EditionReference> createCallback() {
        return new Downloader.Callback<EditionReference>() {
            public EditionReference invoke(InputStream aStream, long aLength) throws Exception {
                try {
                    XmlPullParser pullParser = factory.newPullParser();
                    // Passing an explicit encoding makes the parser decode the bytes as UTF-8
                    // instead of detecting the encoding itself.
                    pullParser.setInput(aStream, "utf-8");
                    XmlParser<EditionReference> xmlParser = new EditionReferencePullParser(pullParser);
                    return xmlParser.parseXml();
                } catch (Exception anExc) {
                    // Any parse or I/O failure, checked or not, leaves invoke wrapped in a
                    // RuntimeException with the original exception as its cause.
                    throw new RuntimeException(anExc);
                }
            }
        };
    }

    protected void postExecute(EditionReference aResult) throws ResponseException {
            // A null result is reported through isEmpty, so got only ever receives a non-null
            // reference.
            if (aResult == null) {
                gotEditionReference.isEmpty();
            } else {
                gotEditionReference.got(aResult);
            }
    }

}
