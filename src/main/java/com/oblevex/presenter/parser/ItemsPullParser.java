/*
 * Streams an item feed through an XmlPullParser and collects one Item per item element into an
 * Items list. The constructor builds a handler tree from PullParser combinators and hands it to a
 * PullParser, and parseXml runs that parser and returns the list. Every consumer writes into the
 * shared current field. initialiseNextItem replaces that field when an item tag opens, and
 * addItemToItems appends it through the item tag's whenFinished step. Child tags are matched by
 * name, so only the tags listed in createHandler are read; classifications, body and properties
 * are containers whose nested tags feed their own consumers.
 */
package com.oblevex.presenter.parser;

import static com.oblevex.presenter.parser.pull.PullParser.getAttributeAtIndex;
import static com.oblevex.presenter.parser.pull.PullParser.getTextContent;

import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.Item.CommercialStatus;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.PullParser.Handler;
import com.oblevex.presenter.parser.pull.PullParser.TagClosed;
import com.oblevex.presenter.parser.pull.PullParser.TagConsumer;
import com.oblevex.presenter.parser.pull.PullParser.TagOpened;
import com.oblevex.presenter.parser.pull.XmlParseException;
import com.oblevex.presenter.parser.pull.support.DateTagConsumer;
import com.oblevex.presenter.parser.pull.support.LongTagConsumer;
import com.oblevex.presenter.parser.pull.support.TextTagConsumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class ItemsPullParser implements XmlParser<Items> {

	private PullParser		parser;
	/**
	 * The item being filled. It is null until the first item tag opens, so every consumer below
	 * depends on initialiseNextItem having run first.
	 */
	private Item			current;
	private Items			items;
	/**
	 * Shared by the pubDate and lastmodified consumers. It expects a four-digit year, hyphenated
	 * month and day, a literal T and a colon-separated 24-hour time with no zone, read in US
	 * locale.
	 */
	private DateFormat		dateFormat	= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
	/**
	 * Decides which thumb element is kept; see thumbConsumer.
	 */
	private Profile			profile;

	public ItemsPullParser(XmlPullParser aPullParser, Profile aProfile) {
		// The handler is built before profile and items are assigned. That order works because the
		// consumers only read those fields when parse runs.
		parser = new PullParser(aPullParser, createHandler());
		profile = aProfile;
		// Created once here, so parseXml returns the same list object that the handlers filled.
		items = new Items();
	}

	@Override
	public Items parseXml() throws XmlParseException {
		parser.parse();
		return items;
	}

	private Handler createHandler() {
		// The item tag first resets current, then sends each listed child tag to its consumer, and
		// finally hands the item to addItemToItems. Nesting whenTag(...).opened(then(...)) is how
		// container tags such as body reach their inner line tags.
		return PullParser.whileNotEndOfDocument(PullParser.whenTag("item").opened(
				PullParser.first(initialiseNextItem()), PullParser.then(
						PullParser.whenTag("title").use(titleConsumer()),
						PullParser.whenTag("description").use(descriptionConsumer()),
						PullParser.whenTag("link").use(linkConsumer()),
						PullParser.whenTag("guid").use(idConsumer()),
						PullParser.whenTag("pubDate").use(pubDateConsumer()),
						PullParser.whenTag("lastmodified").use(lastModifiedDateConsumer()),
						PullParser.whenTag("summary").use(summaryConsumer()),
						PullParser.whenTag("mimetype").use(mimeTypeConsumer()),
						PullParser.whenTag("language").use(languageConsumer()),
						PullParser.whenTag("thumb").use(thumbConsumer()),
						PullParser.whenTag("classifications").opened(
								PullParser.then(PullParser.whenTag("classification").use(classificationConsumer()))),
						PullParser.whenTag("body").opened(
								PullParser.then(PullParser.whenTag("line").use(bodyConsumer()))),
						PullParser.whenTag("properties").opened(
								PullParser.then(PullParser.whenTag("property").use(propertyConsumer())))), PullParser
						.whenFinished(addItemToItems())));
	}

	private TagOpened initialiseNextItem() {
		return new TagOpened() {
			@Override
			public void invoke() {
				// A fresh Item per item tag keeps fields from one item out of the next.
				current = new Item();
			}
		};
	}

	private TagClosed addItemToItems() {
		return new TagClosed() {
			@Override
			public void invoke() {
				items.add(current);
			}
		};
	}

	private TagConsumer titleConsumer() {
		return new TextTagConsumer() {

			@Override
			public void consume(String aTagName, String aText) throws XmlParseException {
				current.setTitle(aText);
			}
		};
	}

	private TagConsumer descriptionConsumer() {
		return new TextTagConsumer() {
			@Override
			public void consume(String aTagName, String aText) throws XmlParseException {
				current.setDescription(aText);
			}
		};
	}

	private TagConsumer linkConsumer() {
		return new TextTagConsumer() {
			@Override
			public void consume(String aTagName, String aText) throws XmlParseException {
				current.setLink(aText);
			}
		};
	}

	private TagConsumer idConsumer() {
		return new LongTagConsumer() {

			@Override
			protected void consume(String aTagName, long aValue) throws XmlParseException {
				current.setId(aValue);
			}

			@Override
			protected void whenEmpty(String aTagName) throws XmlParseException {
				// guid is mandatory: an empty guid aborts the whole parse with an
				// XmlParseException instead of leaving the id unset.
				throw new XmlParseException("missing item id");
			}
		};
	}

	private TagConsumer pubDateConsumer() {
		return new DateTagConsumer(dateFormat) {
			@Override
			protected void consume(String aTagName, Date aDate) throws XmlParseException {
				current.setPublicationDate(aDate);
			}
		};
	}

	private TagConsumer lastModifiedDateConsumer() {
		return new DateTagConsumer(dateFormat) {
			@Override
			protected void consume(String aTagName, Date aDate) throws XmlParseException {
				current.setLastModifiedDate(aDate);
			}
		};
	}

	private TagConsumer summaryConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				// The first attribute gives the summary's key, with "AR" passed as the fallback
				// value. The element's text becomes the summary.
				current.addSummary(getAttributeAtIndex(aParser, 0, "AR"),
						getTextContent(aParser));
			}
		};
	}

	private TagConsumer mimeTypeConsumer() {
		return new TextTagConsumer() {
			@Override
			public void consume(String aTagName, String aText) throws XmlParseException {
				current.setMimeType(MimeType.parse(aText));
			}

			@Override
			public void whenEmpty(String aTagName) {
				// An empty mimetype tag falls back to plain text rather than leaving the type
				// unset.
				current.setMimeType(MimeType.TEXT_PLAIN);
			}
		};
	}

	private TagConsumer languageConsumer() {
		return new TextTagConsumer() {
			@Override
			public void consume(String aTagName, String aText) throws XmlParseException {
				try {
					// Upper-casing lets "en" match EN. Any failure, such as a code with no
					// Language constant, falls back to EN.
					current.setLanguage(Language.valueOf(aText.toUpperCase()));
				} catch (Exception e) {
					current.setLanguage(Language.EN);
				}
			}

			@Override
			public void whenEmpty(String aTagName) {
				current.setLanguage(Language.EN);
			}
		};
	}

	private TagConsumer thumbConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				// Only the thumb whose first attribute the profile accepts is stored, under the
				// profile's own name. Others are skipped, and a later match sets the thumbnail
				// again.
				if (profile.is(getAttributeAtIndex(aParser, 0, ""))) {
					current.setThumbnail(new Thumbnail(profile.getProfile(), getTextContent(aParser)));
				}
			}
		};
	}

	private TagConsumer classificationConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				// equalsIgnoreCase on the literal returns false for a missing type attribute, so
				// such classifications are simply skipped.
				if ("ContentType".equalsIgnoreCase(aParser.getAttributeValue(null, "type"))) {
					try {
						// matter is upper-cased to match a CommercialStatus constant. A missing or
						// unknown value throws and is swallowed, leaving the status as it was.
						final CommercialStatus _status = CommercialStatus.valueOf(aParser.getAttributeValue(null, "matter")
								.toUpperCase());
						current.setCommercialStatus(_status);
					} catch (Exception e) {
						// no op
					}
				}
			}
		};
	}

	private TagConsumer bodyConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				// Each line tag is appended in document order.
				current.addLine(getTextContent(aParser));
			}
		};
	}

	private TagConsumer propertyConsumer() {
		return new TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				if ("IPad Report".equalsIgnoreCase(aParser.getAttributeValue(null, "name"))) {
					try {
						// A missing or non-numeric value is swallowed, and the report id stays
						// unset.
						current.setPdfReportId(Long.parseLong(aParser.getAttributeValue(null, "value")));
					} catch (Exception e) {
						// no op
					}
				} else if ("Youtube-URL".equalsIgnoreCase(aParser.getAttributeValue(null, "name"))) {
					// Stored as given; the value is null when the attribute is absent.
					current.setExternalVideoLink(aParser.getAttributeValue(null, "value"));
				}
			}
		};
	}
}
