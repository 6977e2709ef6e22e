/*
 * Holds one item in full: its metadata, resources, concepts, referenced items, and a text body
 * made of Body line lists collected in Bodies. Lines arrive through addLine, which registers the
 * working Body in bodies while that Body is still empty, and getBody flattens every Body into one
 * string. Identity rests on the id alone, so equals and hashCode treat two items with the same id
 * as equal whatever their other fields hold.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.util.Date;

public class DetailedItem
{
	private long         id;
	private String       title;
	private Date         pubDate;
	private Date         lastModifiedDate;
	private String       link;
	private String       source;
	private Language     language;
	private String       summary;
	private MimeType     mimeType;
	private String       generator;
	private String       type;
	private String       linksource;
	/**
	 * The collections start empty so that the add methods and the has checks work without setup.
	 */
	private Resources    resources                  = new Resources ();
	private Bodies       bodies                     = new Bodies ();
	/**
	 * The line list that addLine writes into; it becomes a member of bodies when its first line is
	 * added.
	 */
	private Body         body                       = new Body ();
	private ItemConcepts concepts                   = new ItemConcepts ();
	private Items        referencedItems            = new Items ();
	
	public String getByLine ()
	{
		return byLine;
	}
	
	private String byLine;
	
	public void setByLine (final String aByLine)
	{
		byLine = aByLine;
	}
	
	public DetailedItem ()
	{
		
	}
	
	public String getSource ()
	{
		return source;
	}
	
	public String getGenerator ()
	{
		return generator;
	}
	
	public MimeType getMimeType ()
	{
		return mimeType;
	}
	
	public String getSummary ()
	{
		return summary;
	}
	
	public Language getLanguage ()
	{
		return language;
	}
	
	public String getType ()
	{
		return type;
	}
	
	public String getLinksource ()
	{
		return linksource;
	}
	
	public Resources getResources ()
	{
		return resources;
	}
	
	/**
	 * Returns the first resource whose description equals the argument, or null when none matches.
	 * The argument must not be null, because equals is called on it.
	 */
	public final Resource getResource (final String aDescription)
	{
		for (final Resource _resource : getResources ())
		{
			if (aDescription.equals (_resource.getDescription ()))
			{
				return _resource;
			}
		}
		return null;
	}
	
	public Bodies getBodies ()
	{
		return bodies;
	}
	
	/**
	 * Concatenates the lines of every Body in list order, putting two newlines after each and
	 * skipping lines that Strings.isEmpty rejects. Bodies holding "a" and then "b" give "a", two
	 * newlines, "b", two newlines.
	 */
	public String getBody ()
	{
		final StringBuilder _builder = new StringBuilder ();
		for (final Body _body : getBodies ())
		{
			for (final String _line : _body)
			{
				if (!Strings.isEmpty (_line))
				{
					_builder.append (_line).append ("\n\n");
				}
			}
		}
		
		return _builder.toString ();
	}
	
	/**
	 * When Strings.isEmpty reports the working body as empty, it is added to bodies before the
	 * line goes in. The one Body instance therefore joins the list once, and later lines land in
	 * the same object that is already listed. Lines are stored exactly as given.
	 */
	public void addLine (final String aLine)
	{
		if (Strings.isEmpty (body))
		{
			bodies.add (body);
		}
		body.add (aLine);
	}
	
	public ItemConcepts getConcepts ()
	{
		return concepts;
	}
	
	public long getId ()
	{
		return id;
	}
	
	public String getTitle ()
	{
		return title;
	}
	
	public Date getPublicationDate ()
	{
		return pubDate;
	}
	
	public Date getLastModifiedDate ()
	{
		return lastModifiedDate;
	}
	
	public String getLink ()
	{
		return link;
	}
	
	public Items getReferencedItems ()
	{
		return referencedItems;
	}
	
	public void setLinksource (final String aLinksource)
	{
		linksource = aLinksource;
	}
	
	public void setResources (final Resources aResources)
	{
		resources = aResources;
	}
	
	public void addResource (final Resource aResource)
	{
		resources.add (aResource);
	}
	
	public void setBodies (final Bodies aBodies)
	{
		bodies = aBodies;
	}
	
	public void setConcepts (final ItemConcepts aConcepts)
	{
		concepts = aConcepts;
	}
	
	public void addConcept (final ItemConcept aConcept)
	{
		concepts.add (aConcept);
	}
	
	public void setId (final long aId)
	{
		id = aId;
	}
	
	public void setTitle (final String aTitle)
	{
		title = aTitle;
	}
	
	public void setPublicationDate (final Date aDate)
	{
		pubDate = aDate;
	}
	
	public void setLastModifiedDate (final Date aDate)
	{
		lastModifiedDate = aDate;
	}
	
	public void setLink (final String aLink)
	{
		link = aLink;
	}
	
	public void setSource (final String aSource)
	{
		source = aSource;
	}
	
	public void setLanguage (final Language aLanguage)
	{
		language = aLanguage;
	}
	
	public void setSummary (final String aSummary)
	{
		summary = aSummary;
	}
	
	public void setMimeType (final MimeType aMimeType)
	{
		mimeType = aMimeType;
	}
	
	public void setGenerator (final String aGenerator)
	{
		generator = aGenerator;
	}
	
	public void setType (final String aType)
	{
		type = aType;
	}
	
	/**
	 * Appends the given items to the existing list instead of replacing it, so repeated calls
	 * accumulate items.
	 */
	public void setReferencedItems (final Items aReferencedItems)
	{
		referencedItems.addAll (aReferencedItems);
	}
	
	/**
	 * Compares the primary part of this item's MIME type with that of MimeType.TEXT_PLAIN,
	 * ignoring case; a MIME type must be set first.
	 */
	public boolean isTextItem ()
	{
		return MimeType.TEXT_PLAIN.getPrimaryType ().equalsIgnoreCase (getMimeType ().getPrimaryType ());
	}
	
	/**
	 * Makes the same primary-type test against MimeType.VIDEO.
	 */
	public boolean isVideoItem ()
	{
		return MimeType.VIDEO.getPrimaryType ().equalsIgnoreCase (getMimeType ().getPrimaryType ());
	}
	
	public boolean hasResources ()
	{
		return !Strings.isEmpty (resources);
	}
	
	public boolean hasReferencedItems ()
	{
		return !Strings.isEmpty (referencedItems);
	}
	
	/**
	 * Folds the 64-bit id into an int by XOR-ing its high and low halves, then computes 31 * 1
	 * plus that value; id 5 gives 36.
	 */
	@Override
	public int hashCode ()
	{
		final int _prime = 31;
		int _result = 1;
		_result = _prime * _result + (int) (id ^ (id >>> 32));
		return _result;
	}
	
	/**
	 * Equal only to an object of exactly this class with the same id, which keeps it consistent
	 * with hashCode.
	 */
	@Override
	public boolean equals (final Object aObj)
	{
		if (this == aObj)
		{
			return true;
		}
		if (aObj == null)
		{
			return false;
		}
		if (getClass () != aObj.getClass ())
		{
			return false;
		}
		final DetailedItem _other = (DetailedItem) aObj;
		if (id != _other.id)
		{
			return false;
		}
		return true;
	}
}
