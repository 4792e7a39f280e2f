/*
 * Runs a postal-code lookup off the main thread. doInBackground builds the URL, fetches JSON
 * through HTTPGetAndPostUtil, checks the reply and stores the result in auxPesqEndereco. Callers
 * read that result through getAuxPesqEndereco once the task has finished. The Integer parameters
 * are ignored.
 */
package com.fenrevio.mobile.service.receive.loaderendereco;

import android.content.Context;
import android.os.AsyncTask;

import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.PropUtil;

import org.json.JSONObject;

/**
 * Looks the address of a CEP up on the postal-code service (GET {base}{cep}/json/). The base
 * address is the preference PropUtil.URL_PESQ_ENDERECO. An unknown CEP or a failure leaves
 * getAuxPesqEndereco() null and ends with false.
 */
public class LoaderDataEnderecoService extends AsyncTask<Integer, Integer, Boolean> {

    /**
     * Used only when the preference returns null. The base must end in a slash because the CEP is
     * appended directly, e.g. base + "12345678" + "/json/".
     */
    public static final String URL_PESQ_ENDERECO_PADRAO = "https://viacep.com.br/ws/";

    private Context ctx;
    private String cep;
    /**
     * Written by the background thread and read after completion; stays null whenever the task
     * returns false.
     */
    private AuxPesqEndereco auxPesqEndereco;

    /**
     * cep goes into the URL as given, with no trimming or format check.
     */
    public LoaderDataEnderecoService(Context ctx, String cep) {
        this.ctx = ctx;
        this.cep = cep;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        try {
            String base = PropUtil.getPreference(ctx, PropUtil.URL_PESQ_ENDERECO);
            JSONObject json = new JSONObject(HTTPGetAndPostUtil.getData((base != null ? base : URL_PESQ_ENDERECO_PADRAO) + cep + "/json/"));
            // The service marks an unknown CEP with "erro": true. An ibge shorter than two
            // characters is also treated as not found; a missing key gives "" through optString.
            if (json.optBoolean("erro") || json.optString("ibge").length() < 2) {
                return false;
            }
            // Missing keys become empty strings through optString, so none of the getters returns
            // null.
            auxPesqEndereco = new AuxPesqEndereco(json.optString("logradouro"), json.optString("complemento"),
                    json.optString("bairro"), json.optString("uf"), json.optString("ibge"));
            return true;
        } catch (Exception e) {
            LoggerUtil.logError(getClass().getSimpleName(), e.getMessage(), e);
            return false;
        }
    }

    public AuxPesqEndereco getAuxPesqEndereco() {
        return auxPesqEndereco;
    }

    /** The address found for the CEP; ibge is the city's 7-digit IBGE code. */
    public static class AuxPesqEndereco {
        /**
         * Immutable: every field is final and set once in the constructor.
         */
        private final String logradouro;
        private final String complemento;
        private final String bairro;
        private final String uf;
        private final String ibge;

        public AuxPesqEndereco(String logradouro, String complemento, String bairro, String uf, String ibge) {
            this.logradouro = logradouro;
            this.complemento = complemento;
            this.bairro = bairro;
            this.uf = uf;
            this.ibge = ibge;
        }

        public String getLogradouro() {
            return logradouro;
        }

        public String getComplemento() {
            return complemento;
        }

        public String getBairro() {
            return bairro;
        }

        public String getUf() {
            return uf;
        }

        public String getIbge() {
            return ibge;
        }
    }
}
