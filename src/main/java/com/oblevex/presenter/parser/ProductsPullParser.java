/*
 * Streams product elements through an XmlPullParser and builds a Product from each one's
 * attributes, which are read by position rather than by name. The constructor wires one consumer
 * into a PullParser; parseXml runs it and returns the products gathered in the shared list.
 */
package com.oblevex.presenter.parser;

import static com.oblevex.presenter.parser.pull.PullParser.getAttributeAtIndex;

import com.oblevex.presenter.domain.Product;
import com.oblevex.presenter.domain.Products;
import com.oblevex.presenter.parser.pull.PullParser;
import com.oblevex.presenter.parser.pull.PullParser.Handler;
import com.oblevex.presenter.parser.pull.PullParser.TagConsumer;
import com.oblevex.presenter.parser.pull.XmlParseException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public class ProductsPullParser implements XmlParser<Products> {

	private PullParser	parser;
	/**
	 * Compact pattern with no separators, running from a four-digit year through seconds, read in
	 * US locale.
	 */
	private DateFormat	dateFormat	= new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
	private Products	products;

	public ProductsPullParser(XmlPullParser aPullParser) {
		parser = new PullParser(aPullParser, createHandler());
		products = new Products();
	}

	@Override
	public Products parseXml() throws XmlParseException {
		parser.parse();
		return products;
	}

	private Handler createHandler() {
		return PullParser.whileNotEndOfDocument(PullParser.whenTag("product").use(attributeConsumer()));
	}

	private TagConsumer attributeConsumer() {
		return new PullParser.TagConsumer() {
			@Override
			public void consume(String aTagName, XmlPullParser aParser) throws XmlParseException {
				final Product _product = new Product();
				// The product is added before its fields are set. If a date fails to parse, a
				// partly filled product stays in the list when the exception escapes.
				products.add(_product);
				// Attribute positions are fixed: 0 is the product id, 2 the last-modified date and
				// 3 the issue date. Position 1 is not read, so attributes in another order yield
				// wrong values.
				_product.setProductId(getAttributeAtIndex(aParser, 0, ""));
				_product.setLastModified(asDate(getAttributeAtIndex(aParser, 2, "")));
				_product.setIssueDate(asDate(getAttributeAtIndex(aParser, 3, "")));
			}

			private Date asDate(String aString) throws XmlParseException {
				try {
					return dateFormat.parse(aString);
				} catch (ParseException anExc) {
					// Wraps the checked ParseException so it fits the consume signature. An empty
					// fallback string also fails to parse here.
					throw new XmlParseException(anExc);
				}
			}
		};
	}
}
