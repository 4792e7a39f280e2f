/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose map needs the Google Play services
 * app, a host program that cannot run here. Only the members ActivityGPS calls.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
