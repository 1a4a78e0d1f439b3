/*
 * Reads a contact's first name from the current row of an Android contacts data cursor and keeps
 * it as a non-null string, paired with the class's simple name. The constructor loads it through
 * setValue, which can be called again for another row.
 */
package com.elrevio.freeid21.Contact.FieldElements.NameElements;

import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.elrevio.freeid21.Contact.Abstracts.ElementParent;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

public class FirstNameElement extends ElementParent {

    public static final String column = "data2";
    public static final String mime = "vnd.android.cursor.item/name";

    @Expose
    private String firstName = "";
    @Expose
    private final String elementType = this.getClass().getSimpleName();

    public FirstNameElement(Cursor cursor) {
        setValue(cursor);
    }

    public String getElementType() {
        return elementType;
    }

    public String getValue() {
        return firstName;
    }

    public void setValue(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        // A null column value is turned into "", so getValue never returns null.
        firstName = Utilities.getColumnValue(cursor, column);
        if (firstName == null) {
            firstName = "";
        }
    }

    public interface IFirstNameElement {
        String getFirstName();
    }
}
