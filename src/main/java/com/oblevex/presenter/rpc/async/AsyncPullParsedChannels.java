/*
 * Reads a channels response as a stream and pull-parses it into Channels, with no DOM document
 * built first. The base AsyncInputStreamRequest obtains a Downloader.Callback from createCallback.
 * That callback's invoke method wraps the stream in a parser from the shared static factory and
 * returns the parsed Channels. postExecute passes that result to the same GotChannels listener
 * type that AsyncChannels uses.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.connection.Downloader;
import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.connection.ResponseException;
import com.oblevex.presenter.connection.XmlInputStreamService;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.parser.ChannelsPullParser;
import com.oblevex.presenter.parser.XmlParser;
import com.oblevex.presenter.rpc.AsyncInputStreamRequest;
import com.oblevex.presenter.rpc.GotChannels;
import com.oblevex.presenter.utils.Strings;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AsyncPullParsedChannels extends AsyncInputStreamRequest<Channels> {

	/**
	 * One factory is shared by all instances and created when the class is initialised. A failure
	 * there is rethrown from the static initialiser, so class initialisation fails and the class
	 * cannot be used.
	 */
	private static XmlPullParserFactory factory;
	static {
		try {
			factory = XmlPullParserFactory.newInstance();
		} catch(Exception anExc) {
			throw new RuntimeException(anExc);
		}
	}

	private GotChannels gotChannels;

	public AsyncPullParsedChannels(XmlInputStreamService aService, GotChannels aGotChannels, MessageHandler aMessageHandler) {
		super(aService, aMessageHandler);
		gotChannels = aGotChannels;
	}
	
	@Override
	protected Downloader.Callback<Channels> createCallback() {
		return new Downloader.Callback<Channels>() {

			@Override
			public Channels invoke(InputStream aStream, long aLength) throws Exception {
				try {
					// Each invocation creates its own parser; only the factory is shared between
					// requests.
					XmlPullParser _p = factory.newPullParser();
					// The stream is decoded as UTF-8 by explicit request, not by encoding
					// detection.
					_p.setInput(aStream, "utf-8");
					XmlParser<Channels> _parser = new ChannelsPullParser(_p);
					
					return _parser.parseXml();
				} catch (Exception anExc) {
					// Any failure from creating, configuring or running the parser is rethrown
					// unchecked, with the original exception kept as the cause.
					throw new RuntimeException(anExc);
				}
			}
		};
	}

	@Override
	protected void postExecute(Channels aResult) throws ResponseException {
		// Strings.isEmpty chooses the branch, so a result it reports as empty goes to isEmpty and
		// never reaches got.
		if(Strings.isEmpty(aResult)) {
			gotChannels.isEmpty();
		} else {
			gotChannels.got(aResult);
		}
	}
}
