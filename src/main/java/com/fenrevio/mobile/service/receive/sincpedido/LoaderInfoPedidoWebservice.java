/*
 * Describes the order-information request for BaseWebService. getURL points at the getInfoPedido
 * service on the host kept in StaticObjects, and processRetDataPackage reads the reply text as a
 * DataPedido.
 */
package com.fenrevio.mobile.service.receive.sincpedido;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.service.BaseWebService;
import com.fenrevio.mobile.service.receive.model.DataPedido;

import java.sql.SQLException;

public class LoaderInfoPedidoWebservice extends BaseWebService {

    private Context ctx;
    private Long idPedidoMentor;
    
    public LoaderInfoPedidoWebservice(Context ctx, Long idPedidoMentor) {
        this.ctx = ctx;
        this.idPedidoMentor = idPedidoMentor;
    }

    /**
     * @return String ip / nome do servidor
     */
    public final String getIPAdreess() {
        return StaticObjects.getInstance(ctx).getEnderecoServidor();
    }

    public String getServiceName() {
        return "getInfoPedido";
    }
    
    @Override
    protected Object processRetDataPackage(String strResponse) throws Exception {
        DataPedido dataPackage = (DataPedido) readDataPackage(strResponse, DataPedido.class);
        return dataPackage;
    }
    
    @Override
    protected String getURL() throws SQLException {
        //exemplo: http://ip/TouchWebServices/rest/loaderService/getInfoPedido/idPedidoMentor
        
        String url = "http://";
        url = url + getIPAdreess() + "/TouchWebServices/rest/loaderService/";
        url = url + getServiceName();
        url = url + "/" + idPedidoMentor;
        
        return url;
    }
}
