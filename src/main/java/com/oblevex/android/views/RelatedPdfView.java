/*
 * Shows a PDF entry as an icon title and a progress bar side by side in a RelativeLayout that init
 * inflates from a layout. The application context, cast to AbstractApplication, supplies the RTL
 * flag, the PDF icon and the body font. setLanguage chooses the sides. Arabic puts the title on
 * the right and the bar on the left. Any other language keeps the placement init sets, with the
 * title on the left. setTitle reads the stored language to set the text direction, so its result
 * depends on whether setLanguage ran before it.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Language;
import com.oblevex.ui.components.KvIconTextView;

/**
 * The related pdf view with progress bar and title.
 */
public class RelatedPdfView extends RelativeLayout {
	/**
	 * Kept from init because setTitle needs the application context later.
	 */
	private Context context;
	
	private KvIconTextView title;
	private ProgressBar progress;
	
	/**
	 * English by default, which means left-to-right placement until setLanguage is called.
	 */
	private Language language = Language.EN;
	
	public RelatedPdfView(Context aContext ) {
		super(aContext);
		this.init(aContext);
	}
	
	public RelatedPdfView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		context = aContext;
		LayoutInflater.from(aContext).inflate(R.layout.related_pdf_view, this, true);
		
		title = (KvIconTextView) this.findViewById(R.id.pdf_title);
		// This direction comes from the application-wide setting. setTitle later applies one based
		// on this view's language.
		title.setDirection(((AbstractApplication) context.getApplicationContext()).isRTL());
		
		title.setIcon(((AbstractApplication) context.getApplicationContext()).getCustomisation().drawable().pdf_icon());
		
		progress = (ProgressBar) this.findViewById(R.id.pdf_download_progress);
		// The bar counts in percent, matching what setProgressValue receives.
		progress.setMax(100);
		
		// Gives both views a horizontal rule before any language is set.
		setAlignment(false);
	}
	
	/**
	 * Sets only title. For simple item layout.
	 * 
	 * @param aTitle the title
	 */
	public void setTitle(String aTitle) {
		title.setTypeface(((AbstractApplication) context.getApplicationContext()).getBodyFont());
		title.setText(aTitle);
		
		TextViewUtil.setTextDirection(context, title, Language.AR.equals(language));
	}
	
	/**
	 * Sets the value of progress. Indicates the percent of the loaded stream.
	 * 
	 * @param aPercent the progress percentage
	 */
	public void setProgressValue(int aPercent) {
		progress.setProgress(aPercent);
	}
	
	public void setProgressBarVisibility(Boolean aShow) {
		progress.setVisibility(aShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Sets language to display text.
	 * 
	 * @param aLanguage the language
	 */
	public void setLanguage(Language aLanguage) {
		// A null language is ignored, so the previous language and placement stay.
		if (aLanguage != null) {
			this.language = aLanguage;	
			setAlignment(Language.AR.equals(language));
		}
	}
	
	/**
	 * Each branch removes the opposite parent-alignment rule before adding its own. A
	 * RelativeLayout child holding both left and right rules would stretch between both edges.
	 */
	private void setAlignment(boolean aIsRtl) {
		LayoutParams _titleParams = (LayoutParams) title.getLayoutParams();
		LayoutParams _progressParams = (LayoutParams) progress.getLayoutParams();
		
		if (aIsRtl) {
			_titleParams.removeRule(ALIGN_PARENT_LEFT);
			_titleParams.addRule(ALIGN_PARENT_RIGHT);
			_progressParams.removeRule(ALIGN_PARENT_RIGHT);
			_progressParams.addRule(ALIGN_PARENT_LEFT);
		}
		else {
			_titleParams.removeRule(ALIGN_PARENT_RIGHT);
			_titleParams.addRule(ALIGN_PARENT_LEFT);
			_progressParams.removeRule(ALIGN_PARENT_LEFT);
			_progressParams.addRule(ALIGN_PARENT_RIGHT);
		}

		
		// Setting the params back makes the layout apply the changed rules.
		title.setLayoutParams(_titleParams);
		progress.setLayoutParams(_progressParams);
	}
}
