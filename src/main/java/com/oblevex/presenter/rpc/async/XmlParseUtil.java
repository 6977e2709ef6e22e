/*
 * Turns DOM elements of an edition feed into domain objects. These cover pages with their
 * sections, PDF links, thumbnails and articles, plus profile-filtered thumbnails and resources,
 * bodies, concepts, referenced items, preferred labels and product dates. getPages is the deepest
 * path: for each page it calls getSection, getPdf, getThumbnails and getArticles, and getArticles
 * calls getArticleBody and getMedia, which calls getThumbnails again for each image. The methods
 * are static and share no state beyond the tag, attribute and date-pattern constants. Lookups use
 * DOM getElementsByTagName, which matches descendants at any depth, so nested elements with the
 * same tag are picked up too.
 */
package com.oblevex.presenter.rpc.async;

import com.oblevex.presenter.domain.Article;
import com.oblevex.presenter.domain.Articles;
import com.oblevex.presenter.domain.Bodies;
import com.oblevex.presenter.domain.Body;
import com.oblevex.presenter.domain.Image;
import com.oblevex.presenter.domain.Images;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.ItemConcepts;
import com.oblevex.presenter.domain.Items;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.Media;
import com.oblevex.presenter.domain.MimeType;
import com.oblevex.presenter.domain.PagePackage;
import com.oblevex.presenter.domain.Pdf;
import com.oblevex.presenter.domain.Product;
import com.oblevex.presenter.domain.Profile;
import com.oblevex.presenter.domain.Resource;
import com.oblevex.presenter.domain.Resources;
import com.oblevex.presenter.domain.Section;
import com.oblevex.presenter.domain.Thumbnail;
import com.oblevex.presenter.domain.Thumbnails;
import com.oblevex.presenter.parser.ItemParser;
import com.oblevex.presenter.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * <p>
 * A class for extracting element values and attributes
 * <p>
 * 
 */
public class XmlParseUtil
{
	public static final String IMAGE = "image";
	public static final String ITEM = "item";
	public static final String IMG = "img";
	public static final String GUID = "guid";
	public static final String MEDIA = "media";
	public static final String CAPTION = "caption";
	public static final String BODY = "body";
	public static final String BODIES = "bodies";
	public static final String LINE ="line";
	public static final String LANG = "lang";
	public static final String TITLE = "title";
	public static final String LABEL = "label";
	public static final String SUMMARY = "summary";
	public static final String DESCRIPTION = "description";
	public static final String PUBLICATION_DATE = "pubDate";
	public static final String PAGE_COUNT = "page-count";
	public static final String PRODUCT_ID = "product-id";
	/**
	 * Compact pattern with no separators between date fields and a literal T before the time;
	 * getProduct and getArticles parse with it, while DATE_FORMAT below uses dashes and colons.
	 */
	public static final String ISSUE_DATE_FORMAT = "yyyyMMdd'T'HHmmss";
	public static final String PROFILE = "profile";
	public static final String ARTICLES = "articles";
	public static final String BYLINE = "byline";
	public static final String NAME = "name";
	public static final String PAGE = "page";
	public static final String ID = "id";
	public static final String DESC = "desc";
	public static final String RESOURCE = "resource";
	public static final String FILES = "files";
	public static final String SECTION = "section";
	public static final String LINK = "link";
	public static final String LINKSOURCE = "linksource";
	public static final String SOURCE = "source";
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	public static final String PDF = "pdf";
	public static final String REFERENCED_ITEMS = "referencedItems";
	public static final String CONCEPT = "concept";
	public static final String PUBLIC_ID = "public-id";
	public static final String LAST_MODIFIED = "last-modified";
	public static final String PRODUCT = "product";
	public static final String PRODUCT_ISSUE_DATE = "issue-date";
	public static final String CONCEPT_ITEM_LINK = "concept-items-link";
	public static final String PREFERRED_LABELS = "preferredLabels";
	public static final String TYPE = "type";
	public static final String LAST_MODIFIED_DATE = "lastmodified";
	public static final String EDITION = "edition";
	public static final String EDITION_NAME = "edition-name";
	public static final String COMMERCIAL_STATUS = "commercial-status";
	public static final String PAGE_NUMBER = "page-number";
	public static final String ARTICLE = "article";
	public static final String PARAGRAPH = "p";
	public static final String PDF_ID = "pdf-id";
	public static final String LANGUAGE = "language";
	public static final String FIRST_PAGE = "firstPage";
	public static final String ISSUE_NUMBER = "issueNumber";
	public static final String ISSUE_DATE = "issueDate";
	public static final String GENERATOR = "generator";
	public static final String THUMB = "thumb";
	public static final String MIMETYPE = "mimetype";
	public static final String BINARY = "binary";
	public static final String EDITION_XML = "edition-xml";
	public static final String EDITION_PDF = "edition-pdf";
	public static final String PAGE_CONTENT = "page-content";

