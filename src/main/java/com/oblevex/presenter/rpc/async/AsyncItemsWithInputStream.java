/*
 * Streams an items response straight into an XML pull parser instead of building a DOM document
 * first. The base AsyncInputStreamRequest gets a Downloader.Callback from createCallback. That
 * callback's invoke method hands the raw stream to the listener, then reads the same stream with a
 * pull parser from the shared static factory and the caller's Profile. postExecute reports the
 * resulting Items, or the empty case, to the GotItemsWithInputStream listener.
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
import com.oblevex.presenter.rpc.GotItemsWithInputStream;
import com.oblevex.presenter.utils.Strings;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncItemsWithInputStream extends AsyncInputStreamRequest<Items> {

	/**
	 * One factory is shared by all instances and created when the class is initialised. A failure
	 * there is rethrown as a RuntimeException from the static initialiser, so class initialisation
	 * fails.
	 */
	private static XmlPullParserFactory factory;
	static {
		try {
			factory = XmlPullParserFactory.newInstance();
		} catch(Exception anExc) {
			throw new RuntimeException(anExc);
		}
	}
	private GotItemsWithInputStream gotItems;
	private Profile profile;
	
	public AsyncItemsWithInputStream(XmlInputStreamService aService, Profile aProfile, GotItemsWithInputStream aGotItems, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotItems = aGotItems;
		profile = aProfile;
	}
	
	@Override
	protected Downloader.Callback<Items> createCallback() {
		return new Downloader.Callback<Items>() {

			@Override
			public Items invoke(InputStream aStream, long aLength) throws Exception {
				// The listener gets the stream before the parser does, so any bytes it consumes
				// are not seen by the parser that follows.
				gotItems.got(aStream);
				
				try {
					// Each invocation gets its own parser from the shared factory; only the
					// factory is shared between requests.
					XmlPullParser _p = factory.newPullParser();
					// The input is decoded as UTF-8, as declared here, rather than by encoding
					// detection.
					_p.setInput(aStream, "utf-8");
					XmlParser<Items> _parser = new ItemsPullParser(_p, profile);
					
					return _parser.parseXml();
				} catch (Exception anExc) {
					throw new RuntimeException(anExc);
				}
			}
		};
	}

	@Override
	protected void postExecute(Items aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got(Items).
		if(Strings.isEmpty(aResult)) {
			gotItems.isEmpty();
		} else {
			gotItems.got(aResult);
		}
	}
}
