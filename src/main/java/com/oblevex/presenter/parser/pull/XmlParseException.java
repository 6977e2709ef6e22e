/*
 * Wraps either a message or a caught exception as a ParseException at offset 0, keeping the
 * exception as cause.
 */
package com.oblevex.presenter.parser.pull;

import java.text.ParseException;

public class XmlParseException extends ParseException {

    public XmlParseException(String aMessage) {
        super(aMessage, 0);
    }

    public XmlParseException(Exception anExc) {
        super(String.valueOf(anExc.getMessage()), 0);
        initCause(anExc);
    }
}
