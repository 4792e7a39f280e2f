/*
 * Taps the update button on the update-required screen in a reset app with permissions granted,
 * and expects the toast saying there are no update files, since the test never provides one.
 */
package com.fenrevio.mobile.activities.framework.atualizacaonecessaria;

import static org.junit.Assert.assertEquals;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AtualizacaoNecessariaActivityTest {

    @Test
    public void atualizarLooksForTheDownloadedUpdate() throws Exception {
        TestSupport.resetApp();
        TestSupport.grantPermissions();
        AtualizacaoNecessariaActivity a = Robolectric.buildActivity(AtualizacaoNecessariaActivity.class).setup().get();
        a.findViewById(R.id.btnAtualizar).performClick();
        assertEquals(a.getString(R.string.msg_nao_existem_arquivos_para_update), ShadowToast.getTextOfLatestToast());
    }
}
