package com.fenrevio.mobile.service.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class SendDataServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SyncServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMachineReadingGetsItsServerIdAndIsNotSentAgain() throws Exception {
        File estado = tmp.newFolder();
        server = TestSupport.loggedIn(estado, "bruno", "bruno123", 2);
        Context ctx = RuntimeEnvironment.getApplication();
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();
        LeituraMaqExpContLocacao leitura = new LeituraMaqExpContLocacao();
        leitura.setIdentificador(1L);
        leitura.setDataHoraLeitura(System.currentTimeMillis());
        leitura.setContratoLocacaoBem(daos.getContratoLocacaoBemDAO().queryForId(3011));
        leitura.setUsuario(daos.getUsuarioDAO().queryForId(2));
        leitura.setEmpresa(daos.getEmpresaDAO().queryForId(2));
        daos.getLeituraMaqExpContLocacaoDAO().create(leitura);

        TestSupport.sincroniza(R.id.btnSincronizarEnvio, false);
        TestSupport.sincroniza(R.id.btnSincronizarEnvio, false);

        assertTrue(daos.getLeituraMaqExpContLocacaoDAO().queryForId(1).getIdentificadorSincMentor() > 0);
        assertEquals(1, new File(estado, "received/leitura_maq_expressas.txt").list().length);
    }
}
