/*
 * Streams XML into Channels through an event-driven PullParser rather than a DOM. Opening an
 * "item" tag creates a new Channel, appends it to the list and makes it the current channel. The
 * title, description, link and label handlers then write into that current channel. This shared
 * channel field is the only link between the handlers, so they depend on the item tag being seen
 * first.
 */
package com.oblevex.presenter.parser;

import static com.oblevex.presenter.parser.pull.PullParser.first;
import static com.oblevex.presenter.parser.pull.PullParser.getTextContent;
import static com.oblevex.presenter.parser.pull.PullParser.then;
import static com.oblevex.presenter.parser.pull.PullParser.whenTag;
import static com.oblevex.presenter.parser.pull.PullParser.whileNotEndOfDocument;

import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.PullParser.Handler;
import com.oblevex.presenter.parser.pull.PullParser.TagConsumer;
import com.oblevex.presenter.parser.pull.PullParser.TagOpened;
import com.oblevex.presenter.parser.pull.XmlParseException;
import com.oblevex.presenter.parser.pull.support.TextTagConsumer;

import org.xmlpull.v1.XmlPullParser;

public class ChannelsPullParser implements XmlParser<Channels> {

	private PullParser parser;
	/**
	 * Current channel, replaced on each "item" tag; it stays null until the first item is opened.
	 */
	private Channel channel;
	/**
	 * Created once in the constructor, so every call to parseXml returns this same list.
	 */
	private Channels channels;
	
	public ChannelsPullParser(XmlPullParser aPullParser) {
		// The handlers refer to channels only when they run during parse, so building them before
		// channels is assigned works.
		parser = new PullParser(aPullParser, createHandler());
		channels = new Channels();
	}
	
	@Override
	public Channels parseXml() throws XmlParseException {
		
		parser.parse();
		return channels;
	}

	/**
	 * Within an opened item, the first step creates the channel and the later steps route each
	 * child tag to the consumer that fills the matching field.
	 */
	private Handler createHandler() {
		return whileNotEndOfDocument(
				
				whenTag("item").opened(
						
						first(createAChannel()),

						then (
								whenTag("title").use(titleConsumer()),
								whenTag("description").use(descriptionConsumer()),
								whenTag("link").use(linkConsumer()),
								whenTag("label").use(labelConsumer())
							)
						)
					);
	}

	private TagConsumer titleConsumer() {
		
		return new TextTagConsumer() {
			
			@Override
			protected void consume(String aTagName, String aText) throws XmlParseException {
				
				channel.setTitle(aText);
			}
		};
	}

	private TagConsumer descriptionConsumer() {

		return new TextTagConsumer() {
			
			@Override
			protected void consume(String aTagName, String aText) throws XmlParseException {
				
				channel.setDescription(aText);
			}
		};
	}

	private TagConsumer linkConsumer() {
		
		return new TextTagConsumer() {
			
			@Override
			protected void consume(String aTagName, String aText) throws XmlParseException {
				
				channel.setLink(aText);
			}
		};
	}

	private TagConsumer labelConsumer() {
		
		return new TagConsumer() {
			
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				
				// Uses the value of the label tag's first attribute (index 0) together with the
				// tag's text content; a label without attributes leaves no value at that index.
				channel.addLabel(aParser.getAttributeValue(0), getTextContent(aParser));
			}
		};
	}

	private TagOpened createAChannel() {
		
		return new TagOpened() {

			@Override
			public void invoke() {
				
				// The channel is added before it is filled, so the later setters change the object
				// that is already in the list.
				channels.add(channel = new Channel());
			}};
	}
}
