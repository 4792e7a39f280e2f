package com.fenrevio.mobile.util;

import com.fenrevio.mobile.exception.ExceptionSincronizacao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs and POSTs the JSON text of the sync server's calls.
 */
public class HTTPGetAndPostUtil {

    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 300000;

    public static String getData(String url) throws ExceptionSincronizacao {
        return call(url, null);
    }

    public static String sendData(String url, String body) throws ExceptionSincronizacao {
        return call(url, body);
    }

    private static String call(String url, String body) throws ExceptionSincronizacao {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new ExceptionSincronizacao("Erro ao sincronizar. Servidor respondeu HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream res = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                res.write(buf, 0, n);
            }
            in.close();
            return res.toString("UTF-8");
        } catch (IOException e) {
            throw new ExceptionSincronizacao("Erro ao conectar ao servidor " + url + ": " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
