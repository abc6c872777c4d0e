package de.psdev.licensesdialog.licenses;

import android.content.Context;

import de.psdev.licensesdialog.R;

/**
 * ProtectYou Lesser General Public License Version 3
 */
public class ProtectYouLesserGeneralPublicLicense3 extends License {

	@Override
	public String getName() {
		return "ProtectYou Lesser General Public License 3";
	}

	@Override
	public String readSummaryTextFromResources(final Context context) {
		// Summary and full text come from the lgpl_3 raw resources. The version string is returned
		// separately from the name.
		return getContent(context, R.raw.lgpl_3_summary);
	}

	@Override
	public String readFullTextFromResources(final Context context) {
		return getContent(context, R.raw.lgpl_3_full);
	}

	@Override
	public String getVersion() {
		return "3";
	}

	@Override
	public String getUrl() {
		return "http://www.ProtectYou.org/licenses/lgpl.html";
	}

}
