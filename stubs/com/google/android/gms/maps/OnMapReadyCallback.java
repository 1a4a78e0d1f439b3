// Stand-in for the Google Maps renderer (needs Google Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
