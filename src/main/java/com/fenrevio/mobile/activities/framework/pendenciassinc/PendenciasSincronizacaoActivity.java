/*
 * Shows a short text summary of unsynchronized work and links to the inconsistent-orders screen.
 * addPendencias asks the order DAO for the count of inconsistent orders, builds one or two text
 * rows from it, and installs them through setAdapter. Clicking a row opens the orders screen only
 * when that row is the count row.
 */
package com.fenrevio.mobile.activities.framework.pendenciassinc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.pedidosinconsistentes.ActivityPedidosInconsistentes;
import com.fenrevio.mobile.components.TouchListView;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class PendenciasSincronizacaoActivity extends BaseActivity {

    private TouchListView listPendencias;

    public PendenciasSincronizacaoActivity() {
        super(R.layout.activity_pendencias_sincronizacao);
    }

    @Override
    public void initViews() {
        listPendencias = (TouchListView) findViewById(R.id.listPendencias);
    }

    @Override
    public void initEvents() {
        listPendencias.setOnItemClickListener(this);
    }

    @Override
    public void initMenu() {

    }

    @Override
    public void initOthersProperties() {
        addPendencias();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 exists only when there are pending orders: with a count of 3 the rows are
        // "Existem pendências" and "3 pedidos pendentes", and tapping the second opens the orders
        // screen. With a count of 0 there is a single row at position 0, so taps do nothing.
        switch (position) {
            case 1: // Pedidos Pendentes
                goToPedidosPendentes();
                break;
            default:
                break;
        }
    }

    private void goToPedidosPendentes() {
        startActivity(ActivityPedidosInconsistentes.class);
    }

    private void addPendencias() {
        try {
            List aux = new LinkedList();
            Long countPedidosPendentes = getDaoFactory().getPedidoDAO().getCountPedidosInconsistentes();
            // A positive count adds a header row and a count row; zero gives only the "no pending
            // items" row.
            if (countPedidosPendentes > 0) {
                aux.add("Existem pend\u00eancias");
                aux.add(countPedidosPendentes + " pedidos pendentes");
            } else {
                aux.add("N\u00e3o existem pend\u00eancias");
            }
            setAdapter(aux);
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    /**
     * Uses the platform's one-line item layout, so each element appears as its toString.
     */
    public void setAdapter(List list){
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        listPendencias.setAdapter(adapter);
    }
}
