/*
 * Parses a tag's text as a decimal long and hands it to the subclass's long overload, e.g. "42"
 * becomes 42L; text that is not a plain integer is rethrown as XmlParseException.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.XmlParseException;

abstract public class LongTagConsumer extends TextTagConsumer {
    @Override
    final protected void consume(String aTagName, String aText) throws XmlParseException {
        try {
            consume(aTagName, Long.parseLong(aText));
        } catch (NumberFormatException anExc) {
            throw new XmlParseException(anExc);
        }
    }

    abstract protected void consume(String aTagName, long aValue) throws XmlParseException;
}
