/*
 * Lets the user pick a client and a product through autocomplete fields, set state, freight,
 * billing unit, payment condition and nature of operation, and then asks a price calculator for a
 * suggested unit price. The base activity's hooks split the setup: initViews binds the widgets,
 * initEvents registers the activity as their listener, initOthersProperties attaches search
 * adapters and shows any client or product already present, and afterShow fills the lookup
 * spinners from their DAOs. The chosen client and product are not kept in fields but in the base
 * activity's object repository under the keys "cliente" and "produto", and every method reads them
 * back through the private getters. Picking a product also starts a background request for its
 * stock when the device reports an internet connection, and the search button runs a chain of
 * checks before the price lookup.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteFantasiaListAdp;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteListAdp;
import com.fenrevio.mobile.activities.vendas.produtos.actions.BaseMenuImagensProduto;
import com.fenrevio.mobile.activities.vendas.produtos.actions.BaseMenuInfoProduto;
import com.fenrevio.mobile.activities.vendas.produtos.adapter.PesqProdutoListAdp;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.service.receive.sincdataproduto.LoaderDataProdutoService;
import com.fenrevio.mobile.util.HelperInternetConnection;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.ValidateUtil;
import com.fenrevio.mobile.utilities.TouchUtilityFactory;
import com.fenrevio.mobile.utilities.impl.condicoespagamento.UtilityCondicoesPagamento;
import com.fenrevio.mobile.utilities.impl.pedido.UtilCalcPrecosProduto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements ItemSelectListener so that picks made in the product, client and trade-name
 * autocomplete fields can arrive at itemSelected, which stores them and refreshes the screen.
 */
public class ListProdutoActivity extends BaseActivity implements ListAutoCompleteTextAdapter.ItemSelectListener {

    private TouchSpinner cmbUF;
    private TouchSpinner cmbTipoFrete;
    /**
     * The billing-unit spinner is the only one not loaded in afterShow; its list comes from the
     * selected client in showCliente and is emptied when no client is set.
     */
    private TouchSpinner cmbUnidadeFatFaturamento;
    private TouchSpinner cmbCondicoesPagamento;
    private TouchSpinner cmbNaturezaOperacao;
    private TouchAutoCompleteText txtProduto;
    private TouchAutoCompleteText txtCliente;
    private TouchAutoCompleteText txtNomeFantasia;
    private TouchTextView lblStatus;
    private TouchEditDouble txtQuantidadeEstoque;
    private TouchEditDouble txtValorUnitario;
    private TouchEditDouble txtPeso;
    private TouchEditDouble txtVolume;
    private TouchButton btnPesquisar;
    /**
     * Installments text, enabled, filled or cleared by validarCondicoesPagamento according to the
     * flags of the selected payment condition.
     */
    private TouchEditText txtParcelas;

    public ListProdutoActivity() {
        // Hands the layout and the options menu resource to the base activity, which inflates
        // them.
        super(R.layout.activity_list_produtos, R.menu.menu_activity_list_produtos);
    }

    @Override
    public void initViews() {
        // Each cast must match the widget type declared for that id in the layout, or binding
        // fails with a ClassCastException.
        txtCliente = (TouchAutoCompleteText) findViewById(R.id.txtCliente);
        txtNomeFantasia = (TouchAutoCompleteText) findViewById(R.id.txtNomeFantasia);
        txtProduto = (TouchAutoCompleteText) findViewById(R.id.txtProduto);
        lblStatus = (TouchTextView) findViewById(R.id.lblStatus);
        txtQuantidadeEstoque = (TouchEditDouble) findViewById(R.id.txtQuantidadeEstoque);
        txtValorUnitario = (TouchEditDouble) findViewById(R.id.txtValorUnitario);
        txtPeso = (TouchEditDouble) findViewById(R.id.txtPeso);
        txtVolume = (TouchEditDouble) findViewById(R.id.txtVolume);
        btnPesquisar = (TouchButton) findViewById(R.id.btnPesquisar);
        cmbUF = (TouchSpinner) findViewById(R.id.cmbUF);
        cmbTipoFrete = (TouchSpinner) findViewById(R.id.cmbTipoFrete);
        cmbUnidadeFatFaturamento = (TouchSpinner) findViewById(R.id.cmbUnidadeFaturamento);
        cmbCondicoesPagamento = (TouchSpinner) findViewById(R.id.cmbCondicoesPagamento);
        cmbNaturezaOperacao = (TouchSpinner) findViewById(R.id.cmbNaturezaOperacao);
        txtParcelas = (TouchEditText) findViewById(R.id.txtParcelas);
    }

