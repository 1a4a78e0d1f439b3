/*
 * Builds one text row per contact from a single query of ContactsContract.Data and shows the rows
 * in a plain ListView. The query is limited to the FirstNameElement and NormNumElement mime types
 * and sorted by contact id. readContacts groups the cursor rows by contact id into StringBuilders,
 * with the name in front and one line per number after it. onCreateView then passes the finished
 * strings to an ArrayAdapter.
 */
package com.elrevio.freeid21;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.elrevio.freeid21.Contact.FieldElements.NameElements.FirstNameElement;
import com.elrevio.freeid21.Contact.FieldElements.NumberElements.LabelElement;
import com.elrevio.freeid21.Contact.FieldElements.NumberElements.NormNumElement;
import com.elrevio.freeid21.Contact.FieldElements.NumberElements.NumberTypeElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the phone's contacts, each with its first name and its numbers, read from
 * ContactsContract.Data rows through the Contact field elements. ContactNumbers adds it once
 * READ_CONTACTS is granted.
 */
public class ContactListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, not inflated, and ContactsTest casts the fragment's view
        // straight to ListView, so the root must stay a ListView.
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, readContacts()));
        return listView;
    }

    private ArrayList<String> readContacts() {
        // LinkedHashMap keeps contacts in first-seen order, and with the CONTACT_ID sort that
        // makes the list come out ordered by contact id.
        Map<String, StringBuilder> contacts = new LinkedHashMap<>();
        // Each element's column is in the projection so that the element constructors can read
        // their value from the same cursor row.
        String[] projection = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE,
                FirstNameElement.column, LabelElement.column, NormNumElement.column};
        // The two placeholders are bound to the two mime types, and query may return null, which
        // leaves the list empty.
        Cursor cursor = requireContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                ContactsContract.Data.MIMETYPE + " IN (?, ?)", new String[]{FirstNameElement.mime, NormNumElement.mime},
                ContactsContract.Data.CONTACT_ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                StringBuilder contact = contacts.get(id);
                if (contact == null) {
                    contact = new StringBuilder();
                    contacts.put(id, contact);
                }
                String mime = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                if (FirstNameElement.mime.equals(mime)) {
                    // insert(0, …) puts the name ahead of any number lines already appended, so
                    // row order within a contact does not matter. A number row seen first gives
                    // "\n+44…", and the later name row turns it into "name\n+44…".
                    contact.insert(0, new FirstNameElement(cursor).getValue());
                } else {
                    // An empty label adds nothing, so a number reads "+442071234567 (MOBILE)",
                    // while a labelled one gets ", label" inside the brackets.
                    String label = new LabelElement(cursor).getValue();
                    contact.append('\n').append(new NormNumElement(cursor).getValue())
                            .append(" (").append(new NumberTypeElement(cursor).getValue())
                            .append(label.isEmpty() ? "" : ", " + label).append(')');
                }
            }
            cursor.close();
        }
        ArrayList<String> rows = new ArrayList<>();
        for (StringBuilder contact : contacts.values()) {
            // trim drops the leading newline left when a contact has numbers but no name row. An
            // example is the "+4915123456789 (UNKNOWN)" row in ContactsTest.
            rows.add(contact.toString().trim());
        }
        return rows;
    }
}
