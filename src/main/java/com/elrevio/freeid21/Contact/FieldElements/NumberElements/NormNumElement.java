/*
 * Reads a phone number's normalized form from a contacts data cursor row and keeps it as a
 * non-null string with the class's simple name; the constructor loads it through setValue.
 */
package com.elrevio.freeid21.Contact.FieldElements.NumberElements;

import android.database.Cursor;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.elrevio.freeid21.Contact.Abstracts.ElementParent;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

public class NormNumElement extends ElementParent {

    public static final String column = "data4";
    public static final String mime = "vnd.android.cursor.item/phone_v2";

    @Expose
    private String normalizedNumber = "";
    @Expose
    private final String elementType = this.getClass().getSimpleName();

    public NormNumElement(Cursor cursor) {
        setValue(cursor);
    }

    public String getElementType() {
        return elementType;
    }

    public String getValue() {
        return normalizedNumber;
    }

    public void setValue(Cursor cursor) {
        if (cursor == null) return;

        // data4 is read only on API 16 (Jelly Bean) and above; on older devices the field keeps
        // its previous value, which for a new instance is "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            normalizedNumber = Utilities.getColumnValue(cursor, column);
        }

        if (normalizedNumber == null) {
            normalizedNumber = "";
        }
    }

    public interface INormalizedNumElement {

        String getNormalizedNumber();
    }
}