	/**
	 * Helper method to extract thumbnail based on profile.
	 * @param aElement with profile name and image uri
	 * @param aProfile {@link Profile}
	 * @return {@link Thumbnail} if profile matches or null if not
	 */
	public static Thumbnail getThumbnail(Element aElement, Profile aProfile){

		Thumbnail _thumb;
		// getElementsByTagName walks all descendants in document order, so the first matching
		// thumb at any depth wins.
		NodeList _nodeList = aElement.getElementsByTagName(THUMB);
		for(int _i =0 ; _i < _nodeList.getLength(); _i++){

			Node _node = _nodeList.item(_i);
			// The match ignores case; if the profile attribute comes back null, equalsIgnoreCase
			// returns false and the node is skipped.
			if(aProfile.getProfile().equalsIgnoreCase(Utils.getElementAttribute(_node, PROFILE))){
				_thumb = new Thumbnail();
				_thumb.setProfile(Utils.getElementAttribute(_node, PROFILE));
				_thumb.setSource(Utils.getElementValue(_node));
				return _thumb;
			}
		}
		// Reached only when no thumb matches the profile, so callers must handle null.
		return null;
	}

	/**
	 * Helper method to extract {@link Resource} from <resource></resource>
	 * based on profile, or any binary resource.
	 * @param aElement
	 * @param aProfile
	 * @return Resources
	 */
	public static Resources getResources(Element aElement, Profile aProfile){

		Resources _resources = new Resources();
		Element _resourceElement;
		NodeList _resourceNodes = aElement.getElementsByTagName(XmlParseUtil.RESOURCE);
		for (int _i = 0; _i < _resourceNodes.getLength(); _i++) {
			_resourceElement = (Element) _resourceNodes.item(_i);
			// A resource is kept either when its profile matches case-insensitively, or when its
			// parsed mime type has the same primary type as MimeType.BINARY. This means binary
			// resources are included whatever profile they carry.
			if(aProfile.getProfile().equalsIgnoreCase(Utils.getElementAttribute(_resourceElement, PROFILE)) ||
					MimeType.BINARY.getPrimaryType().equals(MimeType.parse(Utils.getElementAttribute(_resourceElement, MIMETYPE)).getPrimaryType())){
				Resource _resource = new Resource();
				_resource.setProfile(Utils.getElementAttribute(_resourceElement, PROFILE));
				_resource.setMimeType(MimeType.parse(Utils.getElementAttribute(_resourceElement, MIMETYPE)));
				// Any exception while reading the desc attribute is swallowed and replaced by an
				// empty description, so the resource is still added.
				try{
					_resource.setDescription(Utils.getElementAttribute(_resourceElement, DESC));
				}catch (Exception e) {
					_resource.setDescription("");
				}
				_resource.setSource(Utils.getElementValue(_resourceElement));
				_resources.add(_resource);
			}
		}
		return _resources;
	}

	/**
	 * Builds one Body per body descendant, each holding the text of its line descendants in
	 * document order. A null element gives an empty Bodies instead of an exception.
	 */
	public static Bodies getBodies(Element aElement)
    {
        Bodies bodies = new Bodies();
        if (aElement != null)
        {
            Element element = null;
            Body body = null;
            NodeList list = aElement.getElementsByTagName(BODY);
            for (int i = 0; i < list.getLength(); i++)
            {
                element = (Element) list.item(i);
                NodeList lineList = element.getElementsByTagName(LINE);
                body = new Body();
                for (int j = 0; j < lineList.getLength(); j++)
                {
                    body.add(Utils.getElementValue(lineList.item(j)));
                }
                bodies.add(body);
            }
        }
        return bodies;
    }

