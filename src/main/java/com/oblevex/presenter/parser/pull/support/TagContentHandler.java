/*
 * Walks the pull events inside the current element and offers each start tag to the handlers in
 * array order, stopping at the first that accepts it. The opening callback runs before the walk
 * and the closing one after it; the one-argument constructor supplies no-op ones. Parse errors
 * from handlers pass through unchanged, and any other failure is wrapped as XmlParseException.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.XmlParseException;

import org.xmlpull.v1.XmlPullParser;

/**
 * Consumes a tag by offering each tag inside it to the nested handlers, the first one that handles it wins.
 */
public class TagContentHandler implements PullParser.TagConsumer {
    private PullParser.TagOpened first;
    private PullParser.Handler[] handlers;
    private PullParser.TagClosed finalizer;

    public TagContentHandler(PullParser.TagOpened aFirst, PullParser.Handler[] aHandlers, PullParser.TagClosed aFinalizer) {
        first = aFirst;
        handlers = aHandlers;
        finalizer = aFinalizer;
    }

    public TagContentHandler(PullParser.Handler[] aHandlers) {
        this(PullParser.TagOpened.NULL_OBJECT, aHandlers, PullParser.TagClosed.NULL_OBJECT);
    }

    @Override
    public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
        try {
            first.invoke();
            // At an END_TAG the parser reports the same depth as its START_TAG, so only the end of
            // this element stops the loop, not nested ones.
            int _depth = aParser.getDepth();
            int _event = aParser.next();
            while (_event != XmlPullParser.END_DOCUMENT
                    && !(_event == XmlPullParser.END_TAG && aParser.getDepth() == _depth)) {
                if (_event == XmlPullParser.START_TAG) {
                    // A start tag no handler accepts is skipped but not its content, so its own
                    // child tags are offered on later passes.
                    for (PullParser.Handler _handler : handlers) {
                        if (_handler.handle(aParser)) {
                            break;
                        }
                    }
                }
                // A handler may read on to the end of the document, so the current event is
                // checked before calling next() again.
                _event = aParser.getEventType() == XmlPullParser.END_DOCUMENT ? XmlPullParser.END_DOCUMENT : aParser.next();
            }
            finalizer.invoke();
        } catch (XmlParseException anExc) {
            throw anExc;
        } catch (Exception anExc) {
            throw new XmlParseException(anExc);
        }
    }
}
