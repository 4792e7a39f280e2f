/*
 * Menu action that opens the customer screen for the order held under "current.object" in the
 * activity's object repository, or shows a validation message and returns false when there is no
 * order or it has no cliente.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.ClienteActivity;
import com.fenrevio.mobile.model.Pedido;

public class BaseMenuDetalharClientePed implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(final BaseActivity ctx, MenuItem item) {
        boolean isOk = false;
        Pedido ped = (Pedido) ctx.getObjectFromRepo("current.object");
        if ((ped != null) && (ped.getCliente() != null)) {
            // The order is stored under "pedido" before "current.object" is overwritten with its
            // cliente, so the order remains reachable after the swap.
            ctx.addObjectToRepo("pedido", ped);
            ctx.addObjectToRepo("current.object", ped.getCliente());
            ctx.startActivityForResultPassData(ClienteActivity.class);
            isOk = true;

        } else {
            ctx.showMsgDialog(R.string.val_informe_cliente);
            isOk = false;
        }
        return isOk;
    }

}
