/*
 * Describes the getProdutosNuncaComprados endpoint for BaseWebService. getURL puts the client id,
 * company id, maximum record count and the species and subspecies ids into the path, and
 * processRetDataPackage parses the response text into a DataInfoVendaProd. The server address is
 * read from StaticObjects on each getURL call.
 */
package com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodnuncacomp;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProd;

import java.sql.SQLException;

public class LoaderProdNuncaCompWebservice extends BaseWebService {

    private Context ctx;

    private Long idCliente;
    private Long idEmpresa;
    private Integer nrMaxRegistros;
    private Long idEspecie;
    private Long idSubespecie;

    public LoaderProdNuncaCompWebservice(Context ctx, Long idCliente, Long idEmpresa, Integer nrMaxRegistros, Long idEspecie, Long idSubespecie) {
        this.ctx = ctx;
        this.idEmpresa = idEmpresa;
        this.idCliente = idCliente;
        this.nrMaxRegistros = nrMaxRegistros;
        this.idEspecie = idEspecie;
        this.idSubespecie = idSubespecie;
    }

    /**
     * Declared final, so subclasses cannot change where the server address comes from.
     */
    final public String getIPAdreess() throws SQLException {
        return StaticObjects.getInstance(ctx).getEnderecoServidor();
    }

    public String getServiceName() {
        return "getProdutosNuncaComprados";
    }

    @Override
    protected Object processRetDataPackage(String strResponse) throws Exception {
        DataInfoVendaProd fromJson = (DataInfoVendaProd) readDataPackage(strResponse, DataInfoVendaProd.class);
        return fromJson;
    }

    @Override
    protected String getURL() throws SQLException {
        String URL = "http://" + getIPAdreess() + "/TouchWebServices/rest/loaderService/";
        URL = URL + getServiceName();
        // Values are joined by "&" in this fixed order, so the server must read them in the same
        // order. For example, idCliente 12, idEmpresa 3, nrMaxRegistros 50 and both filters null
        // give ".../getProdutosNuncaComprados/12&3&50&null&null".
        URL = URL + "/" + idCliente + "&" + idEmpresa + "&" + nrMaxRegistros + "&" + idEspecie + "&" + idSubespecie;

        return URL;
    }
}