    /**
	 * Helper method to extract {@link ItemConcept}
	 * @param aElement
	 * @return ItemConcepts
	 */
	public static ItemConcepts getConcept(Element aElement){

		ItemConcepts _itemConcepts = new ItemConcepts();
		Element _conceptElement;
		NodeList _conceptNodes = aElement.getElementsByTagName(XmlParseUtil.CONCEPT);
		for (int _i = 0; _i < _conceptNodes.getLength(); _i++) {
			_conceptElement = (Element) _conceptNodes.item(_i);
			ItemConcept _itemConcept = new ItemConcept();
			_itemConcept.setId(Utils.getElementAttribute(_conceptElement, PUBLIC_ID));
			_itemConcept.setLink(Utils.getElementAttribute(_conceptElement, CONCEPT_ITEM_LINK));
			_itemConcept.setTitle(Utils.getElementValue(_conceptElement));
			_itemConcepts.add(_itemConcept);
		}
		return _itemConcepts;
	}

	/**
	 * Helper method to extract referenced {@link Item}'s
	 * @param aElement the element holding the referenced items
	 * @param aProfile the profile being requested
	 * @return the list of {@link Items}
	 * @throws ParseException
	 */
	public static Items getReferencedItems(Element aElement, Profile aProfile) throws ParseException{

		Items _items = new Items();
		NodeList _referencedItems = aElement.getElementsByTagName(REFERENCED_ITEMS);
		// Only the first referencedItems element is read; any later ones are ignored, and with
		// none the result is an empty Items.
		if(_referencedItems.getLength() > 0){
			Element _element = (Element) _referencedItems.item(0);
			NodeList _nodes = _element.getElementsByTagName(XmlParseUtil.ITEM);
			for(int i = 0; i<_nodes.getLength(); i++){
				// Each item is handed to ItemParser with the same profile; a ParseException from
				// any one item propagates and discards the items gathered so far.
				ItemParser _itemParser = new ItemParser((Element)_nodes.item(i), aProfile);
				_items.add(_itemParser.parseXml());
			}
		}
		return _items;
	}

	/**
	 * Helper method to extract {@link Item} preferredLabels map
	 * <code>
	 * <item id="71F31312F590C4846444D940200A550E">
	 *	 <preferredLabels type="text">UK Interiors</preferredLabels>
	 *	 <preferredLabels type="longTitle">UK Interiors</preferredLabels>
	 *	</item> 
	 *	</code>
	 * This will result in a map with the following entries
	 * type=text,value=UK Interiors
	 * type=longTitle,value=UK Interiors
	 * @param aElement {@link Item}
	 * @return {@link Map}
	 */
	public static Map<String, String> getPreferredLabels(Element aElement){

		Map<String, String> _preferredLabels = new HashMap<String, String>();
		NodeList _nodeList = aElement.getElementsByTagName(PREFERRED_LABELS);
		for(int _i =0 ; _i < _nodeList.getLength(); _i++){

			Node _node = _nodeList.item(_i);
			// The key is the node's first attribute from its attribute map, not an attribute
			// looked up by name. A later label whose key repeats an earlier one overwrites it: two
			// labels typed text leave only the second value.
			_preferredLabels.put(_node.getAttributes().item(0).getNodeValue(), Utils.getElementValue(_node));
		}
		return _preferredLabels;
	}

	/**
	 * Method to convert any date pattern to date object.
	 * @param aStringDate to be parsed
	 * @param aDateFormat in the input date string
	 * @return the Date object
	 * @throws ParseException
	 */
	public static Date parseDate(String aStringDate, String aDateFormat)throws ParseException {

		// A new formatter per call keeps callers from sharing one, since SimpleDateFormat
		// instances are not thread-safe. Locale.US fixes how any textual fields are read,
		// regardless of the default locale.
		SimpleDateFormat _formatter = new SimpleDateFormat(aDateFormat, Locale.US);
		return _formatter.parse(aStringDate);

	}

