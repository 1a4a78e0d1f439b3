// Stand-in for the Google Maps renderer (needs Google Play services): draws no tiles; its view
// lists each marker's title and position and the camera's target and zoom.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target;
    private float zoom = 2;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        show();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append("Marker: ").append(marker).append('\n');
        }
        text.append("Camera: ").append(target).append(", zoom ").append(zoom);
        view.setText(text);
    }
}
