/*
 * Drives an XmlPullParser through composable handlers. parse passes the parser to one root
 * handler, usually the loop built by whileNotEndOfDocument, which calls its inner handler once per
 * event until the document ends. The first, then and whenFinished helpers only return their
 * argument, so handler trees read like a sentence. The NULL_OBJECT constants are no-op callbacks
 * for unused slots. getTextContent and getAttributeAtIndex read the current element for tag
 * handlers.
 */
package com.oblevex.presenter.parser.pull;

import com.oblevex.presenter.parser.pull.support.TagHandler;

import org.xmlpull.v1.XmlPullParser;

/**
 * Walks an {@link XmlPullParser} and hands each tag to the handlers built with the
 * static helpers: whileNotEndOfDocument(whenTag("item").opened(first(..), then(..), whenFinished(..))).
 */
public class PullParser {

    public interface Handler {
        boolean handle(XmlPullParser aParser) throws XmlParseException;
    }

    public interface TagConsumer {
        TagConsumer NULL_OBJECT = new TagConsumer() {
            public void consume(String aTagName, XmlPullParser aParser) {
            }
        };

        void consume(String aTagName, XmlPullParser aParser) throws XmlParseException;
    }

    public interface TagOpened {
        TagOpened NULL_OBJECT = new TagOpened() {
            public void invoke() {
            }
        };

        void invoke();
    }

    public interface TagClosed {
        TagClosed NULL_OBJECT = new TagClosed() {
            public void invoke() {
            }
        };

        void invoke();
    }

    private XmlPullParser parser;
    private Handler handler;

    public PullParser(XmlPullParser aParser, Handler aHandler) {
        parser = aParser;
        handler = aHandler;
    }

    public void parse() throws XmlParseException {
        // The handler's boolean result is ignored.
        handler.handle(parser);
    }

    public static Handler whileNotEndOfDocument(final Handler aHandler) {
        return new Handler() {
            public boolean handle(XmlPullParser aParser) throws XmlParseException {
                try {
                    while (aParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        aHandler.handle(aParser);
                        // If a handler has read to the end of the document, the loop stops without
                        // another next() call.
                        if (aParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                            aParser.next();
                        }
                    }
                    return true;
                } catch (XmlParseException anExc) {
                    throw anExc;
                } catch (Exception anExc) {
                    // Any other failure, such as an IO or XmlPullParserException from next(), is
                    // wrapped so callers handle one exception type.
                    throw new XmlParseException(anExc);
                }
            }
        };
    }

    public static TagHandler whenTag(String aTagName) {
        return new TagHandler(aTagName);
    }

    public static TagOpened first(TagOpened aTagOpened) {
        return aTagOpened;
    }

    public static Handler[] then(Handler... aHandlers) {
        return aHandlers;
    }

    public static TagClosed whenFinished(TagClosed aTagClosed) {
        return aTagClosed;
    }

    /**
     * Reads the text of the current start tag up to its end tag, which the parser is left on.
     */
    public static String getTextContent(XmlPullParser aParser) throws XmlParseException {
        try {
            StringBuilder _text = new StringBuilder();
            // At an END_TAG the parser reports the same depth as at its START_TAG, so matching the
            // depth finds this element's own end tag rather than a nested one.
            int _depth = aParser.getDepth();
            int _event = aParser.next();
            while (_event != XmlPullParser.END_DOCUMENT
                    && !(_event == XmlPullParser.END_TAG && aParser.getDepth() == _depth)) {
                if (_event == XmlPullParser.TEXT) {
                    // Text of nested elements is appended too: <title>Hi <b>there</b></title>
                    // gives Hi there after trimming.
                    _text.append(aParser.getText());
                }
                _event = aParser.next();
            }
            return _text.toString().trim();
        } catch (Exception anExc) {
            throw new XmlParseException(anExc);
        }
    }

    public static String getAttributeAtIndex(XmlPullParser aParser, int anIndex, String aDefault) {
        // With two attributes, indexes 0 and 1 read values and index 2 returns the default.
        return anIndex < aParser.getAttributeCount() ? aParser.getAttributeValue(anIndex) : aDefault;
    }
}
