/*
 * Shows a contact list fragment once the READ_CONTACTS permission is held. It uses the jagerfield
 * permissions helper to check the permission, request it, and show a follow-up dialog when it is
 * refused. Like the caller screen, it applies the saved "Languages" locale before inflating its
 * layout. It also places an Audience Network interstitial in front of back navigation: a loaded ad
 * is shown, and dismissing it completes the back press. The permission check runs from onCreate,
 * and the result callback launches the fragment only for the request code the helper issued.
 */
package com.elrevio.freeid21;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import jagerfield.utilities.lib.AppUtilities;
import jagerfield.utilities.lib.PermissionsUtil.GuiDialog.PermissionsManager;
import jagerfield.utilities.lib.PermissionsUtil.PermissionsUtil;
import jagerfield.utilities.lib.PermissionsUtil.Results.IGetPermissionResult;

import java.util.Locale;

public class ContactNumbers extends AppCompatActivity {

    private static final int READ_CONTACT_PERMISSION_REQUEST_CODE = 76;
    InterstitialAd mInterstitialAd;
    private void requestInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstitial_ad_id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // No flag is needed here, because back is the only path in this screen that shows
                // the ad, so dismissal always means going back.
                requestInterstitialAd();
                ContactNumbers.super.onBackPressed();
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences languageSharedPreferences  = getSharedPreferences("Languages", MODE_PRIVATE);
        // Unlike CallerId, the fallback is an empty string, so with nothing saved the default
        // locale becomes one with an empty language rather than the device's.
        Locale myLocale = new Locale(languageSharedPreferences.getString("Languages",""));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_contact_numbers);
        requestInterstitialAd();
        checkPermission();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AudienceNetworkAds.initialize(this);
    }

    private void launchFragment() {
        ContactListFragment fragment = new ContactListFragment();
        // replace() drops the list restored after a rotation, so only one list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_container , fragment).commit();

    }

    /**
     * Has three outcomes. If granted, it launches the list. On Android 6.0 (M) and above, it makes
     * a runtime request whose answer arrives in onRequestPermissionsResult. Below M, where
     * permissions come only from the manifest, it joins the missing ones with ", " into a toast
     * and a log line.
     */
    private void checkPermission() {
        PermissionsUtil permissionUtil = AppUtilities.getPermissionUtil(this );
        IGetPermissionResult result = permissionUtil.getPermissionResults("android.permission.READ_CONTACTS");
        if (result.isGranted())
        {
            // All permissions are granted set your boolean/proceed
            launchFragment();
        }
        else if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)&& !result.isGranted()
        ) {
            // not granted , proceed with request
            permissionUtil.requestPermissions("android.permission.READ_CONTACTS");

        }
        else if ( (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && !result.isGranted())
        {
            // show or log what permissions are missing
            String MissingPermis = TextUtils.join(", " , result.getMissingInManifest_ForSdkBelowM()).trim();
            Toast.makeText(this, "Following permissions are missing : " + MissingPermis , Toast.LENGTH_LONG).show();
            Log.e("TAG_LIB" , "Following permissions are missing : " + MissingPermis);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsUtil permissionUtil = AppUtilities.getPermissionUtil(this);
        // Only the helper's own request code is handled; results for any other code are ignored.
        if (requestCode == permissionUtil.getPermissionsReqCodeId())
        {
            IGetPermissionResult result = permissionUtil.getPermissionResults(permissions);
            if (result.isGranted())
            {
                // all Permission are granted
                launchFragment();
            }
            else // there are missing permissions
            {
                // calling the permissionMgr class to show the dialog
                PermissionsManager.getNewInstance(this , result, permissions ,new  PermissionsManager.PermissionsManagerCallback(){

                    // The helper's dialog can still end with the permission granted, and in that
                    // case the list is launched from here.
                    @Override
                    public void onPermissionsGranted(IGetPermissionResult result)
                    {
                        launchFragment();

                    }
                    @Override
                    public void onPermissionsMissing(IGetPermissionResult result)
                    {
                        // inform the user about missing permissions
                        Toast.makeText(ContactNumbers.this, "User didn't accept all permissions" , Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

    }
    @Override
    public void onBackPressed() {
        // A shown ad always ends in going back through the dismiss callback; without a loaded ad,
        // a reload starts and back happens at once.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        } else {
            requestInterstitialAd();
            super.onBackPressed();

        }
    }
}
