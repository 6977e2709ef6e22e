/*
 * Turns one streamed item XML document into a single DetailedItem by walking it with a PullParser
 * whose handler tree maps each child tag of item to a consumer. Each consumer is an anonymous
 * class that writes straight into the shared detailedItem field, so the object fills up as tags
 * arrive, and parseXml only starts the walk and returns it. The Profile decides which binary
 * resources are kept and is passed on to the nested parser for referenced items. One instance
 * serves one document, because the result object is created once in the constructor.
 */
package com.oblevex.presenter.parser;

import static com.oblevex.presenter.parser.pull.PullParser.*;

import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Resource;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.PullParser.Handler;
import com.oblevex.presenter.parser.pull.PullParser.TagConsumer;
import com.oblevex.presenter.parser.pull.XmlParseException;
import com.oblevex.presenter.parser.pull.support.DateTagConsumer;
import com.oblevex.presenter.parser.pull.support.LongTagConsumer;
import com.oblevex.presenter.parser.pull.support.TextTagConsumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class DetailedItemPullParser implements XmlParser<DetailedItem> {

	/**
	 * Shared by the pubDate and lastmodified consumers; the pattern has no zone field, so
	 * SimpleDateFormat applies its default time zone to every parsed value.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	private DetailedItem detailedItem;
	private PullParser parser;
	private Profile profile;

	/**
	 * createHandler runs before profile and detailedItem are assigned, which works because the
	 * consumers read those fields only when a tag is consumed; dateFormat is already set by its
	 * initializer at that point.
	 */
	public DetailedItemPullParser(XmlPullParser aPullParser, Profile aProfile) {
		parser = new PullParser(aPullParser, createHandler());
		profile = aProfile;
		detailedItem = new DetailedItem();
	}

	@Override
	public DetailedItem parseXml() throws XmlParseException {
		// Runs the whole document through the handler tree; an XmlParseException raised by a
		// consumer, such as the one for an empty guid, stops parsing and propagates to the caller.
		parser.parse();

		return detailedItem;
	}

	private Handler createHandler() {
		// Fields are recognised only inside an item element; body text is read only from line tags
		// nested in body within bodies, and resource tags only inside binary.
		return whileNotEndOfDocument(whenTag("item").opened(then(
				whenTag("title").use(titleConsumer()),
				whenTag("byline").use(byLineConsumer()),
				whenTag("guid").use(idConsumer()),
				whenTag("pubDate").use(pubDateConsumer()),
				whenTag("lastmodified").use(lastModifiedDateConsumer()),
				whenTag("link").use(linkConsumer()),
				whenTag("mimetype").use(mimeTypeConsumer()),
				whenTag("language").use(languageConsumer()),
				whenTag("type").use(typeConsumer()),
				whenTag("summary").use(summaryConsumer()),
				whenTag("concept").use(conceptsConsumer()),
				whenTag("bodies").opened(then(
						whenTag("body").opened(then(
								whenTag("line").use(bodyConsumer()))))),
				whenTag("binary").opened(then(
						whenTag("resource").use(binaryConsumer()))),
				whenTag("referencedItems").use(referencedItemsConsumer())
				)));
	}

	private TagConsumer titleConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setTitle(aText);
			}
		};
	}

	private TagConsumer byLineConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setByLine(aText);
			}
		};
	}

	/**
	 * The id is mandatory: an empty guid throws instead of leaving the id unset.
	 */
	private TagConsumer idConsumer() {
		return new LongTagConsumer() {
			protected void consume(String aTagName, long aValue) throws XmlParseException {
				detailedItem.setId(aValue);
			}

			protected void whenEmpty(String aTagName) throws XmlParseException {
				throw new XmlParseException("missing item id");
			}
		};
	}

	private TagConsumer pubDateConsumer() {
		return new DateTagConsumer(dateFormat) {
			protected void consume(String aTagName, Date aDate) throws XmlParseException {
				detailedItem.setPublicationDate(aDate);
			}
		};
	}

	private TagConsumer lastModifiedDateConsumer() {
		return new DateTagConsumer(dateFormat) {
			protected void consume(String aTagName, Date aDate) throws XmlParseException {
				detailedItem.setLastModifiedDate(aDate);
			}
		};
	}

	private TagConsumer linkConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setLink(aText);
			}
		};
	}

	/**
	 * An empty mimetype falls back to TEXT_PLAIN rather than leaving the type unset.
	 */
	private TagConsumer mimeTypeConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setMimeType(MimeType.parse(aText));
			}

			public void whenEmpty(String aTagName) {
				detailedItem.setMimeType(MimeType.TEXT_PLAIN);
			}
		};
	}

	/**
	 * The text is upper-cased before the enum lookup, so "en" matches EN; text that matches no
	 * constant, or an empty tag, yields EN.
	 */
	private TagConsumer languageConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				try {
					detailedItem.setLanguage(Language.valueOf(aText.toUpperCase()));
				} catch (Exception e) {
					detailedItem.setLanguage(Language.EN);
				}
			}

			public void whenEmpty(String aTagName) {
				detailedItem.setLanguage(Language.EN);
			}
		};
	}

	private TagConsumer typeConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setType(aText);
			}
		};
	}

	private TagConsumer summaryConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.setSummary(aText);
			}
		};
	}

	/**
	 * Each line tag appends one entry in document order, so lines from every body element end up
	 * in the same sequence on the item.
	 */
	private TagConsumer bodyConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				detailedItem.addLine(aText);
			}
		};
	}

	/**
	 * Only resource tags whose profile attribute is accepted by profile.is become resources; for
	 * the others the consumer does nothing.
	 */
	private TagConsumer binaryConsumer() {
		return new TagConsumer() {
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				if (profile.is(aParser.getAttributeValue(null, "profile"))) {
					Resource _resource = new Resource();
					// The stored profile comes from the Profile object, not from the attribute
					// value that was matched.
					_resource.setProfile(profile.getProfile());
					_resource.setMimeType(MimeType.parse(aParser.getAttributeValue(null, "mimetype")));
					_resource.setDescription(aParser.getAttributeValue(null, "desc"));
					_resource.setSource(getTextContent(aParser));
					detailedItem.addResource(_resource);
				}
			}
		};
	}

	/**
	 * Each concept tag adds one ItemConcept: id and link come from its attributes, and the title
	 * comes from its element text.
	 */
	private TagConsumer conceptsConsumer() {
		return new TagConsumer() {

			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				ItemConcept _itemConcept = new ItemConcept();
				_itemConcept.setId(aParser.getAttributeValue(null, "public-id"));
				_itemConcept.setLink(aParser.getAttributeValue(null, "concept-items-link"));
				_itemConcept.setTitle(getTextContent(aParser));
				detailedItem.addConcept(_itemConcept);
			}
		};
	}

	/**
	 * Hands the same XmlPullParser to an ItemsPullParser, so the referenced items are read from
	 * the current stream position, with the same profile, and the result is stored on the item.
	 */
	private TagConsumer referencedItemsConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				ItemsPullParser _itemsPullParser = new ItemsPullParser(aParser, profile);
				Items _items = _itemsPullParser.parseXml();
				detailedItem.setReferencedItems(_items);
			}
		};
	}
}
