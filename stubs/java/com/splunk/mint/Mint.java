/*
 * Stand-in for the Splunk MINT crash-report SDK, which no registry serves.
 * The app only hands it exceptions to report; here they are written to the log.
 */
package com.splunk.mint;

import android.util.Log;

public class Mint {

    public static void logException(Exception e) {
        Log.w("Mint", "crash report", e);
    }
}
