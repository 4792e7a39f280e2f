/*
 * Supplies BaseWebService with the endpoint and reply type for the product-data request. getURL
 * builds the address from the server host kept in StaticObjects plus the four request values, and
 * processRetDataPackage reads the reply text as a DataProduto.
 */
package com.fenrevio.mobile.service.receive.sincdataproduto;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataProduto;

import java.sql.SQLException;

public class LoaderDataProdutoWebservice extends BaseWebService {

    private Context ctx;
    private Long idProduto;
    private Long idCentroEstoque;
    private Long idEmpresa;
    public String tipoDado;

    public LoaderDataProdutoWebservice(Context ctx, Long idProduto, Long idEmpresa, Long idCentroEstoque, String tipoDado) {
        this.ctx = ctx;
        this.idCentroEstoque = idCentroEstoque;
        this.idEmpresa = idEmpresa;
        this.idProduto = idProduto;
        this.tipoDado = tipoDado;
    }

    /**
     * @return String ip / nome do servidor
     */
    public final String getIPAdreess() {
        return StaticObjects.getInstance(ctx).getEnderecoServidor();
    }

    public String getServiceName() {
        return "getEstoqueProduto";
    }

    @Override
    protected Object processRetDataPackage(String strResponse) throws Exception {
        DataProduto dataPackage = (DataProduto) readDataPackage(strResponse, DataProduto.class);
        return dataPackage;
    }

    @Override
    protected String getURL() throws SQLException {
        //exemplo: http://ip/TouchWebServices/rest/loaderService/getEstoqueProduto/idProduto&idCentroEstoque&idEmpresa&tipoDado

        String url = "http://";
        url = url + getIPAdreess() + "/TouchWebServices/rest/loaderService/";
        url = url + getServiceName();
        // Segment order is product, stock center, company, type, which differs from the
        // constructor order; e.g. ids 5, 2, 1 and tipoDado "1" give .../getEstoqueProduto/5&2&1&1,
        // and a null id is written as the text null.
        url = url + "/" + idProduto + "&" + idCentroEstoque + "&" + idEmpresa + "&" + tipoDado;

        return url;
    }
}
