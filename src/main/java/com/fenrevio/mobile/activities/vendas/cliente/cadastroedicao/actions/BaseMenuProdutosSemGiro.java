/*
 * Handles the products-without-turnover menu choice. The client in repo key "current.object" is
 * copied to "cliente" so the next screen can read it. ProdSemGiroActivity is then started, or a
 * short toast appears when no client is selected.
 */
package com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions;

import android.view.MenuItem;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.ProdSemGiroActivity;
import com.fenrevio.mobile.model.Cliente;

public class BaseMenuProdutosSemGiro implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem menuItem) {
        Cliente cliente = (Cliente) ctx.getObjectFromRepo("current.object");
        // Done ahead of the null check, so a missing client is passed to the repo as null as well.
        ctx.addObjectToRepo("cliente", cliente);
        produtosSemGiro(ctx, cliente);
        return true;
    }

    private void produtosSemGiro(BaseActivity ctx, Cliente cliente) {
        if (cliente == null) {
            Toast.makeText(ctx, R.string.mensagem_informa_cliente, Toast.LENGTH_SHORT).show();
        } else {
            ctx.startActivityPassData(ProdSemGiroActivity.class);
        }
    }

}