	/**
	 * Reads the product id from the id attribute and both dates with ISSUE_DATE_FORMAT.
	 */
	public static Product getProduct(Element aElement){

		Product _product = new Product();
		_product.setProductId(Utils.getElementAttribute(aElement, ID));
		try{
			_product.setLastModified(parseDate(Utils.getElementAttribute(aElement, LAST_MODIFIED),ISSUE_DATE_FORMAT));
		}catch(ParseException parseEx){
			// On a ParseException each date falls back independently to the current time, so an
			// unreadable date looks the same as one set to now.
			_product.setLastModified(new Date());
		}
		try{
			_product.setIssueDate(XmlParseUtil.parseDate(Utils.getElementAttribute(aElement, PRODUCT_ISSUE_DATE),ISSUE_DATE_FORMAT));
		}catch(ParseException parseEx){
			_product.setIssueDate(new Date());
		}
			return _product;
	}

	/**
	 * Every img descendant becomes a Thumbnail with its name attribute and text as source; unlike
	 * getThumbnail there is no profile filter and no profile is set.
	 */
	public static Thumbnails getThumbnails(Element aElement){

		Thumbnails _thumbnails = new Thumbnails();
		NodeList _thumbnailNodes = aElement.getElementsByTagName(IMG);
		for(int _i =0 ; _i < _thumbnailNodes.getLength(); _i++){

			Element _thumbElement = (Element)_thumbnailNodes.item(_i);
			Thumbnail _thumbnail = new Thumbnail();
			_thumbnail.setName(Utils.getElementAttribute(_thumbElement, NAME));
			_thumbnail.setSource(Utils.getElementValue(_thumbElement));
			_thumbnails.add(_thumbnail);
		}
		return _thumbnails;
	}

	/**
	 * Method to process PagePackage
	 * @param aElement the element holding the pages
	 * @return the list of {@link PagePackage}
	 */
	public static ArrayList<PagePackage> getPages(Element aElement){

		ArrayList<PagePackage> _pages = new ArrayList<PagePackage>();
		NodeList _pageNodes = aElement.getElementsByTagName(XmlParseUtil.PAGE);
		for(int _i =0 ; _i < _pageNodes.getLength(); _i++){

			Element _pageElement = (Element) _pageNodes.item(_i);
			PagePackage _pagePackage = new PagePackage();
			// Ids and the page number go through Long.parseLong and Integer.parseInt, so a missing
			// or non-numeric value throws NumberFormatException, which nothing here catches; one
			// bad page ends the whole call.
			_pagePackage.setId(Long.parseLong(getValue(_pageElement, ID)));
			// Product id and page count are read from the outer element, not the page, so every
			// PagePackage in the list gets the same two values.
			_pagePackage.setProductId(getValue(aElement, PRODUCT_ID));
			_pagePackage.setTitle(getValue(_pageElement, TITLE));
			_pagePackage.setPdfId(Long.parseLong(getValue(_pageElement, PDF_ID)));
			_pagePackage.setPageNumber(Integer.parseInt(getValue(_pageElement, PAGE_NUMBER)));
			_pagePackage.setPageCount(Integer.parseInt(getValue(aElement, PAGE_COUNT)));
			_pagePackage.setSection(getSection(_pageElement));
			_pagePackage.setPdf(getPdf(_pageElement, PDF));
			// Thumbnails come from the first files child of the page; get(0) requires at least one
			// such child.
			_pagePackage.setThumbnails(getThumbnails((Element)Utils.getChildrenByTagName(_pageElement, FILES).get(0)));
			// The product id is passed down so each image under the page's articles is tagged with
			// it.
			_pagePackage.setArticles(getArticles(_pageElement,getValue(aElement, PRODUCT_ID)));
			_pages.add(_pagePackage);
		}
		return _pages;
	}

	public static Pdf getPdf(Element aElement, String aTag){

		Pdf _pdf = new Pdf();
		// The link is the value of the child named by aTag, read through getValue.
		_pdf.setLink(getValue(aElement, aTag));
		return _pdf;
	}

