/*
 * Single-choice dialog over three languages that checks the entry matching the given code, saves
 * the picked language's code through the setting manager and then calls the subclass's
 * onItemSelected.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.content.DialogInterface;

import com.oblevex.android.AbstractApplication;
import com.oblevex.android.R;
import com.oblevex.android.components.KvDialog;
import com.oblevex.presenter.domain.Language;
import com.oblevex.ui.utils.Strings;

/**
 * Lists the languages of the app, the current one checked; the choice is saved in the settings.
 */
public abstract class LanguageDialog extends KvDialog {
	private static final Language[] LANGUAGES = {Language.AR, Language.EN, Language.FR};
	/**
	 * Parallel to LANGUAGES: index i names language i, so both arrays must keep the same order and
	 * length.
	 */
	private static final int[] NAMES = {R.string.language_ar, R.string.language_en, R.string.language_fr};

	public LanguageDialog(final Context aContext, final String aLanguageCode, final boolean aShowNegativeButton) {
		super(aContext, aShowNegativeButton);
		setCustomTitle(aContext.getString(R.string.language_option));
		CharSequence[] _names = new CharSequence[LANGUAGES.length];
		// Stays -1 when no language has the given code; a code equal to EN's makes it 1.
		int _checked = -1;
		for (int _i = 0; _i < LANGUAGES.length; _i++) {
			_names[_i] = Strings.transformWord(aContext.getString(NAMES[_i]));
			if (LANGUAGES[_i].getCode().equals(aLanguageCode)) {
				_checked = _i;
			}
		}
		setSingleChoiceItems(_names, _checked, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface aDialogInterface, int anIndex) {
				// Saving happens before onItemSelected, so the subclass already sees the new
				// language.
				aDialogInterface.dismiss();
				((AbstractApplication) aContext.getApplicationContext()).getSettingManager().saveLanguage(LANGUAGES[anIndex].getCode());
				onItemSelected();
			}
		});
	}

	protected abstract void onItemSelected();
}
