package com.fenrevio.mobile.activities.framework.sobrementor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SobreMentorActivityTest {

    @Test
    public void telefoneDialsTheNumber() throws Exception {
        TestSupport.resetApp();
        TestSupport.grantPermissions();
        SobreMentorActivity a = Robolectric.buildActivity(SobreMentorActivity.class).setup().get();
        a.findViewById(R.id.btnTelefone).performClick();
        assertEquals("tel:5550100000", shadowOf(a).getNextStartedActivity().getData().toString());
    }
}
