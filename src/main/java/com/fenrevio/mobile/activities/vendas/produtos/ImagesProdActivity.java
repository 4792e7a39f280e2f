/*
 * Hosts FragmentImagesProduto, which is declared in the layout and does all loading and display by
 * reading the product from this activity's intent.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.Produto;

public class ImagesProdActivity extends Activity {
	
	private FragmentImagesProduto fragmentInfAdicional;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_prod);
		// setContentView has already created the layout-declared fragment, so it is looked up here
		// rather than added.
		fragmentInfAdicional = (FragmentImagesProduto) getFragmentManager().findFragmentById(R.id.fragmentImagesProd);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_inf_images_prod, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Uses startActivity, so nothing is returned to the parent. The intent carries the product.
	 */
	public static void goToInfAdicionalProdActivity(Activity parent, Produto produto){
		Intent i = new Intent(parent, ImagesProdActivity.class);
		// Uses InfAdicionalProdActivity's key, which is the same string FragmentImagesProduto
		// reads.
		i.putExtra(InfAdicionalProdActivity.PRODUTO, produto);
		parent.startActivity(i);
	}

	@Override
	public boolean onNavigateUp() {
		// Up navigation just closes this screen and returns to the activity below it; returning
		// true marks the event as handled.
		finish();
		return true;
	}
}
