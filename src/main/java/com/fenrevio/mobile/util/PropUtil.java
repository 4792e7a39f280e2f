/*
 * Saves and reads string settings in the app's default SharedPreferences; the constants are the
 * keys used with these methods.
 */
package com.fenrevio.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PropUtil {

    public static final String LOGIN = "LOGIN";
    public static final String ID_USUARIO = "id.usuario";
    public static final String ID_EMPRESA = "id.empresa";
    public static final String DRAWER_CLASS = "drawer.class";
    /** Base address of the postal-code service (LoaderDataEnderecoService), e.g. "http://host:port/ws/". */
    public static final String URL_PESQ_ENDERECO = "url.pesq.endereco";
    /** Address of the version registry (UtilDoUpdate), e.g. "http://host:port/suite_update/suite_versao.xml". */
    public static final String URL_REGISTRO_VERSOES = "url.registro.versoes";

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editPref = settings.edit();
        editPref.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later getPreference already sees the new value.
        editPref.apply();
    }

    public static String getPreference(Context context, String key) {
        // Returns null when the key was never saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

}
