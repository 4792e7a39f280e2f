package com.fenrevio.mobile.service.receive.sincdata;

import android.content.Context;

import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilProcessZipFileTest {

    @Test
    public void packageFillsTablesAndASecondOneUpdatesARow() throws Exception {
        Context ctx = TestSupport.resetApp();
        DBHelper.DAOFactory daos = DBHelper.getHelper(ctx).getDaoFactory();

        new UtilProcessZipFile(ctx, false).unzipAndProcess(zip(ctx,
                "usuario.txt", "[{\"identificador\":1,\"login\":\"ana\",\"senha\":\"x\",\"nome\":\"Ana\",\"identificadorGrupo\":10}]",
                "empresa.txt", "[{\"identificador\":1,\"nome\":\"Matriz\"},{\"identificador\":2,\"nome\":\"Filial\"}]",
                "produto.txt", "[{\"identificador\":7,\"nome\":\"Parafuso\",\"ativo\":1}]"));
        assertEquals("Ana", daos.getUsuarioDAO().queryForId(1).getNome());
        assertEquals(2, daos.getEmpresaDAO().countOf());
        assertEquals("Parafuso", daos.getProdutoDAO().queryForId(7).getNome());

        new UtilProcessZipFile(ctx, true).unzipAndProcess(zip(ctx,
                "produto.txt", "[{\"identificador\":7,\"nome\":\"Parafuso inox\",\"ativo\":1}]"));
        assertEquals("Parafuso inox", daos.getProdutoDAO().queryForId(7).getNome());
        assertEquals(1, daos.getProdutoDAO().countOf());
    }

    private static File zip(Context ctx, String... entries) throws Exception {
        File f = File.createTempFile("pacote", ".zip", ctx.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return f;
    }
}
