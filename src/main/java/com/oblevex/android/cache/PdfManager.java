/*
 * Tracks the ids of items being downloaded as a plain list.
 */
package com.oblevex.android.cache;

import java.util.ArrayList;

public class PdfManager extends ArrayList<Long>{
	public boolean isDownloading(final long aId){
		// The long is autoboxed to Long for the equals-based lookup.
		return this.contains(aId);
	}

}
