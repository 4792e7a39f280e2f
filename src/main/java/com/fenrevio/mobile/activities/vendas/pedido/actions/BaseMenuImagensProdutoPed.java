/*
 * Menu action that opens the product image screen with a plain startActivity, adds nothing to the
 * object repository and always reports the menu item as handled.
 */
package com.fenrevio.mobile.activities.vendas.pedido.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.produtos.imagesproduto.ImagesProdActivity;

public class BaseMenuImagensProdutoPed implements BaseMenuAction {


    @Override
    public boolean onMenuSelected(BaseActivity ctx, MenuItem item) {
        ctx.startActivity(ImagesProdActivity.class);
        return true;
    }

}
