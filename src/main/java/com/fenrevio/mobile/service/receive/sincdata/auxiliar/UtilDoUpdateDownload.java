/*
 * Checks a server for a newer app build, downloads the new APK into the external cache and hands
 * it to the system installer, reporting progress through the LoaderService given at construction.
 * doUpdate runs on a worker thread. It reports 0, fetches the version record, streams the file
 * while sending percentages, reports 100, and then posts onPostExecute to the main looper. A
 * failure anywhere in that sequence is stored in the exception field. onPostExecute uses it,
 * together with the saved dataVersao, to show an error dialog and try opening the download URL in
 * another app instead. tryOpenFileIfExists reuses the same cache path to install a file already on
 * disk.
 */
package com.fenrevio.mobile.service.receive.sincdata.auxiliar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.atualizacaonecessaria.AtualizacaoNecessariaActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.service.receive.model.DataCountNewVersion;
import com.fenrevio.mobile.service.receive.model.DataVersao;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderFileVersionWebservice;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderHasNewVersionWebservice;
import com.fenrevio.mobile.service.receive.sincdata.webservice.LoaderService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UtilDoUpdateDownload {

    private Context context;
    private LoaderService loaderService;

    /**
     * Set only by doUpdate's catch block; a non-null value makes onPostExecute show the error
     * dialogs.
     */
    private Throwable exception;
    /**
     * Kept after doUpdate so openUrl can offer the same download link; it stays null if the
     * version lookup itself failed.
     */
    private DataVersao dataVersao;

    public UtilDoUpdateDownload(Context context, LoaderService loaderService) {
        this.context = context;
        this.loaderService = loaderService;
    }

    /**
     * Sends the installed versionCode and gets back how many newer versions exist; a null response
     * counts as 0.
     */
    public Integer getHasNewVersion() throws Exception {
        DataCountNewVersion hasNewVersion = (DataCountNewVersion) new LoaderHasNewVersionWebservice(context, getCodigoVersaoApp()).callWebService();
        return hasNewVersion != null ? hasNewVersion.getCountNewVersion() : 0;
    }

    /**
     * Always returns null; the outcome is reported only through loaderService progress and the
     * dialogs in onPostExecute.
     */
    public String doUpdate() {
        try {
            loaderService.progressUpdate(0, context.getResources().getString(R.string.versao_encontradada_download), AtualizacaoNecessariaActivity.getIntentToActivity(context));
            dataVersao = (DataVersao) new LoaderFileVersionWebservice(context, getCodigoVersaoApp()).callWebService();
            downloadFile(dataVersao);
            loaderService.progressUpdate(100, context.getResources().getString(R.string.versao_encontradada_download), AtualizacaoNecessariaActivity.getIntentToActivity(context));
        } catch (Throwable e) {
            this.exception = e;
        }
        // The dialogs need the main thread; doUpdate runs on a worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute();
            }
        });
        return null;
    }

    /**
     * The versionCode read here is the reference value sent to both web service calls.
     */
    public Integer getCodigoVersaoApp() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }


    private String downloadFile(final DataVersao dataVersao) {
        InputStream input = null;
        OutputStream output = null;
        try {
            String url = dataVersao.getUrlArquivoVersao();
            URL apkUrl = new URL(url);
            URLConnection ucon = apkUrl.openConnection();
            ucon.connect();

            // A missing size becomes 0, which turns off percentage reporting below but not the
            // download itself.
            Long fileLength = dataVersao.getFileSize();
            if (fileLength == null) {
                fileLength = 0L;
            }

            input = new BufferedInputStream(apkUrl.openStream(), 8192);
            File file = getFile();
            output = new FileOutputStream(file);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                if (fileLength > 0) {
                    // Example: after 512 of 2048 bytes, 512*100/2048 = 25. Multiplying in long
                    // before dividing keeps large files from overflowing int.
                    this.onProgressUpdate("" + (int) ((total * 100) / fileLength));
                }
                output.write(data, 0, count);
            }

            // Closing here, before openFile, ensures the whole APK is written before the installer
            // reads it; the finally block's second close is then harmless.
            output.flush();
            output.close();
            input.close();

            openFile(file);

        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getCanonicalName(), ex.getMessage(), ex);
            // Rethrown so doUpdate's catch records it and skips the final 100 report.
            throw new RuntimeException(ex);
        } finally {
            closeQuietly(output);
            closeQuietly(input);
        }
        return null;
    }

    /**
     * Swallows IOException so cleanup in finally cannot replace the error already being thrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private void openFile(File file) {
        file.setReadable(true);
        file.setExecutable(true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because context is not guaranteed to be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * progress[0] must be a decimal integer string, as downloadFile builds it; anything else makes
     * Integer.valueOf throw.
     */
    protected void onProgressUpdate(String... progress) {
        loaderService.progressUpdate(Integer.valueOf(progress[0]), context.getResources().getString(R.string.versao_encontradada_download), AtualizacaoNecessariaActivity.getIntentToActivity(context));
    }

    protected void onPostExecute() {
        if (exception != null) {
            AlertDialog dialog = DialogsHelper.showDialog(context, R.string.erro_download_nova_versao);
            // When no app can open the URL, the first dialog is replaced by the support-contact
            // message.
            if(!openUrl()){
                dialog.dismiss();
                DialogsHelper.showDialog(context, R.string.erro_download_nova_versao_suporte_tecnico);
            }
        }
    }

    /**
     * Returns true only when startActivity did not throw; it also returns false when no version
     * record was obtained.
     */
    private boolean openUrl() {
        boolean openUrl = false;
        if (dataVersao != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataVersao.getUrlArquivoVersao()));
                context.startActivity(intent);
                openUrl = true;
            } catch (Exception e) {
                LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
            }
        }
        return openUrl;
    }

    public void tryOpenFileIfExists() {
        File file = getFile();
        if (file.exists()) openFile(file);
        else DialogsHelper.showDialog(context, R.string.msg_nao_existem_arquivos_para_update);
    }

    public File getFile() {
        // The fixed name means each download overwrites the previous one, and tryOpenFileIfExists
        // finds it at this path.
        File file = new File(context.getExternalCacheDir() + File.separator + "update.apk");
        return file;
    }

}
