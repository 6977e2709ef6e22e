/*
 * Models a media type as three strings (primary type, subtype and qualifier) that are rendered as
 * primary/subtype+qualifier. parse fills the three parts from the map that Strings.splitAndMap
 * returns for the part names. equals and hashCode both work on the rendered text, so two instances
 * with the same parts are interchangeable as map keys. The constants give ready-made values for
 * text, binary, video and image.
 */
package com.oblevex.presenter.domain;

import com.oblevex.presenter.utils.Strings;

import java.util.Map;

public class MimeType {

	public static final MimeType TEXT_PLAIN = new MimeType("text", "", "");
	public static final MimeType BINARY = new MimeType("application", "octet-stream", "");
	public static final MimeType VIDEO = new MimeType("video", "", "");
	public static final MimeType IMAGE = new MimeType("image", "", "");
	
	private static final String PRIMARY = "primary";
	private static final String SUBTYPE = "subtype";
	private static final String QUALIFIER = "qualifier";
	/**
	 * Order matters: these names are the keys passed to splitAndMap and read back in parse.
	 */
	private static final String[] PARTS = { PRIMARY, SUBTYPE, QUALIFIER };
	
	public static MimeType parse(String aMimeType) {
		
		Map<String, String> _map = Strings.splitAndMap(aMimeType, "/+", PARTS);
		// A map with no entries is rejected; parts that are absent from the map come back from get
		// as null and are stored as null.
		if (_map.size() < 1) {
			throw new RuntimeException("Invalid mime-type: " + aMimeType);
		}
		
		return new MimeType(_map.get(PRIMARY), _map.get(SUBTYPE), _map.get(QUALIFIER));
	}

	private String primary;
	private String sub;
	private String qualifier;
	
	public MimeType() {
		super();
	}
	
	public MimeType(String aPrimary, String aSubtype, String aQualifier) {
		primary = aPrimary;
		sub = aSubtype;
		qualifier = aQualifier;
	}
	
	public String getPrimaryType() {
		return primary;
	}
	
	public String getSubType() {
		return sub;
	}
	
	public String getQualifier() {
		return qualifier;
	}
	
	@Override
	public boolean equals(Object anOther) {
		
		if (!(anOther instanceof MimeType)) {
			return false;
		}
		
		// Equality is by rendered text, so any two instances whose toString results match are
		// equal.
		return toString().equals(anOther.toString());
	}

	@Override
	public int hashCode() {
		// Built from the same text as equals, so equal instances of the same class hash alike.
		return getClass().hashCode() ^ toString().hashCode();
	}

	@Override
	public String toString() {
		
		// Separators appear only when their part is non-empty; for example ("image", "svg", "xml")
		// renders as "image/svg+xml".
		return primary + (Strings.isEmpty(sub) ? "" : "/" + sub) + (Strings.isEmpty(qualifier) ? "" : "+" + qualifier);
	}
}
