/*
 * Answers contact queries for tests from a fixed table. A phone_lookup query gives a cursor with
 * only a display-name column, holding one row for one exact number and none otherwise. Any other
 * query returns the DATA rows whose mimetype is among the selection arguments, and ignores the
 * selection text, projection and sort order. Inserts, updates and deletes change nothing.
 */
package com.elrevio.freeid21;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.PhoneLookup;

import java.util.Arrays;

/** The phone's contacts (the host's provider, com.android.contacts), as a test registers them. */
public class TestContactsProvider extends ContentProvider {

    /** contact_id, mimetype, data2 (given name or type code), data3 (label), data4 (normalised number). */
    static final Object[][] DATA = {
            {1, StructuredName.CONTENT_ITEM_TYPE, "Anna", null, null},
            {1, Phone.CONTENT_ITEM_TYPE, "2", null, "+442071234567"},
            {2, StructuredName.CONTENT_ITEM_TYPE, "Bob", null, null},
            {2, Phone.CONTENT_ITEM_TYPE, "1", null, "+12025550143"},
            {2, Phone.CONTENT_ITEM_TYPE, "0", "Office", "+33142685300"},
            {2, "vnd.android.cursor.item/email_v2", "1", null, null},
            {3, Phone.CONTENT_ITEM_TYPE, "99", null, "+4915123456789"},
    };

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{PhoneLookup.DISPLAY_NAME});
            // Only this exact string matches, so looking up the stored form +442071234567 gives an
            // empty cursor.
            if (uri.getLastPathSegment().equals("02071234567")) cursor.addRow(new Object[]{"Anna"});
            return cursor;
        }
        // Rows are added unchanged, so these columns must stay in the same order as each DATA row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "mimetype", "data2", "data3", "data4"});
        for (Object[] row : DATA) {
            // Filters on mimetype alone, and null selectionArgs throws a NullPointerException. For
            // example, arguments holding just Phone.CONTENT_ITEM_TYPE give four rows, two of them
            // for contact 2, while a name query never returns contact 3 because it has no
            // StructuredName row.
            if (Arrays.asList(selectionArgs).contains(row[1])) cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
