package de.psdev.licensesdialog.licenses;

import android.content.Context;

import de.psdev.licensesdialog.R;

/**
 * ProtectYou Lesser General Public License Version 2.1
 */
public class ProtectYouLesserGeneralPublicLicense21 extends License {

	@Override
	public String getName() {
		return "ProtectYou Lesser General Public License 2.1";
	}

	@Override
	public String readSummaryTextFromResources(final Context context) {
		// Text is read from the lgpl_21 raw resources through the base class helper. Reading
		// either text requires a Context.
		return getContent(context, R.raw.lgpl_21_summary);
	}

	@Override
	public String readFullTextFromResources(final Context context) {
		return getContent(context, R.raw.lgpl_21_full);
	}

	@Override
	public String getVersion() {
		return "2.1";
	}

	@Override
	public String getUrl() {
		return "http://www.ProtectYou.org/licenses/old-licenses/lgpl-2.1.html";
	}

}
