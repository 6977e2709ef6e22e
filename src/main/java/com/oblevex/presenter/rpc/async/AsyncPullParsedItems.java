/*
 * Fetches a list of items asynchronously. The callback handed to the request base class
 * pull-parses the response stream as UTF-8 XML into Items, passing the stored profile to
 * ItemsPullParser, and postExecute routes the result to the GotItems listener. Emptiness is judged
 * by Strings.isEmpty rather than a plain null check.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.ItemsPullParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotItems;
import com.oblevex.presenter.utils.Strings;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedItems extends AsyncInputStreamRequest<Items> {

    private static XmlPullParserFactory factory;
    
    static {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (Exception anExc) {
            throw new RuntimeException(anExc);
        }
    }
    
    private GotItems gotItems;
    /**
     * Kept from construction and read by the callback each time a stream is parsed, so every parse
     * for this request uses the same profile.
     */
    private Profile profile;

    public AsyncPullParsedItems(XmlInputStreamService aService,
            Profile aProfile, GotItems aGotItems, MessageHandler aMessageHandler) {
        super(aService, aMessageHandler);
        gotItems = aGotItems;
        profile = aProfile;
    }

    protected Downloader.Callback<Items> createCallback() {
        return new Downloader.Callback<Items>() {
            public Items invoke(InputStream aStream, long aLength) throws Exception {
                try {
                    // Parsers come from the static factory but are never reused across calls; each
                    // invoke gets its own.
                    XmlPullParser pullParser = factory.newPullParser();
                    pullParser.setInput(aStream, "utf-8");
                    XmlParser<Items> xmlParser = new ItemsPullParser(pullParser, profile);
                    return xmlParser.parseXml();
                } catch (Exception anExc) {
                    throw new RuntimeException(anExc);
                }
            }
        };
    }

    protected void postExecute(Items aResult)
            throws ResponseException {
        // Whatever Strings.isEmpty counts as empty for Items goes to isEmpty; every other result
        // goes to got.
        if (Strings.isEmpty(aResult)) {
            gotItems.isEmpty();
        } else {
            gotItems.got(aResult);
        }
    }

}
