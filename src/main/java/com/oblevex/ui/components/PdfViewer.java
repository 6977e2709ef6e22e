/*
 * Opens a file in an activity that handles viewing application/pdf, started as a new task so any
 * context can launch it; if none is installed, a short toast appears instead.
 */
package com.oblevex.ui.components;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.oblevex.ui.R;
import com.oblevex.ui.utils.Strings;

import java.io.File;

/** Hands a PDF file to the viewer installed on the device. */
public class PdfViewer {

	public static void view(File aFile, Context aContext) {
		Intent _intent = new Intent(Intent.ACTION_VIEW);
		_intent.setDataAndType(Uri.fromFile(aFile), "application/pdf");
		_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			aContext.startActivity(_intent);
		} catch (ActivityNotFoundException anExc) {
			Toast.makeText(aContext, Strings.transformWord(aContext.getString(R.string.pdfErrorMessgae)), Toast.LENGTH_SHORT).show();
		}
	}
}
