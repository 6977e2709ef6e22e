/*
 * Parses a tag's text as a decimal int and passes it to the subclass's int overload, so subclasses
 * never see raw text; text such as "1.5" or " 7" fails and is rethrown as XmlParseException.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.XmlParseException;

abstract public class IntegerTagConsumer extends TextTagConsumer {
    @Override
    final protected void consume(String aTagName, String aText) throws XmlParseException {
        try {
            consume(aTagName, Integer.parseInt(aText));
        } catch (NumberFormatException anExc) {
            throw new XmlParseException(anExc);
        }
    }

    abstract protected void consume(String aTagName, int aValue) throws XmlParseException;
}
