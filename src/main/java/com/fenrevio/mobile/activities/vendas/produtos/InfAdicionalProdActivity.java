/*
 * Hosts FragmentInfAdicionalProduto, declared in the layout. It also holds the intent key and the
 * static launcher that other screens use to open it with a product.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.Produto;

public class InfAdicionalProdActivity extends Activity {
	
	//Constantes que serão enviadas por parâmetro
	public static final String PRODUTO = "produto";
	public static final String DATA_PRODUTO = "data.produto";
	
	private FragmentInfAdicionalProduto fragmentInfAdicional;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inf_adicional_prod);
		// setContentView has already created the fragment from the layout, so it is found by its
		// id here.
		fragmentInfAdicional = (FragmentInfAdicionalProduto) getFragmentManager().findFragmentById(R.id.fragmentInfAdicional);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_inf_adicional_prod, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	public static void goToInfAdicionalProdActivity(Activity parent, Produto produto){
		Intent i = new Intent(parent, InfAdicionalProdActivity.class);
		i.putExtra(PRODUTO, produto);
		// A negative request code makes startActivityForResult act like startActivity, so no
		// result is delivered back to the parent for this launch.
		parent.startActivityForResult(i, -1);
	}
}
