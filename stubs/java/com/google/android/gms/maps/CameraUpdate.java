/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose map needs the Google Play services
 * app, a host program that cannot run here. Only the members ActivityGPS calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {

    private final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
