/*
 * Reports whether Android sees an active network in the connected state. It does not test whether
 * the server or the internet can actually be reached.
 */
package com.fenrevio.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Informa se o dispositivo tem uma rede conectada.
 */
public class HelperInternetConnection {

    private Context context;

    public HelperInternetConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service available, the device is treated as offline.
        if (cm == null) {
            return false;
        }
        // A null active network also means offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
