/*
 * Robolectric tests of ContactNumbers and the contact field elements. With READ_CONTACTS granted,
 * the screen's fragment lists one row per contact of TestContactsProvider. When the permission is
 * refused, a dialog and then a toast appear and no fragment is added, while a later grant brings
 * the list. shown() idles and reads the rows from the fragment's ListView.
 * typeCodesAndMissingColumns checks Utilities and two elements against a one-column MatrixCursor.
 */
package com.elrevio.freeid21;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.os.Looper;
import android.widget.ListView;

import com.elrevio.freeid21.Contact.FieldElements.NickNameElement.NickNameTypeElement;
import com.elrevio.freeid21.Contact.FieldElements.NumberElements.LabelElement;
import com.elrevio.freeid21.Contact.Utilities.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private static final String[] READ_CONTACTS = {Manifest.permission.READ_CONTACTS};

    @Before
    public void setUp() {
        // Each test registers the provider under the contacts authority so that the fragment's
        // query reads its rows.
        Robolectric.setupContentProvider(TestContactsProvider.class, "com.android.contacts");
    }

    private static String[] shown(ContactNumbers screen) {
        // Idling lets the pending fragment transaction commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.getSupportFragmentManager().findFragmentById(R.id.root_container).getView();
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = (String) list.getAdapter().getItem(i);
        return rows;
    }

    @Test
    public void grantedListsContactsWithTheirNumbers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The third contact has no name row, so its row starts with the number. Its type reads
        // UNKNOWN, and the labelled number shows "CUSTOM, label".
        assertArrayEquals(new String[]{
                "Anna\n+442071234567 (MOBILE)",
                "Bob\n+12025550143 (HOME)\n+33142685300 (CUSTOM, Office)",
                "+4915123456789 (UNKNOWN)"}, shown(Robolectric.setupActivity(ContactNumbers.class)));

        // Rotated, the screen still holds one list.
        ActivityController<ContactNumbers> rotated = Robolectric.buildActivity(ContactNumbers.class).setup().recreate();
        assertEquals(3, shown(rotated.get()).length);
        // recreate rebuilds the activity from saved state, and a single fragment shows that the
        // list is not added again on top of the restored one.
        assertEquals(1, rotated.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refusedShowsDialogThenToastAndGrantShowsList() {
        ContactNumbers screen = Robolectric.setupActivity(ContactNumbers.class);
        // No permission was granted, so the screen requests it when it starts.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(READ_CONTACTS, request.requestedPermissions);

        // Calling onRequestPermissionsResult directly stands for the user's answer.
        screen.onRequestPermissionsResult(request.requestCode, READ_CONTACTS, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("READ_CONTACTS", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("User didn't accept all permissions", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentById(R.id.root_container));

        // The grant comes first so that the screen's own permission check agrees with the result
        // passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(request.requestCode, READ_CONTACTS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, shown(screen).length);
    }

    @Test
    public void typeCodesAndMissingColumns() {
        assertEquals("MOBILE", Utilities.getNumberType("2"));
        // A null code becomes -1 in toInt and matches no type.
        assertNull(Utilities.getNumberType(null));
        assertEquals("SHORT_NAME", Utilities.getNickNameType("4"));

        // The cursor has only data2, holding "7", so any other column is missing.
        MatrixCursor cursor = new MatrixCursor(new String[]{"data2"});
        cursor.addRow(new Object[]{"7"});
        cursor.moveToFirst();
        // For the same code 7, where getNickNameType gives null, the element gives "UNKNOWN".
        assertEquals("UNKNOWN", new NickNameTypeElement(cursor).getValue());
        assertNull(Utilities.getColumnValue(cursor, "data3"));
        // A missing label column gives "" from LabelElement, not null.
        assertEquals("", new LabelElement(cursor).getValue());
        cursor.close();
    }
}
