/*
 * Calls ActivitySincroniza.goToActivity from a bare host activity with sending turned off. It
 * checks that the sync screen this starts comes up with its send button disabled.
 */
package com.fenrevio.mobile.activities.framework.sincroniza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySincronizaTest {

    @Test
    public void goToActivityOpensTheSyncScreenWithSendingAsAsked() throws Exception {
        TestSupport.resetApp();
        TestSupport.grantPermissions();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The false argument is what the final assertion ties to the disabled send button.
        ActivitySincroniza.goToActivity(caller, false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ActivitySincroniza.class.getName(), started.getComponent().getClassName());
        ActivitySincroniza sync = Robolectric.buildActivity(ActivitySincroniza.class, started).setup().get();
        assertFalse(sync.findViewById(R.id.btnSincronizarEnvio).isEnabled());
    }
}
