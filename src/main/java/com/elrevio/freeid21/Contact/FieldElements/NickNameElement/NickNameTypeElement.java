/*
 * Reads the nickname type code from a contacts data cursor row and stores whatever
 * Utilities.getNickNameType maps it to, alongside the class's simple name; the constructor loads
 * it once through setValue.
 */
package com.elrevio.freeid21.Contact.FieldElements.NickNameElement;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.elrevio.freeid21.Contact.Abstracts.ElementParent;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

public class NickNameTypeElement extends ElementParent {
    public static final String column = "data2";
    public static final String mime = "vnd.android.cursor.item/nickname";

    @Expose
    private String nickNameType = "";
    @Expose
    private final String elementType = this.getClass().getSimpleName();

    public NickNameTypeElement(Cursor cursor) {
        setValue(cursor);
    }

    public String getElementType() {
        return elementType;
    }

    public String getValue() {
        return nickNameType;
    }

    public void setValue(Cursor cursor) {
        // A null cursor leaves the field as it was, so a new instance holds "" rather than
        // "UNKNOWN".
        if (cursor == null) return;

        nickNameType = Utilities.getNickNameType(Utilities.getColumnValue(cursor, column));
        if (nickNameType == null) {
            nickNameType = "UNKNOWN";
        }
    }
}
