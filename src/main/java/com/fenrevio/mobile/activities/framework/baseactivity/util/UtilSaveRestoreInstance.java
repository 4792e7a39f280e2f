/*
 * Persists edit-component values into a Bundle keyed by each view's id and writes them back later,
 * walking the activity decor view, a fragment's view or any given view. Save and restore must see
 * the same ids, since lookup is by the id string alone.
 */
package com.fenrevio.mobile.activities.framework.baseactivity.util;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.activities.framework.baseactivity.interfaces.BaseEditComponent;

import java.io.Serializable;

public class UtilSaveRestoreInstance {

    public static void saveData(Bundle outState, Activity activity) {
        View v = activity.getWindow().getDecorView();
        if (v instanceof ViewGroup)
            saveData(outState, (ViewGroup) v);
    }

    public static void saveData(Bundle outState, Fragment fragment) {
        View v = fragment.getView();
        if (v instanceof ViewGroup)
            saveData(outState, (ViewGroup) v);
    }

    /**
     * metodo que salva o estado, somente os edits componentes.
     */
    private static void saveData(Bundle outState, ViewGroup v) {
        if (v != null)
            for (int i = 0; i < v.getChildCount(); i++) {
                View v1 = v.getChildAt(i);
                if (v1 instanceof ViewGroup)
                    saveData(outState, (ViewGroup) v1);
                // Null values are skipped, so the Bundle holds no key for an empty component;
                // views sharing an id share one key and the last one visited wins.
                if ((v1 instanceof BaseEditComponent) && (((BaseEditComponent) v1).getValue() != null)) {
                    Serializable value = ((BaseEditComponent) v1).getValue();
                    // A view with id 42 is stored under the key "42".
                    String id = String.valueOf(v1.getId());
                    outState.putSerializable(id, value);
                }
            }
    }

    public static void restoreData(Bundle outState, Fragment activity) {
        // A null Bundle, as on first creation, means there is nothing to restore.
        if (outState != null) {
            View v = activity.getView();
            if ((v instanceof ViewGroup) && (v != null))
                restoreData(outState, (ViewGroup) v);
        }
    }

    public static void restoreData(Bundle outState, View v) {
        if ((outState != null) && (v instanceof ViewGroup) && (v != null))
            restoreData(outState, (ViewGroup) v);
    }

    public static void restoreData(Bundle outState, Activity activity) {
        if (outState != null) {
            View v = activity.getWindow().getDecorView();
            if ((v instanceof ViewGroup) && (v != null))
                restoreData(outState, (ViewGroup) v);
        }
    }

    /**
     * Restaura o estado anterior.
     */
    private static void restoreData(Bundle outState, ViewGroup v) {
        if (v != null)
            for (int i = 0; i < v.getChildCount(); i++) {
                View v1 = v.getChildAt(i);
                if (v1 instanceof ViewGroup)
                    restoreData(outState, (ViewGroup) v1);
                if (v1 instanceof BaseEditComponent) {
                    // A missing key yields null, and setValue(null) is still called, so components
                    // with nothing saved are set to null rather than left alone.
                    Serializable value = outState.getSerializable(String.valueOf(v1.getId()));
                    ((BaseEditComponent) v1).setValue(value);
                }
            }
    }

}
