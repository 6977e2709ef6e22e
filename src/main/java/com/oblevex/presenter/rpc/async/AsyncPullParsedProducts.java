/*
 * Fetches a product list asynchronously: a download callback pull-parses the response as UTF-8 XML
 * with ProductsPullParser. postExecute then passes the Products to the GotProducts listener, or
 * reports emptiness as decided by Strings.isEmpty.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.Products;
import com.oblevex.presenter.parser.ProductsPullParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotProducts;
import com.oblevex.presenter.utils.Strings;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedProducts extends AsyncInputStreamRequest<Products> {

    /**
     * One factory for the class, created during class initialization; a failed creation turns into
     * an initialization error for the class.
     */
    private static XmlPullParserFactory factory;
    
    static {
        try {
            factory = XmlPullParserFactory.newInstance();
        } catch (Exception anExc) {
            throw new RuntimeException(anExc);
        }
    }
    
    private GotProducts gotProducts;
    
    public AsyncPullParsedProducts(XmlInputStreamService aService, GotProducts aGotProducts, MessageHandler aMessageHandler) {
        super(aService, aMessageHandler);
        gotProducts = aGotProducts;
    }

    protected Downloader.Callback<Products> createCallback() {
        return new Downloader.Callback<Products>() {
            public Products invoke(InputStream aStream, long aLength) throws Exception {
                try {
                    XmlPullParser pullParser = factory.newPullParser();
                    // The explicit UTF-8 encoding overrides the parser's own encoding detection
                    // for this stream.
                    pullParser.setInput(aStream, "utf-8");
                    XmlParser<Products> xmlParser = new ProductsPullParser(pullParser);
                    return xmlParser.parseXml();
                } catch (Exception anExc) {
                    // Wrapping keeps the original exception as the cause, so callers of invoke
                    // still see the parser or I/O error behind the RuntimeException.
                    throw new RuntimeException(anExc);
                }
            }
        };
    }

    protected void postExecute(Products aResult) throws ResponseException {
        // The emptiness test is Strings.isEmpty, the same one the item request uses, not the null
        // check of the single-object requests.
        if (Strings.isEmpty(aResult)) {
            gotProducts.isEmpty();
        } else {
            gotProducts.got(aResult);
        }
    }

}
