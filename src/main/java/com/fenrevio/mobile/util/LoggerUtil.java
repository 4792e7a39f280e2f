/*
 * Logs an error to logcat and also reports it to Mint, wrapping the throwable in a new Exception.
 */
package com.fenrevio.mobile.util;

import android.util.Log;

import com.splunk.mint.Mint;

public class LoggerUtil {

    public static void logError(String classe, String message, Throwable t) {
        Log.e(classe, message, t);
        Mint.logException(new Exception(t));
    }

    public static void logError(Class classe, String message, Throwable t) {
        // getCanonicalName returns null for anonymous and local classes.
        Log.e(classe.getCanonicalName(), message, t);
        Mint.logException(new Exception(t));
    }

}
