/*
 * Stand-in for the Google Maps SDK (play-services-maps), whose map needs the Google Play services
 * app, a host program that cannot run here. Only the members ActivityGPS calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
