/*
 * Lets the user type a number under a chosen country dialing code, then shows a result card with a
 * name picked at random from a fixed per-language list, the full number and the selected country's
 * name. The card also has a map button that opens UserLocation at the country's geocoded
 * coordinates. An Audience Network interstitial sits in front of both the search and back
 * navigation: when one is loaded it is shown first, and its dismiss callback finishes the pending
 * action, which the isBackPressed flag selects. The saved "Languages" preference drives both the
 * locale applied in onCreate and the name list used by each search. A RecyclerView adapter over
 * callerModels routes a tapped row to userActivity, which fills the same card from the country
 * picker.
 */
package com.elrevio.freeid21;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CallerId extends AppCompatActivity {


    CountryCodePicker ccp;
    private EditText searchText;
    private ImageView searchButton;
    private TextView name, contact, address;
    private RelativeLayout searchLayout;
    private ImageView viewOnMap;
    private CircleImageView logos;
    private RecyclerView recyclerView;
    ArrayList<CallerModel> callerModels;
    MyAdapter myAdapter;
    ArrayList<String> nameArray = new ArrayList<>();
    ArrayList<String> contactArray = new ArrayList<>();
    ArrayList<String> keyArray = new ArrayList<>();
    int finalI = 0;
    String Text = "";
    private String languageGet;
    private ProgressDialog progressDialog;
    SharedPreferences sharedpreference;
    String names;
    InterstitialAd mInterstitialAd;
    /**
     * Creates a fresh interstitial and starts loading it with a listener that reacts only to
     * dismissal. The dismiss callback and the not-loaded branches of search and back both call
     * this again, so a new ad is loading for the next action.
     */
    private void requestInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_ad_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reload first so the next search or back press can show an ad again;
                // isBackPressed then tells whether this ad interrupted back navigation or a
                // search.
                requestInterstitialAd();
                if (isBackPressed)
                {
                    // Goes straight to the Activity's own back handling, bypassing this class's
                    // override so the back press is not sent through the ad check a second time.
                    CallerId.super.onBackPressed();
                }
                else
                {
                    // The click handler has already checked the input and stored the number in
                    // Text, so the deferred search can run now.
                    searchPressed();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    /**
     * Set true only by onBackPressed just before showing an ad, and reset to false by each search
     * click, so the dismiss callback knows which action to complete.
     */
    boolean isBackPressed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With nothing saved, the device language is used; for example, a French device with no
        // stored value yields Locale("fr"). The locale must be applied before setContentView so
        // the layout inflates with matching strings.
        SharedPreferences languageSharedPreferences  = getSharedPreferences("Languages", MODE_PRIVATE);
        Locale myLocale = new Locale(languageSharedPreferences.getString("Languages",Locale.getDefault().getLanguage()));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_caller_id);
        requestInterstitialAd();
        progressDialog = new ProgressDialog(this);
        ccp = findViewById(R.id.ccp);
        searchText = findViewById(R.id.searchHere);
        searchButton = findViewById(R.id.searchButton);
        searchLayout = findViewById(R.id.searchLayout);
        logos = findViewById(R.id.logo);
        name = findViewById(R.id.name);
        contact = findViewById(R.id.contact);
        address = findViewById(R.id.address);
        viewOnMap = findViewById(R.id.viewOnMap);
        callerModels = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(getApplicationContext(), this, callerModels);
        recyclerView.setAdapter(myAdapter);
        SharedPreferences sp = getSharedPreferences("Languages", MODE_PRIVATE);
        // Read again with an empty default, so the Arabic and French button images are swapped in
        // only when that language was explicitly saved, not when it is merely the device default.
        languageGet = sp.getString("Languages", "");
        if (languageGet.equals("ar")){
            searchButton.setImageDrawable(ContextCompat.getDrawable(CallerId.this, R.drawable.search_btn_arabic));
            viewOnMap.setImageDrawable(ContextCompat.getDrawable(CallerId.this, R.drawable.view_on_map_btn_arabic));
        }
        if (languageGet.equals("fr")){
            searchButton.setImageDrawable(ContextCompat.getDrawable(CallerId.this, R.drawable.search_btn_french));
            viewOnMap.setImageDrawable(ContextCompat.getDrawable(CallerId.this, R.drawable.view_on_map_btn_french));
        }
        sharedpreference = getSharedPreferences("POINT", Context.MODE_PRIVATE);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker returns the dialing code and the code adds "+" itself; for example,
                // code 44 and typed 123 give Text "+44123".
                String countryCode = ccp.getSelectedCountryCode();

                String number = searchText.getText().toString();
                // An empty field shows an inline error on the EditText and returns before any ad
                // or search runs.
                if (number.isEmpty()) {
                    searchText.setError(getResources().getString(R.string.EnterCallerText));
                    return;
                }

                Text = "+" + countryCode + number;
                callerModels.clear();
                isBackPressed = false;
                // With an ad ready, the search waits for the ad's dismissal; otherwise a reload
                // starts and the search runs at once.
                if (mInterstitialAd.isAdLoaded())
                    mInterstitialAd.show();
                else
                {
                    requestInterstitialAd();
                    searchPressed();
                }


            }

        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fills and reveals the result card. If no language is stored, it saves one derived from the
     * device (ar or fr when the device uses it, otherwise en), so later reads, including
     * onCreate's on the next launch, get a fixed value.
     */
    private void searchPressed() {
        hideKeyboard(CallerId.this);
        SharedPreferences sharedpreference  = getSharedPreferences("Languages", MODE_PRIVATE);
        String getLang = sharedpreference.getString("Languages","");
        if (getLang.isEmpty()){
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("ar")){
                sharedpreference.edit().putString("Languages", "ar").apply();
                getLang = "ar";
            }
            else if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr")){
                sharedpreference.edit().putString("Languages", "fr").apply();
                getLang = "fr";
            }
            else{
                sharedpreference.edit().putString("Languages", "en").apply();
                getLang = "en";
            }

        }
        String namesStore = "";
        if (getLang.equalsIgnoreCase("ar"))
        {

            // nextInt(9) picks an index from 0 to 8 of the Arabic list, while the French and
            // English branches pick from 0 to 9. The chosen name comes from this random draw, not
            // from the number.
            int randomIndex = new Random().nextInt(9);
            names = Utils.arabicName[randomIndex];
            name.setText(names);
            namesStore = Utils.arabicName[randomIndex];
        }
        else if (getLang.equalsIgnoreCase("fr"))
        {
            int randomIndex = new Random().nextInt(10);
            names = Utils.frenchName[randomIndex];
            name.setText(names);
            namesStore = Utils.frenchName[randomIndex];
        }
        else{
            int randomIndex = new Random().nextInt(10);
            names = Utils.englishName[randomIndex];
            name.setText(names);
            namesStore = Utils.englishName[randomIndex];
        }

        // Geocodes the country name rather than the number. Up to five matches are requested, but
        // only the first is used. With no match, a toast appears, the address text stays as before
        // and the map button keeps whatever listener it already had.
        Geocoder geocoder = new Geocoder(CallerId.this);
        try {
            List<Address> listLocation = geocoder.getFromLocationName(ccp.getSelectedCountryName(), 5);
            if (listLocation == null || listLocation.isEmpty()) {
                Toast.makeText(CallerId.this, getResources().getString(R.string.addressNotFound), Toast.LENGTH_SHORT).show();
            } else {

                Address location = listLocation.get(0);
                address.setText(ccp.getSelectedCountryName());
                // Copied into a local that is never reassigned, because namesStore itself changes
                // in the branches above and so cannot be captured by the listener.
                String finalNamesStore = namesStore;
                viewOnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CallerId.this, UserLocation.class);
                        // Coordinates go out as String extras here, while userActivity sends the
                        // same keys as double extras.
                        i.putExtra("latitude", String.valueOf(location.getLatitude()));
                        i.putExtra("longitude", String.valueOf(location.getLongitude()));
                        i.putExtra("name", finalNamesStore);
                        i.putExtra("Contact", Text);
                        startActivity(i);

                    }
                });
            }

        } catch (IOException e) {
            // A geocoder I/O failure is only logged; the number is still set and the card still
            // shown below.
            e.printStackTrace();
        }
        contact.setText(Text);


        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each CallerModel into one row. It holds the same list instance as callerModels, so the
     * clear() in the search click affects this adapter's data too.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<CallerModel> data;
        Context context;
        Activity activity;
        String TAG;

        public MyAdapter(Context context, Activity activity, ArrayList<CallerModel> data) {
            this.data = data;
            this.context = context;
            this.activity = activity;
            this.TAG = "***Adapter";
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.caller_id_views, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Row text is the name followed by the contact in parentheses, for example "Sam
            // (+1555)".
            holder.names.setText(data.get(position).getName() + " (" + data.get(position).getContact() +")");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the outer activity's findViewById to hide the search input and card
                    // views, then fills the result through userActivity.
                    findViewById(R.id.searchDisplay).setVisibility(View.GONE);
                    findViewById(R.id.cardView).setVisibility(View.GONE);
                    userActivity(data.get(position).getUserId());

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView names;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                // get the reference of item view's
                names = itemView.findViewById(R.id.names);
            }
        }
    }


    /**
     * Shows the card using the name from the most recent search, the picker's full number and the
     * first address line geocoded for the country.
     */
    public void userActivity(String userId) {
        name.setText(names);
        // Takes the picker's own combined number rather than the Text built by the search click.
        contact.setText(ccp.getFullNumber());
        progressDialog.dismiss();
        searchLayout.setVisibility(View.VISIBLE);
        logos.setImageResource(R.drawable.logo);

        try {
            Geocoder gcd = new Geocoder(CallerId.this);
            List<Address> listLocation = gcd.getFromLocationName(ccp.getSelectedCountryName(), 1);
            Address address1 = listLocation.get(0);

            String addressLine = address1.getAddressLine(0);
            address.setText(addressLine);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // At click time, geocodes the country twice, once for latitude and once for longitude. Any
        // failure, including an empty result from get(0), is caught and logged, and no activity is
        // started.
        viewOnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CallerId.this, UserLocation.class);
                try {
                    double Lati = new Geocoder(CallerId.this)
                            .getFromLocationName(ccp.getSelectedCountryName(), 1).get(0).getLatitude();
                    double Longi = new Geocoder(CallerId.this)
                            .getFromLocationName(ccp.getSelectedCountryName(), 1).get(0).getLongitude();
                intent.putExtra("latitude", Lati);
                intent.putExtra("longitude", Longi);
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("Contact", contact.getText().toString());
                startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Static so any activity can use it; the flag value 0 hides the keyboard without extra
     * conditions.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * With an ad ready, back is deferred to the dismiss callback through isBackPressed; otherwise
     * a new ad starts loading and the activity goes back immediately.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isAdLoaded()) {
            isBackPressed = true;
            mInterstitialAd.show();
        } else {
            requestInterstitialAd();
            super.onBackPressed();

        }
    }
}
