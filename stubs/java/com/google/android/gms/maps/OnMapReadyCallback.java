/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose map needs the Google Play services
 * app, a host program that cannot run here. Only the members ActivityGPS calls.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
