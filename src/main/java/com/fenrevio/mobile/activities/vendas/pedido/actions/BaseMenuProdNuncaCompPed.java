/*
 * Menu action that takes the order from "current.object", stores it under "pedido" and its cliente
 * under "cliente", then starts ProdNuncaCompActivity for a result; without an order or cliente it
 * shows a validation message and returns false.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.ProdNuncaCompActivity;
import com.fenrevio.mobile.model.Pedido;

public class BaseMenuProdNuncaCompPed implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(final BaseActivity ctx, MenuItem item) {
        boolean isOk = false;
        Pedido ped = (Pedido) ctx.getObjectFromRepo("current.object");
        if ((ped != null) && (ped.getCliente() != null)) {
            // Unlike the customer-detail action, "current.object" keeps pointing at the order
            // here, and the cliente gets its own key.
            ctx.addObjectToRepo("pedido", ped);
            ctx.addObjectToRepo("cliente", ped.getCliente());
            ctx.startActivityForResultPassData(ProdNuncaCompActivity.class);
            isOk = true;
        } else {
            ctx.showMsgDialog(R.string.val_informe_cliente);
            isOk = false;
        }
        return isOk;
    }

}
