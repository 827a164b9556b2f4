/*
 * Constants for reaching a settings content provider in another app: its authority, settings path,
 * and the URI and column used to ask whether this app is activated there.
 */
package com.obbemex.tipandsplit.link;

import android.content.ContentResolver;
import android.net.Uri;

public interface IAppContentProvider {

	String AUTHORITY = "com.obbemex.expenseiq.contentprovider";
	String BASE_PATH_SETTING = "settings";
	String SETTING_URL = "content://" + AUTHORITY + "/" + BASE_PATH_SETTING;
	Uri CONTENT_URI_SETTING = Uri.parse(SETTING_URL);
	String CONTENT_ITEM_TYPE_SETTING = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/settings";
	String COLUMN_ACTIVATED = "activated";
	String[] COLUMNS_ACTIVATION = { COLUMN_ACTIVATED };
	String PATH_TNS_ACTIVATED = "tns/activated";
	/**
	 * Builds the settings path followed by tns/activated, which is the URI that ProviderSettings
	 * queries.
	 */
	Uri QUERY_TNS_ACTIVATION_URL = Uri.parse("content://" + AUTHORITY + "/"
			+ BASE_PATH_SETTING + "/" + PATH_TNS_ACTIVATED);

}
