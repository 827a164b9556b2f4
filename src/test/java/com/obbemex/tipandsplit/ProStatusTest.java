/*
 * Tests StoreManager2.isPro against a content provider registered under
 * IAppContentProvider.AUTHORITY. The fake provider ExpenseIQ answers every query with the static
 * cursor answer. proWith fills that cursor with one row whose value is 1 under a chosen column,
 * then asks for pro status.
 */
package com.obbemex.tipandsplit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.obbemex.tipandsplit.link.IAppContentProvider;
import com.obbemex.tipandsplit.utils.StoreManager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProStatusTest extends AppTest {
    /**
     * Static, because Robolectric creates the provider instance and the test can reach it only
     * through shared state.
     */
    static MatrixCursor answer;

    public static class ExpenseIQ extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection and returns whatever cursor the test prepared.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return answer; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static boolean proWith(String column) {
        answer = new MatrixCursor(new String[] {column});
        answer.addRow(new Object[] {1});
        return StoreManager2.isPro(RuntimeEnvironment.getApplication());
    }

    @Test
    public void expenseIQActivationMakesPro() {
        // Registers the provider for this test only; without it the authority resolves to nothing.
        Robolectric.setupContentProvider(ExpenseIQ.class, IAppContentProvider.AUTHORITY);
        assertTrue(proWith(IAppContentProvider.COLUMN_ACTIVATED));
    }

    @Test
    public void noProviderOrNoActivatedColumnLeavesUnpaid() {
        // Without any provider, isPro reports false.
        assertFalse(StoreManager2.isPro(RuntimeEnvironment.getApplication()));
        Robolectric.setupContentProvider(ExpenseIQ.class, IAppContentProvider.AUTHORITY);
        // A row without the activated column does not make the user pro.
        assertFalse(proWith("other"));
    }
}
