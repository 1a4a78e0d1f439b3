/*
 * Reads a phone number's type code from a contacts data cursor row and stores the label
 * Utilities.getNumberType gives for it, alongside the class's simple name; the constructor loads
 * it through setValue.
 */
package com.elrevio.freeid21.Contact.FieldElements.NumberElements;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.elrevio.freeid21.Contact.Abstracts.ElementParent;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

public class NumberTypeElement extends ElementParent {

    public static final String column = "data2";
    public static final String mime = "vnd.android.cursor.item/phone_v2";

    @Expose
    private String numberType = "";
    @Expose
    private final String elementType = this.getClass().getSimpleName();

    public NumberTypeElement(Cursor cursor) {
        setValue(cursor);
    }

    public String getElementType() {
        return elementType;
    }

    public String getValue() {
        return numberType;
    }

    public void setValue(Cursor cursor) {
        if (cursor == null) return;

        numberType = Utilities.getNumberType(Utilities.getColumnValue(cursor, column));
        // A null mapping result becomes "UNKNOWN"; a null cursor returns earlier, so a new
        // instance then keeps "".
        if (numberType == null) {
            numberType = "UNKNOWN";
        }
    }
}
