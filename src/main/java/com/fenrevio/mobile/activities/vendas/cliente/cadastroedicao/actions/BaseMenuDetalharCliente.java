/*
 * Handles the client-detail menu choice. It reads the selected client from repo key
 * "current.object" and republishes it under "cliente", which InfoClienteActivity.getCliente reads
 * first. It then opens the financial-info screen, or shows a dialog when nothing is selected.
 */
package com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.model.Cliente;

public class BaseMenuDetalharCliente  implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem menuItem) {
        Cliente cliente = (Cliente) ctx.getObjectFromRepo("current.object");
        // Runs before the null check, so a missing selection is handed to the repo as null too.
        ctx.addObjectToRepo("cliente", cliente);
        detalharCliente(ctx, cliente);
        return true;
    }

    private void detalharCliente(BaseActivity ctx, Cliente cliente) {
        if(cliente == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_cliente);
        } else {
            ctx.startActivityPassData(InfoClienteActivity.class);
        }
    }

}
