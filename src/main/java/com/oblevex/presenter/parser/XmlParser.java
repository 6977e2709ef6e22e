/*
 * Single-method contract shared by these parsers, each returning its parsed result.
 */
package com.oblevex.presenter.parser;

import java.text.ParseException;

public interface XmlParser<T> {

	T parseXml() throws ParseException;
}
