/*
 * Sends one HTTP request per call through HttpURLConnection. getData issues a GET and sendData a
 * POST with a UTF-8 JSON body; both go through call, which reads the whole response into a UTF-8
 * string. Status codes from 400 up, I/O failures and malformed URLs surface as
 * ExceptionSincronizacao. The connection is disconnected on every path.
 */
package com.fenrevio.mobile.util;

import com.fenrevio.mobile.exception.ExceptionSincronizacao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Chamadas HTTP ao servidor de sincronizacao: GET e POST de texto JSON.
 */
public class HTTPGetAndPostUtil {

    /**
     * Milliseconds: 30 s to connect, and 300 s (five minutes) to read the response.
     */
    private static final int TIMEOUT_CONEXAO = 30000;
    private static final int TIMEOUT_LEITURA = 300000;

    public static String getData(String url) throws Exception {
        return call(url, null);
    }

    public static String sendData(String url, String body) throws Exception {
        return call(url, body);
    }

    private static String call(String url, String body) throws Exception {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(TIMEOUT_CONEXAO);
            con.setReadTimeout(TIMEOUT_LEITURA);
            con.setRequestProperty("Accept", "application/json");
            // A null body is what makes the request a GET; any non-null body, even an empty one,
            // sends a POST.
            if (body != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = con.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = con.getResponseCode();
            // Checked before reading, because getInputStream throws on error statuses. For
            // example, 404 or 500 becomes this message carrying the code.
            if (code >= 400) {
                throw new ExceptionSincronizacao("Erro ao sincronizar. Servidor respondeu HTTP " + code);
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read returns -1 at the end of the stream; the loop also stops on 0.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            throw new ExceptionSincronizacao("Erro ao sincronizar. Verifique conexão com a internet, se o servidor não está offline.", e);
        } finally {
            // con is null only when opening the connection failed.
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
