/*
 * Reads one activation flag from another app's content provider through the Context's
 * ContentResolver. It reports false when the provider returns nothing, returns no rows or throws.
 */
package com.obbemex.tipandsplit.link;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ProviderSettings {

	private static String TAG = ProviderSettings.class.getSimpleName();

	private Context context;

	public ProviderSettings(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * @return boolean - true = tns activated in expense iq, otherwise false
	 */
	public boolean isTNSActivated() {
		// ContentResolver.query returns null when no provider answers for the authority, so that
		// case leaves the result false.
		Cursor cursor = context.getContentResolver().query(
				IAppContentProvider.QUERY_TNS_ACTIVATION_URL,
				IAppContentProvider.COLUMNS_ACTIVATION, null, null, null);

		boolean isActivated = false;
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				// Only the first row is read, and an empty cursor keeps false. A stored 1 means
				// activated and any other number means not.
				if (!cursor.isAfterLast()) {
					int columnIndex = cursor
							.getColumnIndex(IAppContentProvider.COLUMN_ACTIVATED);
					isActivated = cursor.getInt(columnIndex) == 1;
				}
				cursor.close();
			}
		} catch (Exception e) {
			// Exceptions are only logged, so a failing provider reads as not activated.
			Log.d(TAG, e.toString());
		}
		return isActivated;
	}
}
