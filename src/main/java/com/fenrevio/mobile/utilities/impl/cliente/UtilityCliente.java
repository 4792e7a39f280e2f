/*
 * Exposes customer validation through the TouchUtility contract. setContext stores the Context,
 * which each validaCliente call passes to a new AuxValidaCliente that performs the checks.
 */
package com.fenrevio.mobile.utilities.impl.cliente;

import android.content.Context;

import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.utilities.TouchUtility;

import java.sql.SQLException;

public class UtilityCliente implements TouchUtility {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean validaCliente(Cliente cliente, Double valorAdicional, Long idPedido) throws SQLException {
        return new AuxValidaCliente(context).validaCliente(cliente, valorAdicional, idPedido);
    }

}
