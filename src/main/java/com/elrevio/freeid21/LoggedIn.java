package com.elrevio.freeid21;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Home screen, opened by SplashScreen and by every reminder notification. It leads to the caller
 * search, the block list and the contacts list.
 */
public class LoggedIn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, as on the other screens.
        SharedPreferences languageSharedPreferences = getSharedPreferences("Languages", MODE_PRIVATE);
        Locale myLocale = new Locale(languageSharedPreferences.getString("Languages", ""));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_logged_in);

        open(R.id.callerSearch, CallerId.class);
        open(R.id.blockNumbers, BlockNumber.class);
        open(R.id.contacts, ContactNumbers.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoggedIn.this, screen));
            }
        });
    }
}
