/*
 * Hosts FragmentOrdemCompra and shows the order passed as a Serializable extra under ORDEM_COMPRA.
 * Its menu opens settings or synchronization, or delegates releasing and cancelling a release to
 * the fragment, which acts on the order it currently displays.
 */
package com.fenrevio.mobile.activities.compras.ordemcompra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;
import com.fenrevio.mobile.model.OrdemCompra;

public class ActivityOrdemCompra extends Activity {

    private FragmentOrdemCompra fragmentOrdemCompra;

    /**
     * Intent extra key under which callers put the OrdemCompra to display.
     */
    public static String ORDEM_COMPRA = "ordemcompra";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordem_compra);
        // The fragment comes from the layout, so it can only be found after setContentView.
        fragmentOrdemCompra = (FragmentOrdemCompra) getFragmentManager().findFragmentById(R.id.fragmentOrdemCompra);

         // Without the extra the fragment keeps no order, and the release and cancel actions then
         // do nothing.
         if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getSerializable(ORDEM_COMPRA) != null){
             showOrdemCompra((OrdemCompra) getIntent().getExtras().getSerializable(ORDEM_COMPRA));
         }
    }

    private void showOrdemCompra(OrdemCompra ordem){
        fragmentOrdemCompra.currentObjectToScreen(ordem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_ordem_compra, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            ConfigActivity.goToConfigActivity(this);
        }else if(id == R.id.action_syncronize){
            ActivitySincroniza.goToActivity(this, true);
        }else if(id == R.id.action_liberar_oc){
            liberarOrdensCompra();
        }else if(id == R.id.action_cancelar_liberacao_oc){
            cancelarLiberacaoOrdensCompra();
        }else{
            // Items not handled here fall through to the framework's default handling.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void cancelarLiberacaoOrdensCompra() {
            fragmentOrdemCompra.cancelarLiberacaoOrdensCompra();
    }

    private void liberarOrdensCompra() {
        fragmentOrdemCompra.liberarOrdemCompra();
    }

    /**
     * Starts with request code 0; the caller must already have put the order into the intent under
     * ORDEM_COMPRA.
     */
    public static void goToOrdemCompraActivity(Activity parent, Intent i) {
        parent.startActivityForResult(i, 0);
    }
}
