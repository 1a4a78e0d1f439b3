/*
 * Reads a phone number's custom label from a contacts data cursor row and keeps it as a non-null
 * string with the class's simple name; the constructor loads it through setValue.
 */
package com.elrevio.freeid21.Contact.FieldElements.NumberElements;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.elrevio.freeid21.Contact.Abstracts.ElementParent;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

public class LabelElement extends ElementParent {

    /**
     * For the phone MIME type, Android's data3 column holds the free-text label used when the
     * number's type is custom.
     */
    public static final String column = "data3";
    public static final String mime = "vnd.android.cursor.item/phone_v2";

    @Expose
    private String numberLabel = "";
    @Expose
    private final String elementType = this.getClass().getSimpleName();

    public LabelElement(Cursor cursor) {
        setValue(cursor);
    }

    public String getElementType() {
        return elementType;
    }

    public String getValue() {
        return numberLabel;
    }

    public void setValue(Cursor cursor) {
        if (cursor == null) return;

        numberLabel = Utilities.getColumnValue(cursor, column);
        if (numberLabel == null) {
            numberLabel = "";
        }
    }

    public interface ILabelElement {

        String getNumberLabel();
    }
}
