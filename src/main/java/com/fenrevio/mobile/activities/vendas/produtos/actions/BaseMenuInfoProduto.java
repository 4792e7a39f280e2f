/*
 * Menu action that opens the additional product information screen, but only when a product is
 * stored under the "produto" key of the activity's object repository; otherwise it shows a
 * validation message.
 */
package com.fenrevio.mobile.activities.vendas.produtos.actions;

import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.basemenu.BaseMenuAction;
import com.fenrevio.mobile.activities.vendas.produtos.dadosadicionais.InfAdicionalProdActivity;

public class BaseMenuInfoProduto implements BaseMenuAction {

	public BaseMenuInfoProduto() {
		super();
	}
	@Override
	public boolean onMenuSelected(BaseActivity activity, MenuItem item) {
		boolean retorno = false;
		// InfAdicionalProdActivity reads this product's identifier as soon as it starts, so the
		// check must come first; the method returns true only when the screen was started.
		if(activity.getRepoObjects().get("produto") == null) {
			activity.showMsgDialog(R.string.val_informe_produto);
		}else{
			activity.startActivityPassData(InfAdicionalProdActivity.class);
			retorno = true;
		}
		return retorno;
	}

}
