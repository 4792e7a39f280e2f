package com.fenrevio.mobile.activities.framework.login;

import static org.junit.Assert.assertNotNull;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
    }

    @Test
    public void opens() {
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(a.findViewById(R.id.btnEntrar));
    }
}
