/*
 * Parses XML from a link into a DOM Document. The constructor stores the base URL as the entry
 * point and turns off external general and parameter entities where the parser allows it. execute
 * fetches through withLinkContent and parses inside the callback.
 */
package com.oblevex.presenter.connection;

import com.oblevex.presenter.utils.StreamUtils;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class XmlDOMService extends AbstractService<Document> {
	
	private DocumentBuilderFactory factory;

	public XmlDOMService(String aUrl) throws ParserConfigurationException{
		this.factory = DocumentBuilderFactory.newInstance();
		// If the parser rejects either feature, it keeps its defaults for the rest.
		try {
			this.factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException anExc) {
			// the parser does not support these features
		}
		
		this.setEntryPoint(aUrl);
	}
	
	public Document execute(String aLink, final MessageHandler aMessageHandler) {
		Document result = null;		
		
		// Returns null on any failure. An interrupt while waiting for a download slot is dropped
		// with no message, and other errors go to the handler.
		try {
			result = withLinkContent(aLink, new Downloader.Callback<Document>() {
				
				@Override
				public Document invoke(InputStream anInputStream, long anLength) throws Exception {
					return parse(anInputStream);
				}
			});
		} catch (InterruptedException anExc) {
			
		} catch (Exception anExc) {
			aMessageHandler.sendError("Xml error message: " + anExc.getMessage());
		}
	
		return result;
	}
	
	private Document parse(InputStream anInputStream) throws Exception {
		try{
			// A fresh builder for each parse, since DocumentBuilder instances are not meant to be
			// shared between threads.
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			// parse( String Url / File Path / InputStream )
			return builder.parse(anInputStream);
		}
		finally {
			// withLinkContent or Downloader also closes the stream once the callback returns.
			StreamUtils.close(anInputStream);
		}
	}
}
