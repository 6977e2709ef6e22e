/*
 * Matches one tag name at a start tag and hands the parser to a callback, which is a no-op
 * consumer until one is set. The builder methods return this for chaining: opened and then wrap
 * nested handlers in a TagContentHandler, while use installs a consumer directly.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.XmlParseException;

import org.xmlpull.v1.XmlPullParser;

public class TagHandler implements PullParser.Handler {
    private String tagName;
    private PullParser.TagConsumer callback = PullParser.TagConsumer.NULL_OBJECT;

    public TagHandler(String aTagName) {
        tagName = aTagName;
    }

    /**
     * Each opened, use or then call replaces the callback, so only the last one in a chain takes
     * effect. The shorter opened overloads fill the gaps with the no-op TagOpened and TagClosed.
     */
    public TagHandler opened(PullParser.TagOpened aFirst, PullParser.Handler[] aHandlers, PullParser.TagClosed aFinalizer) {
        this.callback = new TagContentHandler(aFirst, aHandlers, aFinalizer);
        return this;
    }

    public TagHandler opened(PullParser.TagOpened aFirst, PullParser.Handler[] aHandlers) {
        return opened(aFirst, aHandlers, PullParser.TagClosed.NULL_OBJECT);
    }

    public TagHandler opened(PullParser.Handler[] aHandlers, PullParser.TagClosed aFinalizer) {
        return opened(PullParser.TagOpened.NULL_OBJECT, aHandlers, aFinalizer);
    }

    public TagHandler opened(PullParser.Handler[] aHandlers) {
        return opened(PullParser.TagOpened.NULL_OBJECT, aHandlers, PullParser.TagClosed.NULL_OBJECT);
    }

    public TagHandler use(PullParser.TagConsumer aCallback) {
        this.callback = aCallback;
        return this;
    }

    public TagHandler then(TagHandler... aNestedTagHandlers) {
        callback = new TagContentHandler(aNestedTagHandlers);
        return this;
    }

    @Override
    public boolean handle(XmlPullParser aParser) throws XmlParseException {
        try {
            boolean handled;
            // The name match is exact, case-sensitive and made only at START_TAG, so end tags and
            // text events return false without calling the callback.
            if (aParser.getEventType() == XmlPullParser.START_TAG && tagName.equals(aParser.getName())) {
                callback.consume(tagName, aParser);
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        } catch (XmlParseException anExc) {
            // Rethrown unchanged so it is not wrapped a second time by the catch below.
            throw anExc;
        } catch (Exception anExc) {
            throw new XmlParseException(anExc);
        }
    }
}
