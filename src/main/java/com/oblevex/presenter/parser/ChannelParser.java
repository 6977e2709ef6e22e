/*
 * Builds one Channel from a single DOM element, using the title, localized title, link and
 * description readers inherited from ParserImpl.
 */
package com.oblevex.presenter.parser;

import com.oblevex.presenter.domain.Channel;

import java.text.ParseException;

import org.w3c.dom.Element;

public class ChannelParser extends ParserImpl implements XmlParser<Channel> {

	public ChannelParser(Element aElement) {
		super(aElement);
	}
	
	/**
	 * Each call builds a new Channel from the element given to the constructor.
	 */
	@Override
	public Channel parseXml() throws ParseException {
		
		Channel _channel = new Channel();
		_channel.setTitle(getTitle());
		_channel.setLocalizedTitle(getLocalizedTitle());
		_channel.setLink(getLink());
		_channel.setDescription(getDescription());
		return _channel;
	}
}