    @Override
    public void initEvents() {
        btnPesquisar.setOnClickListener(this);
        // The payment-condition spinner is the only spinner registered here, so onItemSelected can
        // ignore which view fired it.
        cmbCondicoesPagamento.setOnItemSelectedListener(this);
        txtProduto.setOnItemClickListener(this);
        txtCliente.setOnItemClickListener(this);
        txtNomeFantasia.setOnItemClickListener(this);
    }

    @Override
    public void initMenu() {
        // Each menu item id is paired with the action object the base activity runs when that item
        // is chosen.
        addMenuAction(R.id.action_imagens_prod, new BaseMenuImagensProduto());
        addMenuAction(R.id.action_info_prod, new BaseMenuInfoProduto());
    }

    @Override
    public void initOthersProperties() {
        PesqProdutoListAdp adapterProduto = new PesqProdutoListAdp(this, getDaoFactory().getProdutoDAO(), this, txtProduto);
        txtProduto.setAdapter(adapterProduto);

        // Both client adapters get the same representative-only option and logged user, so
        // searching by name and by trade name filter the clients alike.
        PesqClienteListAdp adapterCliente = new PesqClienteListAdp(this, getDaoFactory().getClienteDAO(), this, txtCliente, getOpcoesMobile().getPermitirApenasClientesRep(), getLoggedUsuario());
        txtCliente.setAdapter(adapterCliente);

        PesqClienteFantasiaListAdp adapterClienteFantasia = new PesqClienteFantasiaListAdp(this, getDaoFactory().getClienteDAO(), this, txtNomeFantasia, getOpcoesMobile().getPermitirApenasClientesRep(), getLoggedUsuario());
        txtNomeFantasia.setAdapter(adapterClienteFantasia);

        // Weight and volume show 3 decimals and stock 4, while the unit value follows the mobile
        // options; with that option at 2, a price of 12.5 shows as 12.50.
        txtPeso.setCasasDecimais(3);
        txtValorUnitario.setCasasDecimais(getOpcoesMobile().getNumeroCasasDecVlr().shortValue());
        txtVolume.setCasasDecimais(3);
        txtQuantidadeEstoque.setCasasDecimais(4);

        // A client or product handed in by the caller (the never-bought list) is shown at once.
        if (getCliente() != null) {
            showCliente();
        }
        if (getProduto() != null) {
            showProduto();
            // A product handed in at start also gets its remote stock requested, exactly as when
            // the user picks one.
            showRemoteInfoProduto();
        }
    }

