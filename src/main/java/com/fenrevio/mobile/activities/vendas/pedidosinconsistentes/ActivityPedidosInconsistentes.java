/*
 * Screen that pages through orders flagged as inconsistent, ten at a time, passing registroAtual
 * to the order DAO as the offset. The previous and next buttons shift the offset and reload.
 * flagNext remembers whether the last page had rows, so next stops advancing after an empty page.
 * Tapping an order stores it in the repository under current.object and opens PedidoActivity.
 */
package com.fenrevio.mobile.activities.vendas.pedidosinconsistentes;

import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.pedido.PedidoActivity;
import com.fenrevio.mobile.activities.vendas.pedidosinconsistentes.adapter.ListPedidosInconsistentesAdapter;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.model.Pedido;

import java.sql.SQLException;
import java.util.List;

public class ActivityPedidosInconsistentes extends BaseActivity {

    private TouchListView listPedidos;
    private TouchButton btnAnterior, btnProximo;

    /**
     * Page size and current offset are boxed Longs, which are unboxed for the arithmetic in doAnt
     * and doProx.
     */
    private final Long NR_REGISTROS = 10l;
    private Long registroAtual = 0l;
    private boolean flagNext = true;

    public ActivityPedidosInconsistentes() {
        super(R.layout.activity_pedidos_inconsistentes, R.menu.menu_individual_pesq_pedido);
    }

    @Override
    public void initViews() {
        listPedidos = (TouchListView) findViewById(R.id.listPedidos);
        btnAnterior = (TouchButton) findViewById(R.id.btnAnterior);
        btnProximo = (TouchButton) findViewById(R.id.btnProximo);
    }

    @Override
    public void initEvents() {
        listPedidos.setOnItemClickListener(this);
        btnAnterior.setOnClickListener(this);
        btnProximo.setOnClickListener(this);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        showPedidos();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Pedido pedido = (Pedido) listPedidos.getAdapter().getItem(position);
        try {
            // On SQLException the error is logged and the message resource erro_clonar_pedido_0042
            // is shown, while the screen stays open.
            goToEditPedido(pedido);

        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_clonar_pedido_0042);
        }
    }

    protected void goToEditPedido(Pedido pedido) throws SQLException {
        addObjectToRepo("current.object", pedido);
        startActivityPassData(PedidoActivity.class);
    }

    public void showPedidos() {
        try {
            List<Pedido> pedidos = getDaoFactory().getPedidoDAO().getPedidosInconsistentes(registroAtual, NR_REGISTROS);
            ListPedidosInconsistentesAdapter adapter = new ListPedidosInconsistentesAdapter(this, pedidos);
            // An empty or null page still replaces the adapter, so the list goes blank rather than
            // keeping the old rows.
            if (pedidos == null || pedidos.isEmpty()) {
                flagNext = false;
            } else {
                flagNext = true;
            }
            listPedidos.setAdapter(adapter);

        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(btnAnterior)) {
            doAnt();
        } else
        if (v.equals(btnProximo)) {
            doProx();
        }
    }

    private void doAnt() {
        registroAtual = registroAtual - NR_REGISTROS;
        // Clamping keeps the offset from going negative; for example, pressing previous at 0 gives
        // -10, which is reset to 0.
        if (registroAtual <= 0) {
            registroAtual = 0l;
        }
        showPedidos();
    }

    private void doProx() {
        // Example: at offset 20 with rows, next moves to 30. If 30 is empty, flagNext turns false,
        // and further presses reload offset 30 without moving.
        if (flagNext) {
            registroAtual = registroAtual + NR_REGISTROS;
        }
        showPedidos();
    }
}
