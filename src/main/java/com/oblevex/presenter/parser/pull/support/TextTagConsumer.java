/*
 * Reads a tag's text through PullParser.getTextContent and routes it: an empty string goes to
 * whenEmpty, which ignores it unless overridden, and any other text goes to the subclass's
 * consume.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.XmlParseException;

import org.xmlpull.v1.XmlPullParser;

abstract public class TextTagConsumer implements PullParser.TagConsumer {
    @Override
    final public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
        String text = PullParser.getTextContent(aParser);
        if ("".equals(text)) {
            whenEmpty(aTagName);
        } else {
            consume(aTagName, text);
        }
    }

    protected void whenEmpty(String aTagName) throws XmlParseException {
        // do nothing
    }

    abstract protected void consume(String aTagName, String aText) throws XmlParseException;
}
