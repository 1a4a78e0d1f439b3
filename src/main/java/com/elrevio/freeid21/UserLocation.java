/*
 * Shows a map centred on a caller's position. The launching intent supplies latitude and longitude
 * as strings plus a name and a contact, which become one titled marker at zoom level 15. The
 * language stored under "Languages" is applied to the resources before the layout loads. initMap
 * decides when the map loads: straight away, after asking for location permission, when that
 * permission is missing, or once the last known location arrives; a granted request runs initMap
 * again.
 */
package com.elrevio.freeid21;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Locale;

public class UserLocation extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    SupportMapFragment supportMapFragment;
    /**
     * Set from the last known location when one arrives; the marker itself is placed from the
     * intent extras.
     */
    private Location currentLocation;
    private FusedLocationProviderClient fusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences pref = this.getSharedPreferences("Languages", Context.MODE_PRIVATE);
        String currentLanguage = pref.getString("Languages", "");

        Locale locale = new Locale(currentLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        setContentView(R.layout.activity_user_location);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(UserLocation.this);

        initMap();






           // The back control runs the activity's default back handling, which closes this screen.
           View v= findViewById(R.id.back);
           v.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   UserLocation.super.onBackPressed();
               }
           });


    }



    /**
     * Either fine or coarse permission counts as granted. Only fine permission is requested, under
     * code 101, which onRequestPermissionsResult checks for.
     */
    public void initMap() {
        // Without location permission: request it and still load the map
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 101);
             supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            supportMapFragment.getMapAsync(this);
            return;
        }
        Task<Location> task = fusedLocationClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // If permission is granted but there is no last known location, the map never
                // loads and only a "Failed" toast shows; nothing retries.
                if (location != null) {
                    currentLocation = location;
                    supportMapFragment =(SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
                    supportMapFragment.getMapAsync(UserLocation.this);
                }else{
                    Toast.makeText(UserLocation.this,"Failed",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is requested again once location permission is granted; its marker is there.
        if (mMap != null) return;
        mMap = googleMap;
        // The extras must be decimal strings; a missing or non-numeric value throws from this
        // callback.
        Double latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
        Double longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        LatLng callerPosition = new LatLng(latitude, longitude);
        // A missing name or contact appears in the title as the text "null".
        String callerDetail = getIntent().getStringExtra("name") + " (" + getIntent().getStringExtra("Contact") + ")";
        mMap.addMarker(new MarkerOptions().position(callerPosition).title(callerDetail));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(callerPosition));
        // moveCamera centres on the caller at once at the current zoom, then the zoom animates to
        // 15.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the request is cancelled, hence the length check. A denial
        // leaves the map as it was already loaded.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initMap();
        }
    }
}
