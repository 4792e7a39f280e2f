/*
 * Checks two ways into the about screen. From the main menu it is the last row after logging in as
 * ana. On the about screen itself, the phone button must start an intent whose data is a tel: URI
 * for the number.
 */
package com.fenrevio.mobile.activities.framework.sobrementor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class SobreMentorActivityTest {

    @Rule
    public TemporaryFolder state = new TemporaryFolder();

    @Test
    public void opensFromTheMainMenu() throws Exception {
        // Only the logged-in state is needed here, so the server is stopped at once rather than in
        // a teardown.
        SyncServer server = TestSupport.loggedIn(state.getRoot(), "ana", "ana123", 1);
        server.stop();
        // Clearing the intents queued during login keeps them from being read as the one the menu
        // click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.listMenu);
        // The about entry is expected last, so its index is the row count minus one: with 5 rows
        // it is position 4.
        int sobre = list.getCount() - 1;
        assertEquals("Sobre", list.getItemAtPosition(sobre).toString());
        list.performItemClick(null, sobre, 0);
        assertEquals(SobreMentorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void telefoneDialsTheNumber() throws Exception {
        TestSupport.resetApp();
        TestSupport.grantPermissions();
        SobreMentorActivity a = Robolectric.buildActivity(SobreMentorActivity.class).setup().get();
        a.findViewById(R.id.btnTelefone).performClick();
        assertEquals("tel:5550100000", shadowOf(a).getNextStartedActivity().getData().toString());
    }
}
