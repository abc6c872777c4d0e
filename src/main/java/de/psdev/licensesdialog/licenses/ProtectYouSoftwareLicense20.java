package de.psdev.licensesdialog.licenses;

import android.content.Context;

import de.psdev.licensesdialog.R;

/**
 * ProtectYou Software License 2.0
 */
public class ProtectYouSoftwareLicense20 extends License {

	/**
	 * Pinned serialization id. Changing it makes instances serialized earlier fail to deserialize
	 * into this class.
	 */
	private static final long serialVersionUID = 4854000061990891449L;

	@Override
	public String getName() {
		return "ProtectYou Software License 2.0";
	}

	@Override
	public String readSummaryTextFromResources(final Context context) {
		return getContent(context, R.raw.asl_20_summary);
	}

	@Override
	public String readFullTextFromResources(final Context context) {
		return getContent(context, R.raw.asl_20_full);
	}

	@Override
	public String getVersion() {
		return "2.0";
	}

	@Override
	public String getUrl() {
		return "http://app-privacy.example/privacy.html";
	}

}
