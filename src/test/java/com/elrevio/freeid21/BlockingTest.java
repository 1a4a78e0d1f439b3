/*
 * Robolectric tests of call blocking. The BlockNumber screen saves entered numbers in normalised
 * form under MY_PREFS, lists them with their contact name, asks before unblocking and swaps images
 * by language. CallBlocker ends a ringing call only for a saved number, with ANSWER_PHONE_CALLS
 * granted and the number present. The block, ring and row helpers drive the screen, send the
 * phone-state broadcast and lay out the list. RecordingTelecomManager's static counter, reset in
 * setUp, is how each test sees how many calls were ended.
 */
package com.elrevio.freeid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registering the shadow here makes every TelecomManager in these tests use
 * RecordingTelecomManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingTest.RecordingTelecomManager.class)
public class BlockingTest {

    /** The phone's telecom service, which records the calls it is asked to end. */
    @Implements(TelecomManager.class)
    public static class RecordingTelecomManager extends ShadowTelecomManager {
        /**
         * The counter is static and cumulative, so setUp must zero it for each test to start from
         * a known count.
         */
        static int callsEnded;

        @Implementation
        @Override
        public boolean endCall() {
            // Returns true as if the call had ended, but only counts it.
            callsEnded++;
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RecordingTelecomManager.callsEnded = 0;
        // The assertions expect GB numbers saved in national form ("+44 20 7123 4567" becomes
        // "02071234567") and others in international form ("+33142685300"), both relative to this
        // network country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("gb");
        // Registers TestContactsProvider under the contacts authority so that the screen's name
        // lookups read its rows.
        Robolectric.setupContentProvider(TestContactsProvider.class, "com.android.contacts");
    }

    private Set<String> saved() {
        // The empty-set default means a test that saved nothing gets an empty set, not null.
        return app.getSharedPreferences("MY_PREFS", 0).getStringSet("BlockListNumber", Collections.<String>emptySet());
    }

    /**
     * Each call opens a fresh screen, enters the number and presses block. Idling the main looper
     * then runs posted work, such as the toast, before the caller asserts.
     */
    private BlockNumber block(String number) {
        BlockNumber screen = Robolectric.setupActivity(BlockNumber.class);
        ((EditText) screen.findViewById(R.id.numbers)).setText(number);
        screen.findViewById(R.id.block).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Builds the broadcast sent when a call rings, and leaves the number extra out when number is
     * null to cover the missing-number case. It returns the cumulative count, so an unchanged
     * value after a second ring means no call was ended.
     */
    private int ring(String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return RecordingTelecomManager.callsEnded;
    }

    /**
     * Under Robolectric a RecyclerView creates no rows until it is measured and laid out, and
     * without these two steps findViewHolderForAdapterPosition returns null. measure(0, 0) passes
     * UNSPECIFIED specs, and the 1000×1000 layout leaves room for the rows.
     */
    private static RecyclerView.ViewHolder row(BlockNumber screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void blockedNumberIsSavedListedAndItsCallsEnded() {
        BlockNumber screen = block("+44 20 7123 4567");
        assertEquals(Collections.singleton("02071234567"), saved());
        assertEquals("Number blocked", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.numbers)).getText().toString());

        // Reopened, the screen lists what was saved, with the contact's name.
        RecyclerView.ViewHolder row = row(Robolectric.setupActivity(BlockNumber.class), 0);
        assertEquals("02071234567", ((TextView) row.itemView.findViewById(R.id.contactText)).getText().toString());
        assertEquals("Anna", ((TextView) row.itemView.findViewById(R.id.nameText)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        // The ringing number arrives in international form yet matches the saved national form, so
        // the call is ended and the count becomes 1.
        assertEquals(1, ring("+442071234567"));
        // An unsaved number leaves the cumulative count at 1.
        assertEquals(1, ring("+442079460000"));
    }

    @Test
    public void recycledRowShowsOnlyItsOwnContactName() {
        BlockNumber screen = block("02071234567");
        ((EditText) screen.findViewById(R.id.numbers)).setText("02079460000");
        screen.findViewById(R.id.block).performClick();
        BlockNumber.MyAdapter.MyViewHolder row = (BlockNumber.MyAdapter.MyViewHolder) row(screen, 0);
        assertEquals("Anna", ((TextView) row.itemView.findViewById(R.id.nameText)).getText().toString());
        // Binding position 1 into the holder that showed position 0 must clear the name, because
        // that number has no contact, so a recycled row cannot keep the old name.
        screen.myAdapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.nameText)).getText().toString());
    }

    @Test
    public void beforeApi21AnUnblockedCallKeepsItsRing() {
        block("02071234567");
        AudioManager audio = app.getSystemService(AudioManager.class);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 19 by reflection, and the finally block restores it so that later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            // onReceive is called directly and runs synchronously, so no looper idle is needed
            // before the assertion.
            new CallBlocker().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+442079460000"));
            assertFalse(audio.isStreamMute(AudioManager.STREAM_RING));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void emptyFieldShowsErrorAndSavesNothing() {
        BlockNumber screen = block("");
        assertEquals("Enter a number to block", ((EditText) screen.findViewById(R.id.numbers)).getError().toString());
        assertTrue(saved().isEmpty());
    }

    /**
     * Taps the unblock image on the first row, checks the confirmation text, presses the given
     * dialog button and idles so that the answer's effects land.
     */
    private void answerUnblock(BlockNumber screen, int button) {
        row(screen, 0).itemView.findViewById(R.id.unBlockImage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to unblock this number?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unblockAsksAndRemovesOnlyOnYes() {
        BlockNumber screen = block("02071234567");
        block("+33 1 42 68 53 00");
        // Reopening makes the list show both saved numbers.
        screen = Robolectric.setupActivity(BlockNumber.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        answerUnblock(screen, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, saved().size());

        // The first row's number is read from the screen, not assumed, so the expected set below
        // does not depend on which number is listed first.
        String first = ((TextView) row(screen, 0).itemView.findViewById(R.id.contactText)).getText().toString();
        answerUnblock(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getItemCount());
        Set<String> left = new HashSet<>(Collections.singleton("02071234567"));
        left.add("+33142685300");
        left.remove(first);
        assertEquals(left, saved());
    }

    @Test
    public void arabicAndFrenchShowTheirImages() {
        String[] languages = {"ar", "fr"};
        int[][] images = {{R.drawable.block_button_arabic, R.drawable.unblock_btn_arabic},
                {R.drawable.block_btn_french, R.drawable.unblock_btn_french}};
        for (int i = 0; i < languages.length; i++) {
            // commit writes the language synchronously before block opens the screen, whose
            // onCreate reads it.
            app.getSharedPreferences("Languages", 0).edit().putString("Languages", languages[i]).commit();
            // The numbers differ per pass ("02071234560", "02071234561"), so each pass saves a new
            // entry.
            BlockNumber screen = block("0207123456" + i);
            ImageView unblock = row(screen, 0).itemView.findViewById(R.id.unBlockImage);
            assertEquals(images[i][0], shadowOf(((ImageView) screen.findViewById(R.id.block)).getDrawable()).getCreatedFromResId());
            assertEquals(images[i][1], shadowOf(unblock.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void callsStayWithoutPermissionOrNumber() {
        block("02071234567");
        // The number is saved but ANSWER_PHONE_CALLS is not granted, so no call is ended.
        assertEquals(0, ring("+442071234567"));
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        // With the permission granted but no number extra, still no call is ended.
        assertEquals(0, ring(null));
    }
}
