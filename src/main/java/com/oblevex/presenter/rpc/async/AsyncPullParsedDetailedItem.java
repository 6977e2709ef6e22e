/*
 * Fetches a detailed item asynchronously. It gives the request base class a download callback that
 * pull-parses the response stream as UTF-8 XML into a DetailedItem, using the stored profile.
 * postExecute then reports the outcome to the GotDetailedItem listener: isEmpty for a null result,
 * got otherwise. One parser factory is shared by all instances, while each callback call builds
 * its own parser.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.parser.DetailedItemPullParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotDetailedItem;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedDetailedItem extends AsyncInputStreamRequest<DetailedItem> {

    /**
     * Created once when the class is loaded; if creation fails, the RuntimeException escapes the
     * static initializer, so the class fails to initialize and cannot be used.
     */
    private static XmlPullParserFactory factory;
    
    static {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (Exception anExc) {
            throw new RuntimeException(anExc);
        }
    }

    private GotDetailedItem gotDetailedItem;
    private Profile profile;

    public AsyncPullParsedDetailedItem(XmlInputStreamService aService,
            Profile aProfile, GotDetailedItem aGotDetailedItem,
            MessageHandler aMessageHandler ) {
        super(aService, aMessageHandler);
        gotDetailedItem = aGotDetailedItem;
        profile = aProfile;
    }

    protected Downloader.Callback<DetailedItem> createCallback() {
        return new Downloader.Callback<DetailedItem>() {
            public DetailedItem invoke(InputStream aStream, long aLength)
                    throws Exception {
                try {
                    // A fresh parser per stream means concurrent downloads never share parser
                    // state; only the factory is shared.
                    XmlPullParser pullParser = factory.newPullParser();
                    pullParser.setInput(aStream, "utf-8");
                    XmlParser<DetailedItem> xmlParser = new DetailedItemPullParser(pullParser, profile);
                    return xmlParser.parseXml();
                } catch (Exception anExc) {
                    throw new RuntimeException(anExc);
                }
            }
        };
    }

    protected void postExecute(DetailedItem aResult)
            throws ResponseException {
        if (aResult == null) {
            gotDetailedItem.isEmpty();
        } else {
            gotDetailedItem.got(aResult);
        }
    }

}
