/*
 * Base for consumers of date-valued tags: non-empty tag text is parsed with the given DateFormat
 * and the resulting Date is handed to the subclass.
 */
package com.oblevex.presenter.parser.pull.support;

import com.oblevex.presenter.parser.pull.XmlParseException;

import java.text.DateFormat;
import java.util.Date;

abstract public class DateTagConsumer extends TextTagConsumer {
    private DateFormat format;

    public DateTagConsumer(DateFormat aFormat) {
        format = aFormat;
    }

    @Override
    final protected void consume(String aTagName, String aText) throws XmlParseException {
        // Any failure while parsing the date is wrapped in an XmlParseException.
        try {
            consume(aTagName, format.parse(aText));
        } catch (Exception anExc) {
            throw new XmlParseException(anExc);
        }
    }

    abstract protected void consume(String aTagName, Date aDate) throws XmlParseException;
}
