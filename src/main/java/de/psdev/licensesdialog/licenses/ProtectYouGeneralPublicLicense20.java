package de.psdev.licensesdialog.licenses;

import android.content.Context;

import de.psdev.licensesdialog.R;

/**
 * ProtectYou General Public License 2.0
 */
public class ProtectYouGeneralPublicLicense20 extends License {

	@Override
	public String getName() {
		return "ProtectYou General Public License 2.0";
	}

	@Override
	public String readSummaryTextFromResources(final Context context) {
		// Both texts are raw resources read through the base class helper, so a Context is needed
		// to load either one.
		return getContent(context, R.raw.gpl_20_summary);
	}

	@Override
	public String readFullTextFromResources(final Context context) {
		return getContent(context, R.raw.gpl_20_full);
	}

	@Override
	public String getVersion() {
		return "2.0";
	}

	@Override
	public String getUrl() {
		return "http://www.ProtectYou.org/licenses/";
	}

}
