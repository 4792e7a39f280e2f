/*
 * Menu action that hands the current order to AuxSendPorEmailPed and calls sendEmailPed, provided
 * the order from "current.object" exists and has a cliente; otherwise it shows the same validation
 * message as the other order actions and returns false.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.utilities.impl.pedido.AuxSendPorEmailPed;

public class BaseMenuSendEmailPed implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(final BaseActivity ctx, MenuItem item) {

        boolean isOk = false;
        Pedido ped = (Pedido) ctx.getObjectFromRepo("current.object");
        if ((ped != null) && (ped.getCliente() != null)) {
            // Nothing is added to the repository; the helper receives the activity and the order
            // directly.
            AuxSendPorEmailPed aux = new AuxSendPorEmailPed(ctx, ped);
            aux.sendEmailPed();
            isOk = true;
        } else {
            ctx.showMsgDialog(R.string.val_informe_cliente);
            isOk = false;
        }
        return isOk;
    }
}
