/*
 * Forces this activity's resources to Brazilian Portuguese, using whichever configuration API the
 * device's Android version offers.
 */
package com.fenrevio.mobile.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Changes the activity's Resources configuration in place rather than a copy, so strings
     * looked up from those resources afterwards resolve against pt-BR.
     */
    public static final void setAppLocale(Activity activity) {
        Locale locale = new Locale("pt", "BR");

        Configuration config = null;
        // setLocale and createConfigurationContext only exist from API 17; older devices use the
        // locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config = activity.getResources().getConfiguration();
            config.setLocale(locale);
            activity.getApplicationContext().createConfigurationContext(config);
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        } else {
            // Only this older branch also changes the JVM default locale, so Locale.getDefault
            // differs between API levels.
            Locale.setDefault(locale);
            config = activity.getResources().getConfiguration();
            config.locale = locale;
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }

}
