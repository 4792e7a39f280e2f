/*
 * Menu action that opens ClienteActivity when its item is chosen and returns true so the selection
 * counts as handled. The search screen registers it for action_novo.
 */
package com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.ClienteActivity;

public class BaseMenuNovoCliente implements BaseMenuAction {

    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        ctx.startActivity(ClienteActivity.class);
        return true;
    }
}