	private static Articles getArticles(Element aElement, String aProductId){

		Articles _articles = new Articles();
		// Only the first articles descendant is used; without one the page gets an empty Articles
		// rather than null.
		Element _element = (Element)aElement.getElementsByTagName(ARTICLES).item(0);
		if(_element == null){
			return _articles;
		}
		NodeList _articleNodes = _element.getElementsByTagName(XmlParseUtil.ARTICLE);
		for(int _i =0 ; _i < _articleNodes.getLength(); _i++){

			Element _articleElement = (Element) _articleNodes.item(_i);
			Article _article = new Article();
			_article.setTitle(getValue(_articleElement, TITLE));
			try{
				// Publication dates use the compact issue pattern; an unparseable one falls back
				// to the current time, as in getProduct.
				_article.setPublicationDate(parseDate(getValue(_articleElement, PUBLICATION_DATE), ISSUE_DATE_FORMAT));
			}catch(ParseException parseEx){
				_article.setPublicationDate(new Date());
			}
			_article.setByLine(getValue(_articleElement, BYLINE));
			_article.setSummary(getValue(_articleElement, SUMMARY));
			_article.setBody(getArticleBody(_articleElement));
			_article.setMedia(getMedia(_articleElement, aProductId));
			_articles.add(_article);
		}
		return _articles;
	}
	
	/**
	 * Method to extract article body
	 * @param aElement the article element
	 * @return the {@link Body} built from the paragraphs of the first body
	 */
	public static Body getArticleBody(Element aElement){


	    Body _body = new Body();
	    // A null element or one with no body gives an empty Body. Only the first body is read, and
	    // its paragraphs are p elements rather than the line elements getBodies collects.
	    Node _bodyNode = aElement != null ? aElement.getElementsByTagName(BODY).item(0) : null;
	    if(_bodyNode != null){
	        NodeList _lineNodes = ((Element) _bodyNode).getElementsByTagName(PARAGRAPH);
	        for(int _j = 0; _j<_lineNodes.getLength(); _j++){
	            _body.add(Utils.getElementValue(_lineNodes.item(_j)));
	        }
	    }
	    return _body;
	}

	private static Media getMedia(Element aElement, String aProductId){

			Media _media = new Media();
			Images _images = new Images();
			// Only the first media descendant is used; when absent the Media still gets an empty
			// Images, so callers never see null images.
			Element _mediaElement = (Element)aElement.getElementsByTagName(XmlParseUtil.MEDIA).item(0);
			if(_mediaElement == null){
				_media.setImages(_images);
				return _media;
			}
			NodeList _imagesNodes = _mediaElement.getElementsByTagName(IMAGE);
			for(int _i =0 ; _i < _imagesNodes.getLength(); _i++){

				Element _imageElement = (Element) _imagesNodes.item(_i);
				Image _image = new Image();
				_image.setProductId(aProductId);
				// The image id is parsed as a long; a non-numeric value throws
				// NumberFormatException and aborts the enclosing getPages call.
				_image.setId(Long.parseLong(getValue(_imageElement, ID)));
				_image.setTitle(getValue(_imageElement, TITLE));
				_image.setCaption(getValue(_imageElement, CAPTION));
				// Thumbnails are the img elements anywhere under this image element.
				_image.setThumbnails(getThumbnails(_imageElement));
				_images.add(_image);
			}
			_media.setImages(_images);
			return _media;
		}

	private static Section getSection(Element aElement){

		Section _section = new Section();
		// A page without a section gets an empty Section.
		Node _sectionNode = aElement.getElementsByTagName(XmlParseUtil.SECTION).item(0);
		if(_sectionNode != null){
			Element _titleNode = (Element)((Element)_sectionNode).getElementsByTagName(XmlParseUtil.TITLE).item(0);
			// The lang attribute of the first title is upper-cased and looked up as an enum
			// constant name, so "en" becomes "EN". Language.valueOf throws
			// IllegalArgumentException when no constant has that name.
			_section.setLanguage(Language.valueOf(Utils.getElementAttribute(_titleNode, LANG).toUpperCase()));
			_section.setSection(Utils.getElementValue(_titleNode));
		}
		return _section;
	}

	/**
	 * Every child-value read in this class goes through this wrapper, so getPages, getPdf,
	 * getArticles and getMedia all share the behaviour of Utils.getValue.
	 */
	private static String getValue(Element aElement, String aNodeName){

		return Utils.getValue(aElement, aNodeName);
	}
}
