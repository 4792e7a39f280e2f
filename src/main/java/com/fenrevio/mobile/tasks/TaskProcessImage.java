/*
 * Downscales a picture file in the background and saves it as hex text in a temporary file.
 * doInBackground calls processPicture on the worker thread. processPicture decodes the image,
 * scales it to the size set in the shared mobile options or to 640x480, encodes it as PNG and then
 * as hex, and writes that text out. Callers read getResultFile and getException once the task has
 * finished, because errors are logged and stored rather than thrown.
 */
package com.fenrevio.mobile.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.codec.binary.Hex;

public class TaskProcessImage extends AsyncTask {

    /**
     * Set only when processPicture fails; it stays null otherwise.
     */
    private Exception exception;
    private String finalFile;
    private Context ctx;
    private File resultFile;

    public TaskProcessImage(String file, Context ctx) {
        this.finalFile = file;
        this.ctx = ctx;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        processPicture();
        return null;
    }

    @Override
	protected void onPostExecute(Object o) {
		super.onPostExecute(o);
	}

    public void processPicture() {
        if (finalFile != null) {
            // Default target size, replaced only when the options flag equals 1.
            int width = 640;
            int height = 480;
            try {
            	if (StaticObjects.getInstance(ctx).getOpcoesMobile().getAlterarResPadraoFoto() != null &&
            			StaticObjects.getInstance(ctx).getOpcoesMobile().getAlterarResPadraoFoto() == (short) 1) {
            		
            		width = StaticObjects.getInstance(ctx).getOpcoesMobile().getResFotoWidth();
            		height = StaticObjects.getInstance(ctx).getOpcoesMobile().getResFotoHeight();
            	}
            	
                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // The image is scaled to exactly width by height, so the aspect ratio is not kept;
                // a file that cannot be decoded ends up in the catch block.
                Bitmap resized = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(finalFile, bmOptions), width, height, true);

                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect.
                resized.compress(Bitmap.CompressFormat.PNG, 100, bout);
                byte[] byteArray = bout.toByteArray();
                // Each byte becomes two hex characters, so the text is twice the size of the PNG
                // data.
                String out = encodeHexData(byteArray);

                // This is assigned before the stream opens because the next line reads it back
                // through getResultFile.
                resultFile = File.createTempFile("process_image", ".txt");
                FileOutputStream fout = new FileOutputStream(getResultFile());
                try {
                    fout.write(out.getBytes());
                    fout.flush();
                } finally {
                    fout.close();
                }
            } catch (Exception e) {
                LoggerUtil.logError(getClass(),e.getMessage(),e);
                this.exception = e;
            }
        }
    }

    protected String encodeHexData(byte[] byteArray) {
        return new String(Hex.encodeHex(byteArray));
    }

    public File getResultFile() {
        return resultFile;
    }

    public Exception getException() {
        return exception;
    }

}