    @Override
    public void afterShow() {
        // Each spinner loads in its own try block, so a failing table still lets the others load,
        // and every failure logs the error and shows the same dialog.
        try {
            cmbUF.loadData(getDaoFactory().getUnidadeFederativaDAO());
        } catch (SQLException ex) {
            showMsgDialog(R.string.erro_conexao_banco_empresa_0010);
            logError(ex);
        }
        try {
            cmbTipoFrete.loadData(getDaoFactory().getTipoFreteDAO());
        } catch (SQLException ex) {
            showMsgDialog(R.string.erro_conexao_banco_empresa_0010);
            logError(ex);
        }
        try {
            cmbCondicoesPagamento.loadData(getDaoFactory().getCondicoesPagamentoDAO());
        } catch (SQLException ex) {
            showMsgDialog(R.string.erro_conexao_banco_empresa_0010);
            logError(ex);
        }
        try {
            cmbNaturezaOperacao.loadData(getDaoFactory().getNaturezaOperacaoDAO());
        } catch (SQLException ex) {
            showMsgDialog(R.string.erro_conexao_banco_empresa_0010);
            logError(ex);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the search button is handled; SQLExceptions raised while checking and pricing
            // are logged and reported with a generic database message.
            if (v.getId() == btnPesquisar.getId()) {
                showValorUnitario();
            }
        } catch (SQLException ex) {
            logError(ex);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing its message;
     * the price is requested only when product, UF, payment condition, nature, client, billing
     * unit and freight are all set and the installments pass validation.
     */
    private void showValorUnitario() throws Resources.NotFoundException, SQLException {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
        CondicoesPagamento cond = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        // Billing unit and freight are read with getSelectedObject, while UF, payment condition
        // and nature use getSelectedItem.
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) cmbUnidadeFatFaturamento.getSelectedObject();
        TipoFrete tipoFrete = (TipoFrete) cmbTipoFrete.getSelectedObject();
        final String parcelas = txtParcelas.getString();
        if (this.getProduto() == null) {
            this.showMsgDialog(R.string.val_informe_produto);
        } else if (uf == null) {
            showMsgDialog(R.string.val_informe_uf);
        } else if (cond == null) {
            showMsgDialog(R.string.val_error_cond_pagamento);
        } else if (nat == null) {
            showMsgDialog(R.string.val_error_natureza_operacao);
        } else if ((cond.getCondMutante() != null) && (cond.getCondMutante().shortValue() == 1)
                && ((cond.getMutanteFixa() != null) && (cond.getCondMutante().shortValue() == 1))
                && !ValidateUtil.validadeData(parcelas)) {
            showMsgDialog(R.string.val_error_parcelas);
        } else if (getCliente() == null) {
            this.showMsgDialog(R.string.val_informe_cliente);
        } else if (unidadeFatCliente == null) {
            this.showMsgDialog(R.string.mensagem_informa_unidade_fat_cliente);

        } else if (tipoFrete == null) {
            this.showMsgDialog(R.string.mensagem_informa_tipo_frete);
        } else if (!this.validarCondicoesPagamento()) {
            // A rejected installment value clears the unit price, so no price from an earlier
            // search stays on screen.
            txtValorUnitario.clear();
        } else {
            this.setPrecoProduto(uf, cond, parcelas, unidadeFatCliente, tipoFrete, nat);
        }
    }

    /**
     * Re-enables the installments field, then applies the condition's flags: with both the mutant
     * and fixed flags at 1 it copies the condition's installments and locks the field; with the
     * mutant flag missing or not 1 it locks and clears the field. For example, mutant 1 and fixed
     * 0 leave the field editable with the user's text. Returns true when nothing, or something
     * other than a CondicoesPagamento, is selected.
     */
    private boolean validarCondicoesPagamento() {
        Object obj = cmbCondicoesPagamento.getSelectedItem();
        if (obj != null && obj instanceof CondicoesPagamento) {
            CondicoesPagamento cond = (CondicoesPagamento) obj;
            String parcelas = txtParcelas.getString();
            txtParcelas.setEnabled(true);
            if ((cond.getCondMutante() != null) && (cond.getCondMutante().shortValue() == 1)
                    && ((cond.getMutanteFixa() != null) && (cond.getMutanteFixa().shortValue() == 1))) {
                txtParcelas.setText(cond.getParcelas());
                txtParcelas.setEnabled(false);
            }
            if ((cond.getCondMutante() == null) || (cond.getCondMutante().shortValue() != 1)) {
                txtParcelas.setEnabled(false);
                txtParcelas.clear();
            }
            TouchUtilityFactory.getInst(this).getUtilityCondicoesPagamento();
            // The check uses the text read before the field was rewritten above; on failure the
            // average-term message is shown and the field cleared.
            if (!UtilityCondicoesPagamento.parcelasInfValidas(cond, parcelas)) {
                showMsgDialog(getResources().getString(R.string.val_nr_dias_prazo_medio));
                txtParcelas.clear();
                return false;
            }
        }
        return true;
    }

    private void setPrecoProduto(UnidadeFederativa uf,
                                 CondicoesPagamento cond,
                                 String parcelas,
                                 UnidadeFatCliente unidadeFatCliente,
                                 TipoFrete tipoFrete,
                                 NaturezaOperacao naturezaOperacao) {
        try {
            // Uses the current time as the pricing date together with the logged user, company and
            // mobile options; any exception is logged and reported as a price-lookup error.
            ValoresPrecoItemPedido val = UtilCalcPrecosProduto.findPrecoProduto(this, getOpcoesMobile(), unidadeFatCliente, getLoggedUsuario(), getProduto(), new Date().getTime(), cond, parcelas, tipoFrete, getLoggedEmpresa(), naturezaOperacao);
            // Only the suggested value from the result is shown.
            Double valorVenda = val.getValorSugerido();
            txtValorUnitario.setDouble(valorVenda);
        } catch (Exception ex) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_pesq_preco_0015), ex);
            showMsgDialog(R.string.erro_conexao_banco_pesq_preco_0015);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every payment-condition pick reapplies the installment rules, which may lock, fill or
        // clear the field and can show the average-term dialog.
        validarCondicoesPagamento();
    }

    private void connectToServerAndGetInfo() {
        if (getProduto() != null) {
            // Requests data for the current product by its identifier, the logged company and the
            // user's stock center, then runs in the background through execute.
            new LoaderDataProdutoService(this, getProduto().getIdentificador(), getLoggedEmpresa().getIdentificador(), getLoggedUsuario().getIdCentroEstoque(), "1") {
                @Override
                protected void onPostExecute(Boolean result) {
                    showDadosProdutos(result);
                }

                private void showDadosProdutos(Boolean result) {
                    // The base onPostExecute runs first, then the inherited found result is read.
                    super.onPostExecute(result);
                    if (ListProdutoActivity.this != null) {
                        // On failure only the status label changes and the stock field keeps its
                        // contents.
                        if (!result) {
                            lblStatus.setText(ListProdutoActivity.this.getResources().getText(R.string.status_erro_conexao_servidor));
                        } else {
                            // Stock is filled only when both the result and its stock data exist;
                            // otherwise it is cleared so an earlier product's stock is not left
                            // showing.
                            if ((found != null) && found.getDataProdutoEstoque() != null) {
                                txtQuantidadeEstoque.setDouble(found.getDataProdutoEstoque().getQuantidade());
                            } else {
                                txtQuantidadeEstoque.clear();
                            }
                            lblStatus.setText(ListProdutoActivity.this.getResources().getText(R.string.status_informacoes_carregadas));
                        }
                    }
                }
            }.execute(0);
        }
    }

    @Override
    public void itemSelected(Object object, AdapterView<?> parent, View view, int position, long id) {
        // A pick from either the name or the trade-name field stores the same client key, so
        // showCliente then rewrites both fields with that client.
        if ((view.getId() == txtNomeFantasia.getId()) || (view.getId() == txtCliente.getId())) {
            setCliente((Cliente) object);
            showCliente();
        } else if (view.getId() == txtProduto.getId()) {
            setProduto((Produto) object);
            showProduto();
            showRemoteInfoProduto();
        }
    }

    private void showRemoteInfoProduto() {
        if (getProduto() != null) {
            // The label first says connecting; it is replaced with the offline message when there
            // is no connection, or later by the loader's result.
            lblStatus.setText(getResources().getText(R.string.status_conectando_servidor));
            HelperInternetConnection helperConn = new HelperInternetConnection(this);
            if (!helperConn.isConnectingToInternet()) {
                lblStatus.setText(getResources().getText(R.string.status_nao_conectado_internet));
            } else {
                connectToServerAndGetInfo();
            }
        }
    }

    /**
     * A product clears the stock and unit value shown for the one before; a null product clears
     * every product field.
     */
    public void showProduto() {
        if (getProduto() != null) {
            txtProduto.setText(getProduto().getNome());
            txtVolume.setDouble(getProduto().getVolume());
            txtPeso.setDouble(getProduto().getPesoUnitario());
            txtQuantidadeEstoque.clear();
            txtValorUnitario.clear();
        } else {
            clearProduto();
        }
    }

    /**
     * Empties every product field, used when no product is set.
     */
    private void clearProduto() {
        txtProduto.clear();
        txtVolume.clear();
        txtPeso.clear();
        txtQuantidadeEstoque.clear();
        txtValorUnitario.clear();
    }

    /**
     * Fills both name fields, reloads the billing units for this client, preselects freight and
     * payment condition only when the client has those ids, and always selects the client's UF;
     * any error while doing so is logged and shown as a generic database message.
     */
    private void showCliente() {
        if (getCliente() != null) {
            try {
                txtCliente.setText(getCliente().getNome());
                txtNomeFantasia.setText(getCliente().getNomeFantasia());
                cmbUnidadeFatFaturamento.loadData(getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(getCliente()));

                if (getCliente().getIdTipoFrete() != null) {
                    cmbTipoFrete.setSelection(getDaoFactory().getTipoFreteDAO().queryForId(getCliente().getIdTipoFrete()));
                }
                if (getCliente().getIdCondPagamento() != null) {
                    cmbCondicoesPagamento.setSelection(getDaoFactory().getCondicoesPagamentoDAO().queryForId(getCliente().getIdCondPagamento()));
                }

                cmbUF.setSelection(getDaoFactory().getUnidadeFederativaDAO().queryForId(getCliente().getIdUFCliente().intValue()));
                // Focus moves to freight once the client's defaults are in place.
                cmbTipoFrete.requestFocus();
            } catch (Exception ex) {
                logError(ex);
                showMsgDialog(R.string.erro_conectar_banco_generico_0031);
            }
        } else {
            // Without a client the names are cleared and the billing-unit list emptied, so a
            // search then stops at the client or billing-unit check.
            txtCliente.clear();
            txtNomeFantasia.clear();
            cmbUnidadeFatFaturamento.loadData(new ArrayList<UnidadeFatCliente>());
        }
    }

    /**
     * Reads the client from the repository; the key must match setCliente.
     */
    private Cliente getCliente() {
        return (Cliente) getObjectFromRepo("cliente");
    }

    private Produto getProduto() {
        // Reads the product from the repository; the key must match setProduto.
        return (Produto) getObjectFromRepo("produto");
    }

    private void setCliente(Cliente cliente) {
        addObjectToRepo("cliente", cliente);
    }

    private void setProduto(Produto produto) {
        addObjectToRepo("produto", produto);
    }

}
