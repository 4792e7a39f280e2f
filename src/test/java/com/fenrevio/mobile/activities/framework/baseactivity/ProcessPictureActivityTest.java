/*
 * Gives ProcessPictureActivity a small PNG written to the cache directory. Its path goes in a
 * BaseMap under "repo.objects", and the launch is marked as for-result. With background tasks run
 * inline, the activity processes the picture during setup, finishes and returns the map. The map's
 * path entry then names a file of hex text, whose leading digits the test checks.
 */
package com.fenrevio.mobile.activities.framework.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.model.OpcoesMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProcessPictureActivityTest {

    @Test
    public void photoIsResizedToPngHexAndHandedBackInTheRepo() throws Exception {
        Context ctx = TestSupport.resetApp();
        TestSupport.grantPermissions();
        // An options object with an identifier is placed in StaticObjects before launch, for the
        // activity to find.
        OpcoesMobile op = new OpcoesMobile();
        op.setIdentificador(1L);
        StaticObjects.getInstance(ctx).setOpcoesMobile(op);
        File foto = new File(ctx.getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(foto)) {
            // A 2 by 2 image of four different colours, compressed as PNG at quality 100.
            Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseMap repo = new BaseMap();
        repo.put("path.file.str", foto.getAbsolutePath());
        Intent intent = new Intent(ctx, ProcessPictureActivity.class).putExtra("repo.objects", repo)
                .putExtra("IS.ACTIVITY.FOR.RESULT", true);

        // This must come before buildActivity, so the work started during setup runs at once.
        // idle() afterwards drains what that work posted to the main looper.
        TestSupport.runTasksInline();
        ProcessPictureActivity tela = Robolectric.buildActivity(ProcessPictureActivity.class, intent).setup().get();
        TestSupport.idle();

        assertTrue(tela.isFinishing());
        BaseMap devolvido = (BaseMap) shadowOf(tela).getResultIntent().getSerializableExtra("repo.objects");
        // The returned path is read back as text, because the processed picture is stored as hex
        // digits, not raw bytes.
        String hex = new String(Files.readAllBytes(new File((String) devolvido.get("path.file.str")).toPath()));
        assertTrue(hex.startsWith("89504e470d0a1a0a"));
    }
}
