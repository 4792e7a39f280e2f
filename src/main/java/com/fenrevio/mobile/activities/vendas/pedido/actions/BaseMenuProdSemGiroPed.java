/*
 * Menu action that starts ProdSemGiroActivity for a result after publishing the current order
 * under "pedido" and its cliente under "cliente" in the activity's repository; a missing order or
 * cliente yields a validation message and false.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.model.Pedido;

public class BaseMenuProdSemGiroPed implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(final BaseActivity ctx, MenuItem item) {
        boolean isOk = false;
        Pedido ped = (Pedido) ctx.getObjectFromRepo("current.object");
        // A null order short-circuits the check before getCliente is called, so an empty
        // repository slot ends in the message rather than a NullPointerException.
        if ((ped != null) && (ped.getCliente() != null)) {
            ctx.addObjectToRepo("pedido", ped);
            ctx.addObjectToRepo("cliente", ped.getCliente());
            ctx.startActivityForResultPassData(ProdSemGiroActivity.class);
            isOk = true;
        } else {
            ctx.showMsgDialog(R.string.val_informe_cliente);
            isOk = false;
        }
        return isOk;
    }

}
