/*
 * Lets the user enter phone numbers to block, lists the stored numbers with any matching contact
 * name, and lets each entry be unblocked after a confirmation dialog. A typed number is normalised
 * by internationalToNationalFormat and added to blockListNumber. That list is mirrored into the
 * adapter's contact list and saved as the "BlockListNumber" string set in the "MY_PREFS"
 * preferences, which CallBlocker reads. Blocking and leaving the screen both go through an
 * interstitial ad: if one is loaded it is shown first, and its dismiss callback finishes the
 * pending action chosen by isBackPressed; otherwise a new ad is requested and the action runs at
 * once.
 */
package com.elrevio.freeid21;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.tamir7.contacts.Contacts;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BlockNumber extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Input text captured when the block button is clicked; blockNumber reads it later, possibly
     * only after an ad is dismissed, so it must be set before the ad is shown.
     */
    String Number;
    /**
     * Rows shown by the adapter; this same list object is handed to MyAdapter, so it is cleared
     * and refilled in place, never replaced.
     */
    ArrayList<String> contact;
    MyAdapter myAdapter;
    private EditText phoneNumber;
    private ImageView blockButton;
    /**
     * In-memory block list loaded in onCreate; it stays in the same order as contact, so one
     * position indexes both lists.
     */
    ArrayList<String> blockListNumber = new ArrayList<>();
    ArrayList<String> names;
    /**
     * Saved language code; "ar" and "fr" select localised images for the block button and for
     * every row's unblock button.
     */
    private String languageGet;
    SharedPreferences prefs;
    InterstitialAd mInterstitialAd;
    /**
     * Tells the ad dismiss callback which action the ad interrupted: true closes the screen, false
     * runs blockNumber.
     */
    boolean isBackPressed = false;

    /*
    Ads code
    */
    private void requestInterstitialAd()
    {
        // Each call builds a new ad object, replacing the previous one, and starts loading it; of
        // the listener's callbacks, only the dismissal callback acts.
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_ad_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                requestInterstitialAd();
                // A replacement ad has already been requested; the flag set just before show()
                // decides which interrupted action to complete now.
                if(isBackPressed){
                    // Goes to the superclass directly, because this class's own onBackPressed
                    // would try to show an ad again instead of closing.
                    BlockNumber.super.onBackPressed();
                }
                else{
                    blockNumber();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading is asynchronous; until it completes, isAdLoaded() is false and the click
        // handlers act immediately without an ad.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        mInterstitialAd.loadAd(loadAdConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved language must be applied before setContentView so the inflated layout picks up
        // that locale's resources.
        SharedPreferences languagePrefs = getSharedPreferences("Languages",MODE_PRIVATE);
        String languageLoad = languagePrefs.getString("Languages","");

        Locale locale = new Locale(languageLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_block_number);

        // Starts loading early so an ad may be ready by the first block or back press.
        requestInterstitialAd();

        contact = new ArrayList<>();
        names = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(BlockNumber.this));

        phoneNumber = findViewById(R.id.numbers);
        blockButton = findViewById(R.id.block);

        prefs = this.getSharedPreferences(
                "MY_PREFS", Context.MODE_PRIVATE);
        // Null when nothing has been saved yet; the check further down skips loading in that case.
        Set<String> allSet = prefs.getStringSet("BlockListNumber", null);
        Contacts.initialize(BlockNumber.this);

        SharedPreferences prefs1 = getSharedPreferences("Languages", Context.MODE_PRIVATE);
        languageGet = prefs1.getString("Languages","");

        if(languageGet.equals("ar")){
            blockButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.block_button_arabic));
        }
        if(languageGet.equals("fr")){
            blockButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.block_btn_french));
        }

        // The adapter keeps a reference to contact itself, so later edits to that list followed by
        // notifyDataSetChanged refresh the rows.
        myAdapter = new MyAdapter(BlockNumber.this,BlockNumber.this,contact);
        recyclerView.setAdapter(myAdapter);

        if(allSet != null){
            // The saved set has no fixed order, so after a restart the rows may appear in a
            // different order than they were added.
            blockListNumber.addAll(allSet);
            contact.addAll(blockListNumber);
            myAdapter.notifyDataSetChanged();
        }

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Number = phoneNumber.getText().toString();
                // Empty input only marks the field with an error; nothing is blocked and no ad is
                // shown.
                if (Number.isEmpty()) {
                    phoneNumber.setError(getResources().getString(R.string.blockNumberError));
                } else{
                    // Cleared so that dismissing the ad blocks the number instead of closing the
                    // screen.
                    isBackPressed = false;
                    if (mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                    }
                    else {
                        // No ad is ready: request one for next time and block the number now.
                        requestInterstitialAd();
                        blockNumber();
                    }
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override so the on-screen back button passes through the ad
                // logic too.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The flag is set only when an ad will actually be shown; otherwise the screen closes
        // right away.
        if (mInterstitialAd.isAdLoaded()) {
            isBackPressed = true;
            mInterstitialAd.show();
        }
        else {
            requestInterstitialAd();
            super.onBackPressed();
        }
    }

    /**
     * Normalises the captured Number, appends it if new, saves the whole list as a fresh set,
     * confirms with a toast, clears the input, and rebuilds the rows from the list. Example: on a
     * French network, "+33612345678" is stored as "0612345678".
     */
    private void blockNumber(){
        contact.clear();
        // A number already blocked is not listed twice, so one unblock removes it from storage.
        String blocked = internationalToNationalFormat(this, Number);
        if (!blockListNumber.contains(blocked)) {
            blockListNumber.add(blocked);
        }
        // A new HashSet built from the list replaces the saved set, instead of the code editing
        // the set returned by getStringSet.
        Set<String> set = new HashSet<>();
        set.addAll(blockListNumber);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("BlockListNumber", set);
        // commit writes before returning, so the saved set is updated by the time the rows are
        // refreshed.
        editor.commit();
        Toast.makeText(BlockNumber.this,
                getResources().getString(R.string.numberBlocked),Toast.LENGTH_SHORT).show();
        phoneNumber.setText("");
        Log.d("allSet","Contacts"+set);
        contact.addAll(blockListNumber);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Produces the form that is stored and matched: national format when the number's country code
     * equals the network country's, international format otherwise, in both cases with spaces
     * removed. Example: on a French network cc is "33". "+44 20 7946 0000" gives ccFirst "44", so
     * it is formatted internationally and becomes "+442079460000". "+33612345678" has no
     * separator, so ccFirst falls back to "33" and the result is national, "0612345678".
     */
    public String internationalToNationalFormat(Context context, String incomingNumber)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
        // The network ISO code is uppercased to match the library's region codes, such as "FR".
        String countryCode = tm.getNetworkCountryIso();
        countryCode = countryCode.toUpperCase();
        PhoneNumberUtil phoneNumUtil = PhoneNumberUtil.getInstance();
        // The calling code is kept as decimal text, because it is compared with ccFirst as a
        // string.
        String cc = String.format("%d", phoneNumUtil.getCountryCodeForRegion(countryCode));

        String ccFirst;
        if (incomingNumber.indexOf("+") == 0)
        {
            // Separators are tried in fixed priority, parenthesis, then dash, then space, not by
            // which one appears first in the number.
            int indexFirstParenthesis = incomingNumber.indexOf("(");
            int indexFirstDash = incomingNumber.indexOf("-");
            int indexFirstSpace = incomingNumber.indexOf(" ");
            if (indexFirstParenthesis != -1)
                ccFirst = incomingNumber.substring(1, indexFirstParenthesis);
            else if (indexFirstDash != -1)
                ccFirst = incomingNumber.substring(1, indexFirstDash);
            else if (indexFirstSpace != -1)
                ccFirst = incomingNumber.substring(1, indexFirstSpace);
            else
                ccFirst = cc;	// Same country code as cellphone. No way to tell for this number.
        }
        else
            ccFirst = cc;		// Same country code as cellphone. No way to tell for this number.

        String incomingNumberFormatted;
        Phonenumber.PhoneNumber phoneNum;
        try
        {
            // Parsing against the network region lets numbers without "+" be read as local; on
            // failure the raw input is returned and used exactly as typed.
            phoneNum = phoneNumUtil.parse(incomingNumber, countryCode);
        } catch (NumberParseException e)
        {
            Log.e("numberCheck", "" + incomingNumber);
            return incomingNumber;
        }

        if ((cc.compareTo(ccFirst) == 0))
        {
            incomingNumberFormatted = phoneNumUtil.format(phoneNum, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }
        else
        {
            incomingNumberFormatted = phoneNumUtil.format(phoneNum, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }

        Log.e("numberCheck", "end: "+incomingNumberFormatted.replace(" ", ""));
        // Only spaces are removed, so both branches yield the formatted number without spaces.
        return incomingNumberFormatted.replace(" ", "");
    }

    /**
     * Binds each stored number to a row that shows its contact name and an unblock button. After
     * confirmation, the button removes that position from both outer lists and rewrites the saved
     * set. Its data field is the same list as the outer contact, which it also reads directly.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<String> data;
        Context context;
        Activity activity;
        String TAG;

        public MyAdapter(Context context, Activity activity, ArrayList<String> data) {
            this.data = data;
            this.context = context;
            this.activity = activity;
            TAG = "***Adapter";

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bloc_number_list, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Uses the same language check as the block button in onCreate.
            if(languageGet.equals("ar")){
                holder.unBlockImage.setImageDrawable(ContextCompat.getDrawable(BlockNumber.this, R.drawable.unblock_btn_arabic));
            }
            if(languageGet.equals("fr")){
                holder.unBlockImage.setImageDrawable(ContextCompat.getDrawable(BlockNumber.this, R.drawable.unblock_btn_french));
            }

            // Looks up the contact name for the stored number; with no match the name field is
            // cleared, since a recycled row still shows the name of the number it held before.
            final Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(contact.get(position)));

            final String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME};

            // The contacts query runs on every bind; a null cursor or no match leaves name empty.
            Cursor cursor =
                    getContentResolver().query(contactUri, projection, null, null, null);

            String name = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first matching contact's name is used.
                    name = cursor.getString(0);
                }
                cursor.close();
            }


            if (name!= "") {

                holder.nameText.setText(name);
            }
            else {
                holder.nameText.setText("");
            }


            // data is the same list as contact, so the number shown and the number looked up are
            // the same.
            holder.contactText.setText(data.get(position));

            holder.unBlockImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context passed in is the activity, which the dialog needs to attach its
                    // window.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage(getResources().getString(R.string.areyousuretounblock));
                    builder.setCancelable(true);
                    builder.setPositiveButton(getResources().getString(R.string.YesContact), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes by position from both lists, which relies on their shared
                            // order; the saved set is then rebuilt from contact alone.
                            contact.remove(position);
                            blockListNumber.remove(position);
                            SharedPreferences sharedPreferences = BlockNumber.this.getSharedPreferences(
                                    "MY_PREFS", Context.MODE_PRIVATE);

                            Set<String> set = new HashSet<>();
                            set.addAll(contact);

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putStringSet("BlockListNumber", set);
                            editor.commit();
                            // A full refresh rebinds every row, so each click listener captures
                            // its row's new position after the removal.
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.NoContact), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            // Cancel closes the dialog and leaves the list and the saved set
                            // unchanged.
                            dialog.cancel();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();

                }

            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Holds the three views of a row, looked up once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView unBlockImage;
            private TextView contactText;

            private TextView nameText;

            public MyViewHolder(View itemView) {
                super(itemView);

                unBlockImage = itemView.findViewById(R.id.unBlockImage);
                contactText = itemView.findViewById(R.id.contactText);
                nameText = itemView.findViewById(R.id.nameText);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
