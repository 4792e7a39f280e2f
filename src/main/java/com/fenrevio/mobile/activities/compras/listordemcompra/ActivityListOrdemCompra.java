/*
 * Hosts the purchase-order list screen. The layout embeds a FragmentListOrdemCompra, which
 * onCreate looks up once and keeps in a field. Each filter item of the options menu goes through a
 * private helper to the fragment's doSearch with the matching code, so the fragment both reloads
 * the list and remembers the filter for later refreshes. The settings and synchronization items
 * open other activities instead, and any other item falls through to the superclass. Other screens
 * start this activity through goToOrdemCompraActivity.
 */
package com.fenrevio.mobile.activities.compras.listordemcompra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.config.ConfigActivity;
import com.fenrevio.mobile.activities.framework.sincroniza.ActivitySincroniza;

public class ActivityListOrdemCompra extends Activity
{

    private FragmentListOrdemCompra fragmentOrdemCompra;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_ordem_compra);

        // This lookup must run after setContentView, because the fragment only exists once the
        // layout is inflated. Every filter helper below dereferences this field.
        fragmentOrdemCompra = (FragmentListOrdemCompra) getFragmentManager().findFragmentById(R.id.fragmentOrdemCompra);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_list_ordem_compra, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        boolean ret = true;
        // Any item handled here reports true as consumed. Only the final else asks the superclass
        // and returns its answer.
        if (id == R.id.action_settings)
        {
            ConfigActivity.goToConfigActivity(this);
        } else if (id == R.id.action_syncronize)
        {
            ActivitySincroniza.goToActivity(this, true);
        } else if (id == R.id.action_ordens_abertas)
        {
            carregarOrdensAbertas();
        } else if (id == R.id.action_ordens_nao_liberadas)
        {
            carregarOrdensNaoLiberadas();
        }
        else if (id == R.id.action_ordens_liberadas)
        {
            carregarOrdensLiberadas();
        }

        else if (id == R.id.action_ordens_hoje)
        {
            carregarOrdensHoje();
        } else if (id == R.id.action_ordens_3_dias)
        {
            carregarOrdens3Dias();
        } else if (id == R.id.action_ordens_7_dias)
        {
            carregarOrdens7Dias();
        } else if (id == R.id.action_ordens_10_dias)
        {
            carregarOrdens10Dias();
        } else
        {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void carregarOrdensLiberadas() {
        // The filter code is read through the fragment reference because the fragment declares its
        // codes as instance fields, not static ones.
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_LIBERADAS);
    }

    private void carregarOrdens7Dias()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_7DIAS);
    }

    private void carregarOrdens10Dias()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_10DIAS);
    }

    private void carregarOrdens3Dias()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_3DIAS);
    }

    private void carregarOrdensHoje()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_HOJE);
    }

    private void carregarOrdensNaoLiberadas()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_BLOQUEADAS);
    }

    private void carregarOrdensAbertas()
    {
        fragmentOrdemCompra.doSearch(fragmentOrdemCompra.ORDENS_ABERTAS);
    }

    /**
     * Opens the order list from any activity. Request code 0 is used, and nothing in this class
     * sets a result.
     */
    public static void goToOrdemCompraActivity(Activity parent)
    {
        Intent i = new Intent(parent, ActivityListOrdemCompra.class);
        parent.startActivityForResult(i, 0);
    }
}
