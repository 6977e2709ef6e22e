/*
 * Turns a DOM document into Channels by handing each "item" element to a ChannelParser and
 * collecting the results in order.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Channels;

import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ChannelsParser implements XmlParser<Channels> {

	private Document document;
	
	public ChannelsParser(Document aDocument) {
		document = aDocument;
	}
	
	@Override
	public Channels parseXml() throws ParseException {
		
		Channels _channels = new Channels();
		
		// getElementsByTagName searches the whole tree in document order, so a nested "item"
		// element also becomes a channel.
		NodeList _nodes = document.getElementsByTagName("item");
		for (int _i = 0; _i < _nodes.getLength(); _i++) { 
			ChannelParser _channelParser = new ChannelParser((Element)_nodes.item(_i));
			// A ParseException from any item stops the loop and propagates, and the channels built
			// so far are discarded.
			_channels.add(_channelParser.parseXml());
		}
		
		return _channels;
	}

}
