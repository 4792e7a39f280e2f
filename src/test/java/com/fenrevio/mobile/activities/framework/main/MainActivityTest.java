/*
 * Logs in as ana over the shared login seed and checks that tapping the first menu row starts the
 * activity that the node's path names.
 */
package com.fenrevio.mobile.activities.framework.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.login.LoginActivityTest;
import com.fenrevio.mobile.activities.framework.mensagem.MensagemListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aNodeOpensTheScreenItsPathNames() throws Exception {
        LoginActivityTest.seed(TestSupport.resetApp());
        TestSupport.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(LoginActivityTest.login("ana", "ana123", false)).getNextStartedActivity()).setup().get();
        ListView list = (ListView) main.findViewById(R.id.listMenu);
        // Row 0 is Mensagens, the released group-1 node with the lowest order. Its path names
        // MensagemListActivity. No row view is passed, only the position.
        list.performItemClick(null, 0, 0);
        assertEquals(MensagemListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
