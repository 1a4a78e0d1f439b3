/*
 * Receives phone-state broadcasts and ends an incoming call whose number is in the
 * "BlockListNumber" set of "MY_PREFS", after normalising it the same way BlockNumber does. On
 * Android P and later it needs ANSWER_PHONE_CALLS and ends ringing calls through
 * TelecomManager.endCall. Before Lollipop it reaches the internal ITelephony object by reflection
 * and mutes the ringer while ending the call. On Lollipop up to, but not including, P, it checks
 * the permission but ends no call.
 */
package com.elrevio.freeid21;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

public class CallBlocker extends BroadcastReceiver {

    /**
     * Internal telephony object obtained by reflection on the pre-Lollipop path; it is fetched
     * again on every broadcast.
     */
    Object telephonyService;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

            // Without the permission the receiver returns before reading the list, so no call is
            // ended on Lollipop and later.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                Log.d("value","return");
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                SharedPreferences prefs = context.getSharedPreferences(
                        "MY_PREFS", Context.MODE_PRIVATE);

                // Null when nothing has been saved; addAll(null) then throws, the exception is
                // caught, and the empty list matches no number.
                Set<String> allSet = prefs.getStringSet("BlockListNumber", null);
                ArrayList<String> blockedNumbers= new ArrayList<>();
                try {
                    blockedNumbers.addAll(allSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

                // Only the ringing state is handled; a ringing broadcast without a number cannot
                // be matched and is ignored.
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                    String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    Log.d("value","new state: "+number);
                    if (number == null) {
                        Log.d("value","null");
                        return;
                    }
                    // If phone number is in blocked list, reject it.

                    Log.d("BlockList", "onReceive: "+blockedNumbers+","+internationalToNationalFormat(context,number));
                    try {
                        // The match is an exact string comparison of normalised forms; any
                        // exception from ending the call is logged and swallowed.
                        if (blockedNumbers.contains(internationalToNationalFormat(context, number))) {
                            telecomManager.endCall();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        else
        {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // Idle and offhook broadcasts may carry no number; Log rejects a null message.
                Log.d("incoming number", "" + incomingNumber);
                // The hidden getITelephony method is called through reflection on every broadcast,
                // whatever its state; if that fails, the outer catch shows the permission toast.
                Class c = Class.forName(telephony.getClass().getName());
                Method m = c.getDeclaredMethod("getITelephony");
                m.setAccessible(true);
                telephonyService = m.invoke(telephony); // Get the internal ITelephony object

                SharedPreferences prefs = context.getSharedPreferences(
                        "MY_PREFS", Context.MODE_PRIVATE);

                Set<String> allSet = prefs.getStringSet("BlockListNumber", null);
                ArrayList<String> blockedNumbers= new ArrayList<>();
                try {
                    blockedNumbers.addAll(allSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {


                    // A broadcast without a number makes internationalToNationalFormat throw on
                    // the null string; the inner catch absorbs it and no call is ended.
                    if (blockedNumbers.contains(internationalToNationalFormat(context,incomingNumber))) {
                        // Only a blocked call's ring is muted, and only while it is being ended.
                        audioManager.setStreamMute(AudioManager.STREAM_RING, true);
                        c = Class.forName(telephonyService.getClass().getName()); // Get its class
                        m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
                        m.invoke(telephonyService); // Invoke endCall()
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the inner try whatever happened in it, so the ringer is unmuted again
                // after a blocked call.
                audioManager.setStreamMute(AudioManager.STREAM_RING, false);

            } catch (Exception e)
            {
                e.printStackTrace();
                Toast.makeText(context, "Please enable CALL Permission from Settings of the app to Block this number", Toast.LENGTH_SHORT).show();

            }


        }
    }

    /**
     * Must stay identical to BlockNumber's method of the same name, since the saved numbers and
     * the incoming number are compared only as the strings these two produce.
     */
    public String internationalToNationalFormat(Context context, String incomingNumber)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        countryCode = countryCode.toUpperCase();
        PhoneNumberUtil phoneNumUtil = PhoneNumberUtil.getInstance();
        String cc = String.format("%d", phoneNumUtil.getCountryCodeForRegion(countryCode));

        String ccFirst;
        if (incomingNumber.indexOf("+") == 0)
        {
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
            // An unparsable number is returned unchanged, so it matches only an entry saved in
            // exactly the same raw form.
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
        return incomingNumberFormatted.replace(" ", "");
    }
}
