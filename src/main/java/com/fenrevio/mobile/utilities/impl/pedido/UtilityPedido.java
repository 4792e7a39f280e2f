/*
 * Exposes order calculations as a TouchUtility. setContext must be called first, because both
 * methods pass the stored Context to a fresh AuxCalcPedidos: one recomputes the totals in place,
 * and the other reloads item prices and commissions.
 */
package com.fenrevio.mobile.utilities.impl.pedido;

import android.content.Context;

import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.utilities.TouchUtility;

import java.sql.SQLException;

public class UtilityPedido implements TouchUtility {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public void calcularValores(Pedido vo) {
        new AuxCalcPedidos().calculoPedido(context, vo);
    }

    public void recalcularValoresItensPed(Pedido vo) throws SQLException, ExceptionProdutoSemPreco {
        new AuxCalcPedidos().recalcularValoresBaseItemPedido(context, vo);
    }
}
