/*
 * Turns cells of a ContactsContract.Data cursor into text. It reads a column by name and tolerates
 * its absence. It also maps the numeric type codes kept in data2 for phone numbers and nicknames
 * to their constant names. Both type lookups go through toInt, so a null or non-numeric code
 * reaches the default branch and yields null instead of throwing.
 */
package com.elrevio.freeid21.Contact.Utilities;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class Utilities {

    /**
     * The text of the column in the cursor's current row, or null when the cursor has no such
     * column.
     */
    public static String getColumnValue(Cursor cursor, String column) {
        // getColumnIndex gives -1 when the column is not in the cursor, and that case returns null
        // instead of handing -1 to getString. For example, a cursor holding only data2, asked for
        // data3, gives null.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * The name of a phone number's type code (data2), e.g. "2" gives "MOBILE"; null when unknown.
     */
    public static String getNumberType(String code) {
        // Every Phone type constant is zero or above, so the -1 that toInt returns for bad input
        // matches no case. Both null and "abc" end at default.
        switch (toInt(code)) {
            case Phone.TYPE_CUSTOM: return "CUSTOM";
            case Phone.TYPE_HOME: return "HOME";
            case Phone.TYPE_MOBILE: return "MOBILE";
            case Phone.TYPE_WORK: return "WORK";
            case Phone.TYPE_FAX_WORK: return "FAX_WORK";
            case Phone.TYPE_FAX_HOME: return "FAX_HOME";
            case Phone.TYPE_PAGER: return "PAGER";
            case Phone.TYPE_OTHER: return "OTHER";
            case Phone.TYPE_CALLBACK: return "CALLBACK";
            case Phone.TYPE_CAR: return "CAR";
            case Phone.TYPE_COMPANY_MAIN: return "COMPANY_MAIN";
            case Phone.TYPE_ISDN: return "ISDN";
            case Phone.TYPE_MAIN: return "MAIN";
            case Phone.TYPE_OTHER_FAX: return "OTHER_FAX";
            case Phone.TYPE_RADIO: return "RADIO";
            case Phone.TYPE_TELEX: return "TELEX";
            case Phone.TYPE_TTY_TDD: return "TTY_TDD";
            case Phone.TYPE_WORK_MOBILE: return "WORK_MOBILE";
            case Phone.TYPE_WORK_PAGER: return "WORK_PAGER";
            case Phone.TYPE_ASSISTANT: return "ASSISTANT";
            case Phone.TYPE_MMS: return "MMS";
            default: return null;
        }
    }

    /**
     * The name of a nickname's type code (data2), e.g. "4" gives "SHORT_NAME"; null when unknown.
     */
    public static String getNickNameType(String code) {
        // Only the six Nickname constants match here. For example, "7" falls to default and
        // returns null.
        switch (toInt(code)) {
            case Nickname.TYPE_CUSTOM: return "CUSTOM";
            case Nickname.TYPE_DEFAULT: return "DEFAULT";
            case Nickname.TYPE_OTHER_NAME: return "OTHER_NAME";
            case Nickname.TYPE_MAIDEN_NAME: return "MAIDEN_NAME";
            case Nickname.TYPE_SHORT_NAME: return "SHORT_NAME";
            case Nickname.TYPE_INITIALS: return "INITIALS";
            default: return null;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-digit or out-of-int-range
     * text, and each of these becomes -1.
     */
    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
