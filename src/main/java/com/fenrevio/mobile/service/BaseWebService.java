package com.fenrevio.mobile.service;

import com.fenrevio.mobile.exception.ExceptionSincronizacao;
import com.fenrevio.mobile.util.HTTPGetAndPostUtil;
import com.fenrevio.mobile.util.UtilSincroniza;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe usada para ser a base para um WebService.
 */
public abstract class BaseWebService {

    /**
     * Fetches the body at getURL() and passes the raw string to the subclass. Network and parse
     * errors propagate to the caller.
     */
    public Object callWebService() throws Exception {
        String strResponse = HTTPGetAndPostUtil.getData(getURL());
        return processRetDataPackage(strResponse);
    }

    /**
     * Metodo base para retornar a URL a ser trabalhada.
     *
     * @return URL do objeto.
     */
    protected abstract String getURL() throws Exception;

    /**
     * Tratamento basico para retornos de pacotes genericos
     * que implementem o objeto {@link BasePackage}.
     *
     * @throws ExceptionSincronizacao excecao de sincronizacao.
     */
    protected void checkDataReturned(BasePackage dataPackage) throws ExceptionSincronizacao {
        // Status validation is delegated here, and a rejected status surfaces as
        // ExceptionSincronizacao.
        UtilSincroniza.checaRetorno(dataPackage);
    }

    protected Object readDataPackage(String retorno, Class<?> classToReturn) throws JSONException, IOException, ExceptionSincronizacao {
        // Building a JSONObject first rejects text that is not a JSON object with a JSONException
        // before Jackson runs.
        JSONObject itemObject = new JSONObject(retorno);
        itemObject.names();
        ObjectMapper mapper = new ObjectMapper();
        // Jackson maps the whole text onto classToReturn. The status check runs only for
        // BasePackage subclasses; other types are returned unchecked.
        Object readValue = mapper.readValue(retorno, classToReturn);
        if (readValue instanceof BasePackage) {
            checkDataReturned((BasePackage) readValue);
        }
        return readValue;
    }

    /**
     * Processamento basico do objetos
     * que implementem o objeto {@link BasePackage}.
     *
     * @param strRetorno String com o objeto serializado.
     * @return Objeto de retorno do HTTP.
     * @throws Exception excecao padrao.
     */
    protected abstract Object processRetDataPackage(String strRetorno) throws Exception;

}
