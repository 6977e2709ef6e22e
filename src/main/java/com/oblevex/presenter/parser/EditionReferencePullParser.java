/*
 * Reads a streamed edition document into one EditionReference. A PullParser is given a handler
 * that, inside the edition tag, routes each known child tag to a consumer. Each consumer writes
 * into the editionReference field, which parseXml returns once the walk ends. Scalar tags set one
 * field each, while every img tag adds a thumbnail, so thumbnails accumulate. Both objects are
 * created in the constructor, so one instance serves one document.
 */
package com.oblevex.presenter.parser;

import static com.oblevex.presenter.parser.pull.PullParser.*;

import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.domain.Pdf;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.PullParser.Handler;
import com.oblevex.presenter.parser.pull.PullParser.TagConsumer;
import com.oblevex.presenter.parser.pull.XmlParseException;
import com.oblevex.presenter.parser.pull.support.DateTagConsumer;
import com.oblevex.presenter.parser.pull.support.IntegerTagConsumer;
import com.oblevex.presenter.parser.pull.support.LongTagConsumer;
import com.oblevex.presenter.parser.pull.support.TextTagConsumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class EditionReferencePullParser implements XmlParser<EditionReference> {

	/**
	 * Compact pattern without separators: eight date digits, a literal T, then six time digits. It
	 * differs from the dashed pattern in DetailedItemPullParser, so issue dates must arrive in
	 * this form.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
	private EditionReference editionReference;
	private PullParser parser;

	/**
	 * createHandler runs before editionReference is assigned; that is fine because the consumers
	 * touch the field only when a tag is consumed.
	 */
	public EditionReferencePullParser(XmlPullParser aPullParser) {
		parser = new PullParser(aPullParser, createHandler());
		editionReference = new EditionReference();
	}

	@Override
	public EditionReference parseXml() throws XmlParseException {
		parser.parse();
		return editionReference;
	}

	private Handler createHandler() {
		// Ten child tags of edition are routed to consumers; the names mix hyphenated and
		// camel-case forms, so each must match the XML exactly.
		return whileNotEndOfDocument(
				whenTag("edition").then(
						whenTag("id").use(idConsumer()),
						whenTag("product-id").use(productIdConsumer()),
						whenTag("name").use(nameConsumer()),
						whenTag("issueDate").use(issueDateConsumer()),
						whenTag("issueNumber").use(issueNumberConsumer()),
						whenTag("page-count").use(pageCountConsumer()),
						whenTag("commercial-status").use(commercialStatusConsumer()),
						whenTag("edition-xml").use(editionXmlConsumer()),
						whenTag("img").use(imageConsumer()),
						whenTag("pdf").use(pdfConsumer())));
	}

	private TagConsumer idConsumer() {
		return new LongTagConsumer() {
			protected void consume(String aTagName, long aValue) throws XmlParseException {
				editionReference.setId(aValue);
			}
		};
	}

	private TagConsumer productIdConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				editionReference.setProductId(aText);
			}
		};
	}

	private TagConsumer nameConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				editionReference.setName(aText);
			}
		};
	}

	private TagConsumer issueDateConsumer() {
		return new DateTagConsumer(dateFormat) {
			protected void consume(String aTagName, Date aDate) throws XmlParseException {
				editionReference.setIssueDate(aDate);
			}
		};
	}

	/**
	 * issueNumber and page-count go through IntegerTagConsumer, so they are read as int, whereas
	 * id is read as long.
	 */
	private TagConsumer issueNumberConsumer() {
		return new IntegerTagConsumer() {
			protected void consume(String aTagName, int aValue) throws XmlParseException {
				editionReference.setIssueNumber(aValue);
			}
		};
	}

	private TagConsumer pageCountConsumer() {
		return new IntegerTagConsumer() {
			protected void consume(String aTagName, int aValue) throws XmlParseException {
				editionReference.setPageCount(aValue);
			}
		};
	}

	private TagConsumer commercialStatusConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				editionReference.setCommercialStatus(aText);
			}
		};
	}

	private TagConsumer editionXmlConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				editionReference.setEditionXml(aText);
			}
		};
	}

	/**
	 * The thumbnail name is the value of the first attribute by position, whatever that attribute
	 * is called, so the img tag needs at least one attribute and attribute order matters; the
	 * source is the element text.
	 */
	private TagConsumer imageConsumer() {
		return new TagConsumer() {
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				Thumbnail _thumbnail = new Thumbnail();
				_thumbnail.setName(aParser.getAttributeValue(0));
				_thumbnail.setSource(getTextContent(aParser));
				editionReference.addThumbnail(_thumbnail);
			}
		};
	}

	/**
	 * The pdf text is wrapped in a new Pdf object.
	 */
	private TagConsumer pdfConsumer() {
		return new TextTagConsumer() {
			public void consume(String aTagName, String aText) throws XmlParseException {
				editionReference.setPdf(new Pdf(aText));
			}
		};
	}
}
