/*
 * Shows the results of the order search ten at a time and gives actions on each order. doPesq
 * reads the filter map that PesquisaPedidoActivity stored under "data.map" and asks the order DAO
 * for NR_REGISTROS rows starting at registroAtual. It runs from initOthersProperties, on every
 * onResume and after each Previous or Next click, which move the offset by the page size. Tapping
 * an order opens it in PedidoActivity for editing, read-only when it is synchronized. A long press
 * opens a context menu to clone the order into a new one or send it by email.
 */
package com.fenrevio.mobile.activities.vendas.pesquisapedido.individualpedidos;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.activities.vendas.pedido.PedidoActivity;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.PesquisaPedidoActivity;
import com.fenrevio.mobile.activities.vendas.pesquisapedido.adapter.ListPedidosAdapter;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.constants.ConstantsActivityState;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.utilities.impl.pedido.AuxCalcPedidos;
import com.fenrevio.mobile.utilities.impl.pedido.AuxSendPorEmailPed;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IndividualPesqPedidoActivity extends BaseActivity {

    /**
     * Serves both as the row limit of each query and as the step by which the offset moves.
     */
    private final Long NR_REGISTROS = 10L;

    private TouchButton btnAnterior;
    private TouchButton btnProximo;

    private TouchListView listPedidos;

    /**
     * Offset of the first row of the shown page, passed to the DAO. It is never below 0.
     */
    private Long registroAtual = 0L;

    /**
     * Tells whether the last query returned rows. Example: at offset 10 with rows shown, Next
     * moves to 20; if that page is empty the flag turns false and further Next clicks re-query 20
     * without moving on, until Previous brings the offset back to 10.
     */
    private boolean flagNext = true;

    public IndividualPesqPedidoActivity() {
        super(R.layout.activity_individual_pesq_pedido, R.menu.menu_base_menu);
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#initViews()
     */
    @Override
    public void initViews() {
        this.listPedidos = (TouchListView) this.findViewById(R.id.listPedidos);
        this.btnAnterior = (TouchButton) this.findViewById(R.id.btnAnterior);
        this.btnProximo = (TouchButton) this.findViewById(R.id.btnProximo);
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#initEvents()
     */
    @Override
    public void initEvents() {
        this.listPedidos.setOnItemClickListener(this);
        this.btnAnterior.setOnClickListener(this);
        this.btnProximo.setOnClickListener(this);
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#initMenu()
     */
    @Override
    public void initMenu() {
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#initOthersProperties()
     */
    @Override
    public void initOthersProperties() {
        this.registerForContextMenu(this.listPedidos);
        this.doPesq();
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#afterShow()
     */
    @Override
    public void afterShow() {

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Ações");
        // Both items share the list's id and differ only in their order value (0 for clone, 1 for
        // email), which is what onContextItemSelected switches on.
        menu.add(0, v.getId(), 0, "Clonar Pedido");
        menu.add(1, v.getId(), 1, "Enviar por Email");
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Any order other than 0 or 1 does nothing, but the event is still reported as handled.
        if ((item.getOrder()) == 0) {
            clonarPedido(item);
        } else if ((item.getOrder()) == 1) {
            enviarPorEmailPed(item);
        }

        return true;
    }

    /* (non-Javadoc)
     * @see com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A SQLException while opening the order is logged and reported with the same message
        // string that the clone action uses.
        Pedido pedido = (Pedido) this.listPedidos.getAdapter().getItem(position);
        try {
            this.goToEditPedido(pedido);
        } catch (SQLException e) {
            this.logError(e);
            this.showMsgDialog(R.string.erro_clonar_pedido_0042);
        }

    }

    private void enviarPorEmailPed(MenuItem item) {
        // info.position is the index of the long-pressed row. It is used to pick the order from
        // the list's current objects.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Pedido pedido = (Pedido) this.listPedidos.getObjects().get(info.position);
        AuxSendPorEmailPed aux = new AuxSendPorEmailPed(this, pedido);
        aux.sendEmailPed();
    }

    private void clonarPedido(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Pedido pedido = (Pedido) this.listPedidos.getObjects().get(info.position);

        try {

            // The copy gets a fresh item list, no mentor id and a new identifier, so it is saved
            // as a new order. Each item and each of its grades is cloned with a null identifier
            // and pointed at its new parent. This keeps the copy from referring to the original's
            // rows.
            Pedido p1 = (Pedido) pedido.clone();
            p1.setItensPedido(new LinkedList<ItemPedido>());
            p1.setIdPedidoMentor(null);

            p1.setIdentificador(BaseFormActivity.getNewId());

            for (ItemPedido itPed : pedido.getItensPedido()) {

                ItemPedido iP1 = (ItemPedido) itPed.clone();
                iP1.setIdentificador(null);
                iP1.setPedido(p1);

                p1.getItensPedido().add(iP1);

                // The grade list is reset before the cloned grades are added, so only the copies
                // end up on the cloned item.
                iP1.setGradesItem(new LinkedList<GradeItemPedido>());
                for (GradeItemPedido gr : itPed.getGradesItem()) {
                    GradeItemPedido gr1 = (GradeItemPedido) gr.clone();
                    gr1.setIdentificador(null);
                    gr1.setItemPedido(iP1);
                    iP1.getGradesItem().add(gr1);
                }
            }

            // Totals are recalculated on the copy before it is opened for insert.
            // Option 1 gives the copy the current prices, as the fragment copy of this search does.
            if (getOpcoesMobile().getAtualizarPrecosClonarPed() != null && getOpcoesMobile().getAtualizarPrecosClonarPed() == 1) {
                new AuxCalcPedidos().recalcularValoresBaseItemPedido(this, p1);
                for (ItemPedido iP1 : p1.getItensPedido()) {
                    // After the base values are recalculated, each item's unit price is set to its
                    // suggested value.
                    iP1.setValorUnitario(iP1.getValorSugerido());
                }
            }
            new AuxCalcPedidos().calculoPedido(this, p1);

            this.goToInsertPedido(p1);

        } catch (Exception e) {
            this.logError(e);
            this.showMsgDialog(R.string.erro_clonar_pedido_0042);
        }

    }

    /**
     * A null order is ignored. Otherwise the order and its editing state are put in the repository
     * before PedidoActivity starts: disabled for synchronized orders and enabled for the rest.
     */
    protected void goToEditPedido(Pedido pedido) throws SQLException {

        if (pedido != null) {
            this.addObjectToRepo("current.object", pedido);
            if (pedido.isSincronized()) {
                this.addObjectToRepo("activity.state", ConstantsActivityState.STATE_DISABLED);
            } else {
                this.addObjectToRepo("activity.state", ConstantsActivityState.STATE_ENABLED);
            }
            this.startActivityForResultPassData(PedidoActivity.class);
        }

    }

    /**
     * Unlike goToEditPedido, the order is not checked for null, and the state is always enabled
     * because the copy is new.
     */
    protected void goToInsertPedido(Pedido pedido) throws SQLException {
        this.addObjectToRepo("current.object", pedido);
        this.addObjectToRepo("activity.state", ConstantsActivityState.STATE_ENABLED);
        this.startActivityForResultPassData(PedidoActivity.class);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        if (v.equals(this.btnAnterior)) {
            this.doAnt();
        } else if (v.equals(this.btnProximo)) {
            this.doProx();
        }

    }

    private void doAnt() {
        // The offset is clamped at zero. From 10 it goes to 0; from 0 it would go to -10 and is
        // reset to 0. Each click re-queries, even when already on the first page.
        this.registroAtual = this.registroAtual - this.NR_REGISTROS;
        if (this.registroAtual <= 0) {
            this.registroAtual = 0l;
        }
        this.doPesq();
    }

    private void doProx() {
        // The offset moves forward only if the last page had rows, so an empty page is never
        // passed.
        if (this.flagNext) {
            this.registroAtual = this.registroAtual + this.NR_REGISTROS;
        }
        this.doPesq();
    }

    @SuppressWarnings("unchecked")
    private void doPesq() {

        // Without a stored filter map nothing is queried, and the list keeps its current content.
        Map<String, Object> map = (Map<String, Object>) this.getObjectFromRepo("data.map");
        if (map != null) {

            String nrPedidoCliente = (String) map.get(PesquisaPedidoActivity.NR_PEDIDO_CLIENTE);
            Long dataInicial = (Long) map.get(PesquisaPedidoActivity.DATA_INICIAL);
            Long dataFinal = (Long) map.get(PesquisaPedidoActivity.DATA_FINAL);
            Long idPedidMentor = (Long) map.get(PesquisaPedidoActivity.ID_PED_MENTOR);
            UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) map.get(PesquisaPedidoActivity.UNIDADE_FAT_CLIENTE);

            try {
                // A new adapter is set on every query. A null result is handled there as an empty
                // list, since getCount returns 0.
                List<Pedido> pedidos = this.getDaoFactory().getPedidoDAO().getPedidos(nrPedidoCliente, dataInicial, dataFinal, idPedidMentor, unidadeFatCliente, this.registroAtual, this.NR_REGISTROS);
                ListPedidosAdapter adapter = new ListPedidosAdapter(this, pedidos);

                this.listPedidos.setAdapter(adapter);

                if ((pedidos != null) && (!pedidos.isEmpty())) {
                    this.flagNext = true;
                } else {
                    this.flagNext = false;
                }

            } catch (Throwable e) {
                this.logError(e);
                this.showMsgDialog(R.string.erro_conexao_banco_pesquisar_pedido_0025);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the query whenever the screen comes back to the front, for example after
        // returning from PedidoActivity, makes edited or cloned orders appear in the current page.
        this.doPesq();
    }

}
