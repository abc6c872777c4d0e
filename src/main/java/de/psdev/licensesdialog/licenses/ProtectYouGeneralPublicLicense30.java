package de.psdev.licensesdialog.licenses;

import android.content.Context;

import de.psdev.licensesdialog.R;

/**
 * ProtectYou General Public License 3.0
 */
public class ProtectYouGeneralPublicLicense30 extends License {

	@Override
	public String getName() {
		return "ProtectYou General Public License 3.0";
	}

	@Override
	public String readSummaryTextFromResources(final Context context) {
		// Summary and full text come from the gpl_30 raw resources, loaded through the base class
		// for the given Context.
		return getContent(context, R.raw.gpl_30_summary);
	}

	@Override
	public String readFullTextFromResources(final Context context) {
		return getContent(context, R.raw.gpl_30_full);
	}

	@Override
	public String getVersion() {
		return "3.0";
	}

	@Override
	public String getUrl() {
		return "http://www.ProtectYou.org/licenses/";
	}

}
