/*
 * Downloads a URL to a local file and can report percent progress to a listener. The two short
 * overloads pass a size of 0, which turns progress off. The full method streams the body in
 * 3086-byte chunks into temp, or into a file from getFile, and wraps any failure in
 * ExceptionSincronizacao.
 */
package com.fenrevio.mobile.util;

import com.fenrevio.mobile.exception.ExceptionSincronizacao;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UtilDownloadFile {

    /**
     * Receives a percentage computed from the bytes read and the size the caller passed in.
     */
    public interface DownloadProgress{
        void downloadProgress(int progress);
    }

    private DownloadProgress downloadProgressListener;

    public UtilDownloadFile(DownloadProgress downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public UtilDownloadFile() {
    }


    public File downloadFile(String urlFile) throws ExceptionSincronizacao {
        return downloadFile(urlFile,(long)0, null);
    }
    public File downloadFile(String urlFile, File temp) throws ExceptionSincronizacao {
        return downloadFile(urlFile,(long)0, temp);
    }

    /**
     * Metodo que efetua o download todo do arquivo.
     * @param fileSize 0 para nao informar o tamanho manualmente
     */
    public File downloadFile(String urlFile, Long fileSize, File temp) throws ExceptionSincronizacao {
        try {
            URL url = new URL(urlFile);
            URLConnection conection = url.openConnection();
            conection.connect();
            // Only the caller's value is used; the length the connection reports is never read.
            // Null or 0 turns progress off.
            long lenghtOfFile = fileSize == null? 0 : fileSize;
            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            File root = temp==null? getFile() : temp;
            OutputStream output = new FileOutputStream(root);
            try {
                byte data[] = new byte[3086];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if(lenghtOfFile > 0 && getDownloadProgressListener() != null)
                        getDownloadProgressListener().downloadProgress((int) ((total * 100) / lenghtOfFile));

                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                // closing streams
                output.close();
                input.close();
            }
            // The file is returned only after both streams are closed.
            return root;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExceptionSincronizacao(e);
        }

    }

    public DownloadProgress getDownloadProgressListener() {
        return downloadProgressListener;
    }

    public void setDownloadProgressListener(DownloadProgress downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }

    public File getFile() throws IOException {
        // Supplies the target file when the caller passes none.
        File root = File.createTempFile("","");
        return root;
    }
}
