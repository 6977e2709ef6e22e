/*
 * Runs small hand-written XML documents through the item pull parsers and checks what they build.
 * The detailed item parser must keep the byline and the link as separate values. The feed parser
 * must keep items whose content-type classification it does not recognise.
 */
package com.oblevex.presenter.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Profile;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@RunWith(RobolectricTestRunner.class)
public class ItemPullParsersTest {

	/**
	 * Wraps the string in a fresh pull parser from the factory, so each parser reads its document
	 * from the start and no state is shared between tests.
	 */
	private static XmlPullParser parser(String anXml) throws Exception {
		XmlPullParser _parser = XmlPullParserFactory.newInstance().newPullParser();
		_parser.setInput(new StringReader(anXml));
		return _parser;
	}

	@Test
	public void theBylineOfAnItemIsItsBylineNotItsLink() throws Exception {
		DetailedItem _item = new DetailedItemPullParser(parser("<item><guid>7</guid><link>/mobilebrowser/item/7</link>"
				+ "<byline>Staff reporter</byline></item>"), new Profile()).parseXml();
		assertEquals("Staff reporter", _item.getByLine());
		assertEquals("/mobilebrowser/item/7", _item.getLink());
	}

	@Test
	public void anUnknownContentTypeLeavesTheItemInTheFeed() throws Exception {
		// Of the two items, the first has a matter value the assertions expect to be unrecognised,
		// and the second has a content-type classification with no matter at all.
		Items _items = new ItemsPullParser(parser("<rss><channel>"
				+ "<item><guid>1</guid><title>One</title><classifications><classification type='ContentType' matter='premium-plus'/></classifications></item>"
				+ "<item><guid>2</guid><title>Two</title><classifications><classification type='ContentType'/></classifications></item>"
				+ "</channel></rss>"), new Profile()).parseXml();
		// Both items must remain. The first gets a null commercial status rather than being
		// dropped.
		assertEquals(2, _items.size());
		assertNull(_items.get(0).getCommercialStatus());
		assertEquals("Two", _items.get(1).getTitle());
	}
}
