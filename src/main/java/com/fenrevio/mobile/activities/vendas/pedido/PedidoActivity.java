/*
 * Runs the sales-order entry screen as seven drawer panels over one Pedido held as the current
 * object, from client search through header, product search, items, closing, notes and other data.
 * Choosing a client copies its defaults into the header. Choosing a product builds or reuses an
 * ItemPedido, prices it and opens ItemPedidoActivity through the shared repo objects. The result
 * comes back in onActivityResult, which recomputes totals and stores a draft. Drafts are saved
 * with pedidoFinalizado 0 on user tab changes, on returning from the item screen and on leaving.
 * confirmAction recalculates, validates through isValidPedido and saves the order with its items
 * and grades as finalized.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.repoobjects.BaseMap;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFormActivity;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFragImpl;
import com.fenrevio.mobile.activities.vendas.cliente.cadastroedicao.actions.BaseMenuDetalharMapa;
import com.fenrevio.mobile.activities.vendas.pedido.actions.BaseMenuDeletarPedCliNovos;
import com.fenrevio.mobile.activities.vendas.pedido.actions.BaseMenuDetalharClientePed;
import com.fenrevio.mobile.activities.vendas.pedido.actions.BaseMenuProdNuncaCompPed;
import com.fenrevio.mobile.activities.vendas.pedido.actions.BaseMenuProdSemGiroPed;
import com.fenrevio.mobile.activities.vendas.pedido.actions.BaseMenuSendEmailPed;
import com.fenrevio.mobile.activities.vendas.pedido.itempedido.ItemPedidoActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.exception.ExceptionService;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.GradeProduto;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.MeioPagamento;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.util.UtilGeracaoID;
import com.fenrevio.mobile.util.ValidateUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;
import com.fenrevio.mobile.utilities.impl.pedido.UtilCalcPrecosProduto;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PedidoActivity extends BaseDrawerFormActivity {

    private GoogleApiClient client;

    public PedidoActivity() {
        // The menu resource given to the base class is the one whose item ids initMenu binds to
        // actions.
        super(R.menu.menu_activity_pedido);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initMenu() {
        // Each menu id is bound to the action object that runs when that option is chosen.
        addMenuAction(R.id.action_detalhar_cliente, new BaseMenuDetalharClientePed());
        addMenuAction(R.id.action_produtos_sem_giro, new BaseMenuProdSemGiroPed());
        addMenuAction(R.id.action_produtos_nunca_comprados, new BaseMenuProdNuncaCompPed());
        addMenuAction(R.id.action_mostrar_mapa, new BaseMenuDetalharMapa());
        addMenuAction(R.id.action_enviar_por_email, new BaseMenuSendEmailPed());
        addMenuAction(R.id.action_deletar_ped_cli_novos, new BaseMenuDeletarPedCliNovos());
    }

    @Override
    public void initOthersProperties() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCurrentPedido creates a fresh order through newAction when none is set, so this
        // warning only fires for an order already marked synchronized.
        if (getCurrentPedido() != null && getCurrentPedido().isSincronized()) {
            showMsgDialog(R.string.val_registro_sincronizado);
        }
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public boolean isValidBefore() throws Exception {
        Pedido vo = (Pedido) getCurrentObject();
        // Pulls the visible panel's fields into the current object first, so validation sees what
        // is on screen rather than what was last stored.
        getCurrentFrag().getBaseDrawerFrag().callscreenToCurrent();
        return isValidPedido(this, vo);
    }

    /**
     * The order rules, also used by PedidoNovoActivity: the first failed check shows its message.
     */
    public static boolean isValidPedido(Context ctx, Pedido vo) {
        // Stays false unless every check passes; each branch below only shows its dialog, so the
        // first failing rule is the only message the user sees.
        boolean retorno = false;
        try {
            // A synchronized order is rejected before any other check, since it may no longer be
            // edited.
            if (vo.isSincronized()) {
                DialogsHelper.showDialog(ctx, R.string.val_registro_sincronizado);
            } else {
                if (!ValidateUtil.validadeData(vo.getDataEmissao())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_data_emissao);
                } else if (!ValidateUtil.validadeData(vo.getNaturezaOperacao())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_natureza_operacao);
                } else if (!ValidateUtil.validadeData(vo.getCliente())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_cliente);
                } else if (!ValidateUtil.validadeData(vo.getUnidadeFatCliente())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_unid_fat_cliente);
                } else if (!ValidateUtil.validadeData(vo.getCondicoesPagamento())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_cond_pagamento);
                } else if (!ValidateUtil.validadeData(vo.getMeioPagamento())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_meio_pagamento);
                } else if (!ValidateUtil.validadeData(vo.getTipoFrete())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_tipo_frete);
                } else if (vo.getCondicoesPagamento().getMutante() != null && vo.getCondicoesPagamento().getMutante() == 1 && !ValidateUtil.validadeData(vo.getParcelas())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_parcelas);
                } else if (!TouchUtilityFactory.getInst(ctx).getUtilityCondicoesPagamento().parcelasInfValidas(vo.getCondicoesPagamento(), vo.getParcelas())) {
                    DialogsHelper.showDialog(ctx, R.string.val_nr_dias_prazo_medio);
                } else if (!TouchUtilityFactory.getInst(ctx).getUtilityCondicoesPagamento().parcelaMaiorQueValorMinimo(vo.getValorLiquido(), vo.getCondicoesPagamento(), vo.getParcelas())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_valor_parcela_menor_minimo);
                } else if (!ValidateUtil.validadeData(vo.getItensPedido())) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_itens_pedido);
                } else if (vo.getEmpresa() == null) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_empresa_logada);
                } else if (vo.getUsuario() == null) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_usuario_logado);
                } else if (vo.getPercDesconto() != null && vo.getPercDesconto() > 100) {
                    DialogsHelper.showDialog(ctx, R.string.val_error_desconto_maior_100);
                } else if (StaticObjects.getInstance(ctx).getUsuario().getPercDescontoPedido() != null && vo.getPercDesconto() != null && StaticObjects.getInstance(ctx).getUsuario().getPercDescontoPedido() < vo.getPercDesconto()) {
                    DialogsHelper.showDialog(ctx, R.string.erro_desconto_maior_que_permitido_0041);
                } else if (TouchUtilityFactory.getInst(ctx).getUtilityCliente().validaCliente(vo.getCliente(), vo.getValorLiquido(), vo.getIdentificador()) && validarOutrosInfoItensPedido(ctx, vo) && validaVerba(ctx, vo) && validarItemRepetido(ctx, vo)) {
                    retorno = true;
                }
            }
        } catch (SQLException e) {
            LoggerUtil.logError(PedidoActivity.class, e.getMessage(), e);
            DialogsHelper.showDialog(ctx, R.string.erro_conexao_banco_generic_0007);
        }
        return retorno;
    }

    /**
     * True only when the option is exactly 1; null means duplicates are allowed. Also used by
     * PedidoNovoActivity.
     */
    public static boolean naoPermitirProdIguais(Context ctx) {
        return (StaticObjects.getInstance(ctx).getOpcoesMobile().getNaoPermitirProdutosIguais() != null && StaticObjects.getInstance(ctx).getOpcoesMobile().getNaoPermitirProdutosIguais() == 1);
    }

    @SuppressWarnings("all")
    private static boolean validarItemRepetido(Context ctx, Pedido vo) throws SQLException {
        if (naoPermitirProdIguais(ctx)) {
            HashMap<Produto, Integer> h = new HashMap<Produto, Integer>();
            for (ItemPedido i : vo.getItensPedido()) {
                if (h.containsKey(i.getProduto())) {
                    h.put(i.getProduto(), h.get(i.getProduto()) + 1);
                } else {
                    h.put(i.getProduto(), 1);
                }
            }
            // Example: items for products A, B, A give counts A=2 and B=1, so the dialog names A;
            // with several repeated products, the one named depends on HashMap iteration order.
            for (Produto id : h.keySet()) {
                if (h.get(id) > 1) {
                    DialogsHelper.showDialog(ctx, ctx.getString(R.string.produto_repetido) + id.getNome());
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Checks that the user's allowance, plus the order's price variation, does not go negative.
     */
    private static boolean validaVerba(Context ctx, Pedido pedido) throws SQLException {
        boolean retorno = true;
        // The check runs only when the option is exactly 0; null or any other value skips it and
        // the order passes.
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getBloquearCasoVerbaNegativa() != null && StaticObjects.getInstance(ctx).getOpcoesMobile().getBloquearCasoVerbaNegativa() == 0) {
            Double verbaUsu = StaticObjects.getInstance(ctx).getUsuario().getValorVerbaRep();
            // A user with no allowance value is treated as having zero, so any negative variation
            // fails.
            if (verbaUsu == null) {
                verbaUsu = (double) 0;
            }

            Double aux = verbaUsu;

            aux += pedido.getValorVariacaoPreco();

            // Example: an allowance of 50 and a variation of -80 give -30, so the dialog shows the
            // message followed by -30 converted by NumberUtil with argument 2.
            if (aux < 0) {
                DialogsHelper.showDialog(ctx, ctx.getResources().getString(R.string.val_verba_negativa) + " " + NumberUtil.convertFromNumberToDBString(aux, 2));
                retorno = false;
            }
        }
        return retorno;
    }

    @Override
    public TouchBaseDAO getDao() {
        return getDaoFactory().getPedidoDAO();
    }

    @Override
    @SuppressWarnings("all")
    public void currentObjectToScreen() throws SQLException, Exception {

    }

    @Override
    public Serializable screenToCurrentObject() {
        return getCurrentObject();
    }

    @Override
    public LinkedList<BaseDrawerFragImpl> getFragsToProcess() {
        // The order of this list defines the tab indexes used by selectTab: 0 client search, 1
        // header, 2 product search, 3 items, 4 closing, 5 notes, 6 other data.
        LinkedList<BaseDrawerFragImpl> fragsToProcess = new LinkedList<BaseDrawerFragImpl>();
        BaseDrawerFragImpl b = new BaseDrawerFragImpl();
        b.setBaseDrawerFragClass(getApplicationContext(), PanelPesqCliente.class.getCanonicalName());
        fragsToProcess.add(b);

        BaseDrawerFragImpl b1 = new BaseDrawerFragImpl();
        b1.setBaseDrawerFragClass(getApplicationContext(), PanelCabPedido.class.getCanonicalName());
        fragsToProcess.add(b1);

        BaseDrawerFragImpl b2 = new BaseDrawerFragImpl();
        b2.setBaseDrawerFragClass(getApplicationContext(), PanelPesqProduto.class.getCanonicalName());
        fragsToProcess.add(b2);

        BaseDrawerFragImpl b3 = new BaseDrawerFragImpl();
        b3.setBaseDrawerFragClass(getApplicationContext(), PanelItensPedido.class.getCanonicalName());
        fragsToProcess.add(b3);

        BaseDrawerFragImpl b4 = new BaseDrawerFragImpl();
        b4.setBaseDrawerFragClass(getApplicationContext(), PanelFechamentoPedido.class.getCanonicalName());
        fragsToProcess.add(b4);

        BaseDrawerFragImpl b5 = new BaseDrawerFragImpl();
        b5.setBaseDrawerFragClass(getApplicationContext(), PanelObservacao.class.getCanonicalName());
        fragsToProcess.add(b5);

        BaseDrawerFragImpl b6 = new BaseDrawerFragImpl();
        b6.setBaseDrawerFragClass(getApplicationContext(), PanelOutrosDados.class.getCanonicalName());
        fragsToProcess.add(b6);

        return fragsToProcess;
    }

    @Override
    @SuppressWarnings("all")
    public void newAction() {
        super.newAction();
        try {
            // An order stored earlier as a draft is reopened instead of starting a new one, so an
            // interrupted order is not lost.
            Pedido pedido = getPedidoNaoFinalizado();
            if (pedido != null) {
                DialogsHelper.showDialog(this, R.string.msg_pedido_nao_finalizado, new DialogsHelper.DoItLate() {
                    @Override
                    public void doItLaterAfterOk() {
                        // Runs only after the user presses OK on the notice, moving to the header
                        // tab; the code below still sets the draft and selects tab 0 right away.
                        selectTab(1);
                    }

                    @Override
                    public void doItLaterAfterCancel() {

                    }
                });
            }
            if (pedido == null) {
                pedido = novoPedido(this);
            }
            setCurrentObject(pedido);
            selectTab(0);
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    private Pedido getPedidoNaoFinalizado() {
        Pedido ultimo = null;
        try {
            // Passes 0, the same value salvarPedidoTemp stores in pedidoFinalizado for drafts; a
            // lookup error is reported and null is returned, which makes newAction start a new
            // order.
            ultimo = DBHelper.getHelper(this).getDaoFactory().getPedidoDAO().getUltimoPedido(0);
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_pesquisar_pedido_0025);
        }
        return ultimo;
    }

    /**
     * Also used by PedidoNovoActivity.
     */
    @SuppressWarnings("all")
    public static Pedido novoPedido(Context ctx) throws SQLException {
        Pedido vo = new Pedido();
        // Emission date is stored as epoch milliseconds of the day, without a time, as the header
        // writes it and the statistics and the search by dates read it.
        vo.setDataEmissao(DateUtil.getDataSemHora(new Date()).getTime());
        // Company and user are taken from the logged session, so StaticObjects must already hold
        // both, or intValue fails on a missing identifier.
        vo.setEmpresa(StaticObjects.getInstance(ctx).getEmpresa().getIdentificador().intValue());
        vo.setUsuario(StaticObjects.getInstance(ctx).getUsuario().getIdentificador().intValue());
        // The preferred operation type and default payment method are loaded only when configured;
        // otherwise they stay null and isValidPedido reports them.
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getIdNatOperacaoPref() != null) {
            vo.setNaturezaOperacao(DBHelper.getHelper(ctx).getDaoFactory().getNaturezaOperacaoDAO().queryForId(StaticObjects.getInstance(ctx).getOpcoesMobile().getIdNatOperacaoPref().intValue()));
        }
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getIdMeioPagamentoPadrao() != null) {
            MeioPagamento m = DBHelper.getHelper(ctx).getDaoFactory().getMeioPagamentoDAO().queryForId(StaticObjects.getInstance(ctx).getOpcoesMobile().getIdMeioPagamentoPadrao().intValue());
            vo.setMeioPagamento(m);
        }
        // The identifier is assigned here, before the first save, so createOrUpdate on later draft
        // saves keeps targeting the same order.
        vo.setIdentificador(UtilGeracaoID.getNewId());
        return vo;
    }

    @SuppressWarnings("all")
    private static boolean validarOutrosInfoItensPedido(Context ctx, Pedido vo) {
        boolean ret = true;
        // Price checks run unless the option is exactly 1; null means prices are validated.
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getNaoValidarPrecos() == null || StaticObjects.getInstance(ctx).getOpcoesMobile().getNaoValidarPrecos() != 1) {
            for (ItemPedido i : vo.getItensPedido()) {
                // Example: a unit price of 9.50 with a minimum of 10.00 stops here; the message
                // points to a change of payment terms, since that changes the price range.
                if (i.getValorUnitario() < i.getValorMinimo()) {
                    DialogsHelper.showDialog(ctx, "Valor do produto " + i.getProduto().getNome() + " e menor que o valor minimo.  Este problema acontece caso tenha trocado a condicao de pagamento");
                    return false;
                }
                if (i.getValorUnitario() > i.getValorMaximo()) {
                    DialogsHelper.showDialog(ctx, "Valor do produto " + i.getProduto().getNome() + " e maior que o valor maximo.  Este problema acontece caso tenha trocado a condicao de pagamento");
                    return false;
                }
                // Items from a price table of type 1 must carry both the price formula and the
                // commission formula filled by getItemPedido; a missing one blocks the order.
                if (i.getTipoTabPreco() == 1) {
                    if (i.getFormTabDinCalcPreco() == null) {
                        DialogsHelper.showDialog(ctx, R.string.val_error_informe_analise_pr_preco);
                        return false;
                    }

                    if (i.getFormTabDinCalcComissao() == null) {
                        DialogsHelper.showDialog(ctx, R.string.val_error_informe_analise_pr_comissao);
                        return false;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public void confirmAction() throws Exception {
        Pedido vo = (Pedido) getCurrentObject();
        // Screen values must reach the order before recalculation, otherwise item and total values
        // would be computed from stale fields.
        getCurrentFrag().getBaseDrawerFrag().callscreenToCurrent();

        // Item recalculation comes before the order totals, because the totals and the net-value
        // checks in isValidPedido depend on the item values.
        recalcularValoresItensPed(this, vo);
        calcularValoresPedido(vo);

        if (isValidBefore()) {
            // Only a valid order is marked finalized, so getPedidoNaoFinalizado no longer offers
            // it as a draft.
            vo.setPedidoFinalizado(1);

            internalSavePedido(vo);
            makeLongToast(R.string.msg_pedido_salvo);
            // After saving, the screen is cleared and newAction starts the next order, reopening a
            // draft if one is found.
            clearScreen();
            newAction();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        if (getCurrentFrag() != null) {
            // Lets the visible panel refresh itself after the base class cleared the screen; no
            // panel may exist yet, hence the null check.
            getCurrentFrag().getBaseDrawerFrag().afterShow();
        }
    }

    private void salvarPedidoTemp() {
        Pedido vo = null;
        // While the item screen is open the current object is the ItemPedido put under
        // current.object, so the order is then read from the repo key pedido.
        if (getCurrentObject() instanceof Pedido) {
            vo = (Pedido) getCurrentObject();
        } else {
            vo = (Pedido) getObjectFromRepo("pedido");
        }
        try {
            salvarPedidoTemp(getDaoFactory(), vo);
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_pesquisar_pedido_0025);
        } catch (Throwable e) {
            logError(e);
            showMsgDialog(e.getMessage());
        }
    }

    /**
     * Also used by PedidoNovoActivity.
     */
    public static void salvarPedidoTemp(DBHelper.DAOFactory daoFactory, Pedido vo) throws SQLException {
        // A draft needs a client and a billing unit and must not be synchronized; otherwise
        // nothing is written and no message is shown.
        if (vo != null && vo.getCliente() != null && vo.getUnidadeFatCliente() != null && !vo.isSincronized()) {
            // Saving a draft always marks it not finalized, even if it was finalized before.
            vo.setPedidoFinalizado(0);
            internalSavePedido(daoFactory, vo);
        }
    }

    private void calcularValoresPedido(Pedido vo) {
        TouchUtilityFactory.getInst(this).getUtilityPedido().calcularValores(vo);
    }

    /**
     * Also used by PedidoNovoActivity.
     */
    public static void recalcularValoresItensPed(Context ctx, Pedido vo) throws SQLException, ExceptionProdutoSemPreco {
        // Items are repriced on save only when the option is exactly 1; null skips it.
        if (StaticObjects.getInstance(ctx).getOpcoesMobile().getRecalcularItensPedSalvar() != null &&
                StaticObjects.getInstance(ctx).getOpcoesMobile().getRecalcularItensPedSalvar().shortValue() == 1) {
            TouchUtilityFactory.getInst(ctx).getUtilityPedido().recalcularValoresItensPed(vo);
        }
    }

    private void internalSavePedido(Pedido vo) throws SQLException {
        internalSavePedido(getDaoFactory(), vo);
    }

    /**
     * Also used by PedidoNovoActivity.
     */
    @SuppressWarnings("all")
    public static void internalSavePedido(DBHelper.DAOFactory daoFactory, Pedido vo) throws SQLException {
        // Saves parent to child: the order first, then each item with its order set, then each
        // grade with its item set, so every child row carries its parent reference.
        daoFactory.getPedidoDAO().createOrUpdate(vo);
        for (ItemPedido item : vo.getItensPedido()) {
            item.setPedido(vo);
            daoFactory.getItemPedidoDAO().createOrUpdate(item);
            for (GradeItemPedido grade : item.getGradesItem()) {
                grade.setItemPedido(item);
                daoFactory.getGradeItemPedidoDAO().createOrUpdate(grade);
            }
        }
    }

    @Override
    public void onTabChanged() {

    }

    @Override
    public void onTabChangedByUser() {
        // Every tab switch made by the user stores the draft, so leaving a panel keeps its data;
        // programmatic tab changes go through onTabChanged, which saves nothing.
        salvarPedidoTemp();
    }

    @SuppressWarnings("all")
    public void clienteSelecionado(Cliente cliente) {
        // Inactive clients are refused with a message unless the options allow selling to them.
        if (isClienteLiberado(this, cliente)) {

            Pedido ped = getCurrentPedido();
            ped.setCliente(cliente);
            try {
                if (setDadosCliente(this, ped, cliente)) {
                    // With payment terms and freight filled from the client the user goes straight
                    // to product search (tab 2); otherwise to the header (tab 1) to complete them.
                    selectTab(2);
                } else {
                    selectTab(1);
                }
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conectar_banco_generico_0031);
            }
        } else {
            showMsgDialog(R.string.val_cliente_inativo);
        }
    }

    /**
     * Also used by PedidoNovoActivity.
     */
    public static boolean isClienteLiberado(Context ctx, Cliente cliente) {
        OpcoesMobile opcoes = StaticObjects.getInstance(ctx).getOpcoesMobile();
        // Either the option is set to a nonzero value or the client's ativo flag is nonzero; for
        // example, ativo 0 with the option null or 0 is refused, and a null ativo counts as
        // inactive.
        return (opcoes.getPermitirVendaClientesInativos() != null && opcoes.getPermitirVendaClientesInativos() != 0) || (cliente.getAtivo() != null && cliente.getAtivo() != 0);
    }

    /**
     * Gives the order the client's defaults; true when it has both payment terms and freight type.
     * Also used by PedidoNovoActivity.
     */
    public static boolean setDadosCliente(Context ctx, Pedido ped, Cliente cliente) throws SQLException {
        DBHelper.DAOFactory daoFactory = DBHelper.getHelper(ctx).getDaoFactory();
        boolean aux = true;

        if (cliente.getIdCondPagamento() != null) {
            // Payment terms and freight type are loaded by the client's stored ids; a missing id
            // leaves the order's current value and makes the method return false.
            ped.setCondicoesPagamento(daoFactory.getCondicoesPagamentoDAO().queryForId(cliente.getIdCondPagamento()));
        } else {
            aux = false;
        }
        if (cliente.getIdTipoFrete() != null) {
            ped.setTipoFrete(daoFactory.getTipoFreteDAO().queryForId(cliente.getIdTipoFrete()));
        } else {
            aux = false;
        }
        List<UnidadeFatCliente> unids = daoFactory.getUnidadeFatClienteDAO().getUnidadesCliente(cliente);
        // The first billing unit listed for the client becomes the order's unit; with none, the
        // previous unit stays and the return value is not affected.
        if (unids != null && unids.size() > 0) {
            ped.setUnidadeFatCliente(unids.get(0));
        }
        return aux;
    }

    @Override
    public Serializable getCurrentObject() {
        // Lazily creates or reopens an order through newAction, so callers get the order created
        // by newAction unless it failed with a database error.
        if (super.getCurrentObject() == null) {
            newAction();
        }
        return super.getCurrentObject();
    }

    public Pedido getCurrentPedido() {
        if (getCurrentObject() == null) {
            newAction();
        }
        // The current object may still be the ItemPedido set by editItemPedido; in that case the
        // screen is reset and a new or draft order takes its place.
        if (!(getCurrentObject() instanceof Pedido)) {
            clearScreen();
            newAction();
        }
        return (Pedido) getCurrentObject();
    }

    public void produtoSelecionado(Produto prod) throws SQLException {
        // The item screen opens only once the header holds operation type, payment terms, billing
        // unit and freight type, since pricing needs all of them.
        if (isProntoParaItens(this, getCurrentPedido())) {
            ItemPedido item = getItemPedido(prod);
            editItemPedido(item);
        }
    }

    /**
     * The header data an item needs; the first one missing is shown. Also used by
     * PedidoNovoActivity.
     */
    public static boolean isProntoParaItens(Context ctx, Pedido ped) {
        if (ped.getNaturezaOperacao() == null) {
            DialogsHelper.showDialog(ctx, R.string.val_error_natureza_operacao);
        } else if (ped.getCondicoesPagamento() == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_condicoes_pag);
        } else if (ped.getUnidadeFatCliente() == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_unidade_fat_cliente);
        } else if (ped.getTipoFrete() == null) {
            DialogsHelper.showDialog(ctx, R.string.mensagem_informa_tipo_frete);
        } else {
            return true;
        }
        return false;
    }

    public void editItemPedido(ItemPedido item) {
        // Totals are refreshed before the order is handed to the item screen, which reads it from
        // the repo key pedido while the item sits under current.object.
        calcularValoresPedido(getCurrentPedido());
        addObjectToRepo("pedido", getCurrentPedido());
        addObjectToRepo("current.object", item);
        startActivityForResultPassData(ItemPedidoActivity.class);
    }

    @SuppressWarnings({"deprecation", "all"})
    private ItemPedido getItemPedido(Produto prod) throws SQLException {
        ItemPedido item = null;
        // An existing item is reused only when repeated products are not allowed; if several items
        // match, the last one wins.
        for (ItemPedido itemP : getCurrentPedido().getItensPedido()) {
            if (itemP.getProduto().equals(prod) && getOpcoesMobile().getNaoPermitirProdutosIguais() != null && getOpcoesMobile().getNaoPermitirProdutosIguais() == 1) {
                item = itemP;
            }
        }

        try {
            // Prices are looked up for the current time with the order's billing unit, payment
            // terms, installments, freight, operation type and the logged user and company.
            ValoresPrecoItemPedido val = UtilCalcPrecosProduto.findPrecoProduto(this, getOpcoesMobile(), getCurrentPedido().getUnidadeFatCliente(), getLoggedUsuario(), prod,
                    (new Date()).getTime(), getCurrentPedido().getCondicoesPagamento(), getCurrentPedido().getParcelas(), getCurrentPedido().getTipoFrete(), getLoggedEmpresa(),
                    getCurrentPedido().getNaturezaOperacao());

            // A new item starts at the suggested price; a reused item keeps the price already
            // typed, while its limits, commission and bonus below are refreshed.
            if (item == null) {
                item = new ItemPedido();
                item.setValorUnitario(val.getValorSugerido());
                item.setTipoTabPreco(getOpcoesMobile().getTipoTabelaPreco());
            }

            item.setProduto(prod);
            item.setValorSugerido(toZeroIsNull(val.getValorSugerido()));
            item.setValorMinimo(toZeroIsNull(val.getValorMinimo()));
            item.setValorMaximo(toZeroIsNull(val.getValorMaximo()));
            item.setPercComissao(toZeroIsNull(val.getComissaoItemPedido().getPercComissao()));
            item.setPercBonusRep(toZeroIsNull(val.getPercBonus()));


            // Existing grade entries are kept and any grade of the product not yet on the item is
            // added empty.
            item.setGradesItem(mesclarGradesItemProduto(item.getGradesItem(), getGradesProduto(item.getProduto())));
            item.setTipoTabPreco(val.getTipoTabPreco());

            item.setFormTabDinCalcComissao(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
            item.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
        } catch (ExceptionService service) {
            // On a pricing service error the item's formulas are cleared before rethrowing, so a
            // reused item cannot pass the type-1 formula check in validarOutrosInfoItensPedido
            // with formulas left over from earlier pricing.
            if (item != null) {
                item.setFormTabDinCalcComissao(null);
                item.setFormTabDinCalcPreco(null);
            }
            throw service;
        }
        return item;
    }

    private ArrayList<GradeItemPedido> getGradesProduto(Produto produto) throws SQLException {
        // Builds one empty GradeItemPedido for each grade registered for the product.
        List<GradeProduto> data = getDaoFactory().getGradeProdutoDAO().getGradesProdutos(produto.getIdentificador().intValue());
        ArrayList<GradeItemPedido> ret = new ArrayList<GradeItemPedido>();
        for (GradeProduto gr : data) {
            GradeItemPedido grItem = new GradeItemPedido();
            grItem.setGradeProduto(gr);
            ret.add(grItem);
        }
        return ret;
    }

    private ArrayList<GradeItemPedido> mesclarGradesItemProduto(Collection<GradeItemPedido> gradesPedido, Collection<GradeItemPedido> data) {
        // Adds to the item's own collection each product grade whose GradeProduto is not yet
        // present, matched by equals. Example: item grades {P, M} and product grades {P, M, G}
        // give {P, M, G}.
        if (gradesPedido != null) {
            for (GradeItemPedido gr : data) {
                boolean achou = false;
                for (GradeItemPedido add : gradesPedido) {
                    if (gr.getGradeProduto().equals(add.getGradeProduto())) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    gradesPedido.add(gr);
                }
            }
        } else {
            // An item with no grades simply takes the product's list.
            gradesPedido = data;
        }
        // A new ArrayList is returned in both cases, so the item does not hold the same list
        // instance as the caller's input.
        return new ArrayList<GradeItemPedido>(gradesPedido);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            // The item screen returns the whole repo map; pointing current.object back at the
            // pedido entry makes the order the current object again before the map replaces the
            // local entries.
            BaseMap base = (BaseMap) data.getExtras().getSerializable("repo.objects");
            base.put("current.object", base.get("pedido"));
            getRepoObjects().putAll(base);
        }
        // Runs even when no data came back, so totals are recomputed and the draft is stored after
        // any return from the item screen.
        calcularValoresPedido(getCurrentPedido());
        salvarPedidoTemp();
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation; on OK the screen data is pulled and the draft stored
        // before finishing, and on cancel nothing happens.
        DialogsHelper.showDialog(this, R.string.mensagem_sair_pedido, new DialogsHelper.DoItLate() {
            @Override
            public void doItLaterAfterOk() {
                saveBeforeClose();
                finish();
            }

            @Override
            public void doItLaterAfterCancel() {

            }
        });
    }

    private void saveBeforeClose() {
        // The visible panel's fields are copied into the order first, otherwise unsaved edits on
        // that panel would not be stored.
        getCurrentFrag().getBaseDrawerFrag().callscreenToCurrent();
        salvarPedidoTemp();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the visible panel from the current object, so changes made while away, such as
        // totals after the item screen, show on return.
        getCurrentFrag().getBaseDrawerFrag().callCurrentObjectToScreen();
    }

    @Override
    public void deleteAction() throws Exception {
        Pedido p = (Pedido) getCurrentObject();
        // Removes the order row through the order DAO; this method itself touches no item or grade
        // rows.
        getDBHelper().getDaoFactory().getPedidoDAO().delete(p);
    }

    @Override
    public Class getCurrentObjectClass() {
        return Pedido.class;
    }
}
