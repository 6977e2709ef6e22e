/*
 * Converts between XML text and DOM documents with the standard JAXP parser and transformer.
 * getStringAsDocument disables external entities and external DTD loading before it builds a
 * parser, then parses the string. getDocumentAsString serializes a Document back to text and
 * returns null if the transform fails. The methods share no state.
 */
package com.oblevex.presenter.utils;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DocumentUtil {

	public static Document getStringAsDocument(String anXml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory _dbf = DocumentBuilderFactory.newInstance();
		try {
			// keep the parser from resolving external entities and DTDs
			_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the parser rejects a feature, the catch skips any remaining setFeature calls in
			// this block and parsing still goes ahead.
			_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			_dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException _ex) {
			// the parser does not support these features
		}
		DocumentBuilder _db = _dbf.newDocumentBuilder();
		InputSource _is = new InputSource();
		// The parser gets characters, not bytes, so an encoding named in the XML declaration plays
		// no part in decoding.
		_is.setCharacterStream(new StringReader(anXml));

		return _db.parse(_is); 
	}

	public static String getDocumentAsString(Document doc) {
		// This stays null when the transform throws, so callers must handle a null result.
		String _xml = null;
		try {
			DOMSource _domSource = new DOMSource(doc);
			StringWriter _writer = new StringWriter();
			StreamResult _result = new StreamResult(_writer);
			TransformerFactory _tf = TransformerFactory.newInstance();
			// A transformer made without a stylesheet copies the source tree unchanged.
			Transformer _transformer = _tf.newTransformer();
			_transformer.transform(_domSource, _result);
			_xml = _writer.toString();
		} catch (TransformerException _ex) {
			// ignoring
		}

		return _xml;
	}
}
