/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose map needs the Google Play services
 * app, a host program that cannot run here. Only the members ActivityGPS calls. A map that keeps its
 * markers and its camera position; nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private CameraPosition cameraPosition;

    public void clear() {
        markers.clear();
    }

    public MarkerOptions addMarker(MarkerOptions options) {
        markers.add(options);
        return options;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition();
    }
}
