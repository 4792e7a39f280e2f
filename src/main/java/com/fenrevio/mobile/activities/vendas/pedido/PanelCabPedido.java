/*
 * Edits the header of an order (Pedido): emission date, client, order number, installments, and
 * the payment condition, freight, nature of operation, billing unit and payment method spinners.
 * currentObjectToScreen copies the order into the widgets and screenToCurrent writes them back
 * into the same object. The chosen client is held under the "cliente" key through addObjectToRepo,
 * and picking it in either autocomplete field routes through itemSelected to showCliente.
 * showCliente refreshes the names and billing units and applies the client's default freight and
 * payment condition. afterShow fills the spinners from the DAOs, and posCondPagamentoRestaurada
 * keeps the first payment-condition event after a restore from wiping the restored installments.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteFantasiaListAdp;
import com.fenrevio.mobile.activities.vendas.cliente.pesqcliente.adapter.PesqClienteListAdp;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.auxiliar.ListAutoCompleteTextAdapter;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.MeioPagamento;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;

public class PanelCabPedido extends BaseDrawerFrag implements ListAutoCompleteTextAdapter.ItemSelectListener {

    private TouchEditDate txtDataEmissao;
    private TouchAutoCompleteText txtCliente;
    private TouchAutoCompleteText txtNomeFantasia;
    private TouchEditText txtNumeroPedido;
    private TouchEditText txtParcelas;
    private TouchSpinner cmbTipoFrete;
    private TouchSpinner cmbCondicoesPagamento;
    private TouchSpinner cmbNaturezaOperacao;
    private TouchSpinner cmbUnidadeFaturamento;
    private TouchSpinner cmbMeioPagamento;
    /**
     * Spinner position of the payment condition restored by currentObjectToScreen;
     * INVALID_POSITION means nothing is being protected. While it equals the current selection,
     * condicoesPagamentoSel keeps the installments text.
     */
    private int posCondPagamentoRestaurada = AdapterView.INVALID_POSITION;

    @Override
    public int getTitle() {
        return R.string.tab_dados;
    }

    @Override
    public void initOtherProperties() {
        // Option 1 makes each spinner read only, locked to the client's own terms or freight, so
        // enableDisableComponents keeps it disabled; otherwise it follows the screen's state.
        if (getOpcoesMobile().getUsarCondPagCliente() != null && getOpcoesMobile().getUsarCondPagCliente() == 1) {
            cmbCondicoesPagamento.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        }
        if (getOpcoesMobile().getUsarTipoFreteCliente() != null && getOpcoesMobile().getUsarTipoFreteCliente() == 1) {
            cmbTipoFrete.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        }

        // Both adapters receive the same client DAO, representative-only filter and user, plus
        // this fragment as ItemSelectListener, so a pick in either field reaches itemSelected.
        PesqClienteListAdp adapterCliente = new PesqClienteListAdp(getActivity(), getDaoFactory().getClienteDAO(), this,
                txtCliente, getOpcoesMobile().getPermitirApenasClientesRep(), getLoggedUsuario());

        txtCliente.setAdapter(adapterCliente);

        PesqClienteFantasiaListAdp adapterClienteFantasia = new PesqClienteFantasiaListAdp(getActivity(), getDaoFactory().getClienteDAO(), this,
                txtNomeFantasia, getOpcoesMobile().getPermitirApenasClientesRep(), getLoggedUsuario());

        txtNomeFantasia.setAdapter(adapterClienteFantasia);
    }

    @Override
    public void initViews(View view) {
        txtDataEmissao = (TouchEditDate) view.findViewById(R.id.txtDataEmissao);
        txtCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtCliente);
        txtNomeFantasia = (TouchAutoCompleteText) view.findViewById(R.id.txtNomeFantasia);
        txtNumeroPedido = (TouchEditText) view.findViewById(R.id.txtNumeroPedido);
        txtParcelas = (TouchEditText) view.findViewById(R.id.txtParcelas);
        cmbCondicoesPagamento = (TouchSpinner) view.findViewById(R.id.cmbCondicoesPagamento);
        cmbTipoFrete = (TouchSpinner) view.findViewById(R.id.cmbTipoFrete);
        cmbNaturezaOperacao = (TouchSpinner) view.findViewById(R.id.cmbNaturezaOperacao);
        cmbUnidadeFaturamento = (TouchSpinner) view.findViewById(R.id.cmbUnidadeFaturamentoCliente);
        cmbMeioPagamento = (TouchSpinner) view.findViewById(R.id.cmbMeioPagamento);
    }

    @Override
    public void initEvents() {
        // The fragment is the shared listener, so onItemSelected filters events by the parent's
        // id.
        cmbCondicoesPagamento.setOnItemSelectedListener(this);
        txtCliente.setOnItemClickListener(this);
        txtNomeFantasia.setOnItemClickListener(this);
        txtParcelas.addOnFocusListener(this);
    }

    @Override
    public Serializable screenToCurrent() {
        // The current order is changed in place and the same instance is returned.
        Pedido ped = (Pedido) getCurrentObject();
        // The client comes from the repo and not from the typed text, so text typed without
        // picking a suggestion does not change the order's client.
        ped.setCliente(getCliente());
        ped.setUnidadeFatCliente((UnidadeFatCliente) cmbUnidadeFaturamento.getSelectedObject());
        ped.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedObject());
        // The date is overwritten only when one is set, so clearing the field leaves the order's
        // previous emission date.
        if (txtDataEmissao.getDate() != null)
            ped.setDataEmissao(txtDataEmissao.getDate().getTime());
        ped.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedObject());
        ped.setNrPedido(txtNumeroPedido.getString());
        ped.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedObject());
        ped.setParcelas(txtParcelas.getString());
        ped.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        return ped;
    }

    @Override
    public void currentObjectToScreen() {
        Pedido ped = (Pedido) getCurrentObject();
        txtDataEmissao.setDate(ped.getDataEmissao());
        txtNumeroPedido.setText(ped.getNrPedido());
        // The client must be stored first because showCliente reads it back from the repo.
        setCliente(ped.getCliente());
        // showCliente loads the client's billing units and may apply the client's freight and
        // condition defaults. Running it before the three setSelection calls below lets the
        // order's saved unit be found in the freshly loaded list and lets its saved condition and
        // freight win over those defaults.
        showCliente();
        cmbUnidadeFaturamento.setSelection(ped.getUnidadeFatCliente());
        cmbCondicoesPagamento.setSelection(ped.getCondicoesPagamento());
        cmbTipoFrete.setSelection(ped.getTipoFrete());
        txtParcelas.setText(ped.getParcelas());
        // Captured after the condition and installments are restored, so it holds the position
        // that condicoesPagamentoSel compares against.
        posCondPagamentoRestaurada = cmbCondicoesPagamento.getSelectedItemPosition();
        cmbNaturezaOperacao.setSelection(ped.getNaturezaOperacao());
        cmbMeioPagamento.setSelection(ped.getMeioPagamento());

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_cab_pedido_novo;
    }

    @Override
    public void afterShow() {
        // Each spinner loads in its own try block, so one failing table still lets the other
        // spinners fill and reports its own message.
        try {
            cmbCondicoesPagamento.loadData(getDaoFactory().getCondicoesPagamentoDAO().getCondicoesAtivas());
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_cond_pag_0009);
        }
        try {
            cmbTipoFrete.loadData(getDaoFactory().getTipoFreteDAO());
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_tipo_frete_0008);
        }
        try {
            cmbMeioPagamento.loadData(getDaoFactory().getMeioPagamentoDAO().queryMeioPagamentoAtivo());

            // The configured default payment method is selected only after the list has loaded, so
            // the selection can match an entry. queryForId needs an int, hence intValue.
            if (getOpcoesMobile().getIdMeioPagamentoPadrao() != null) {
                MeioPagamento m = getDaoFactory().getMeioPagamentoDAO().queryForId(getOpcoesMobile().getIdMeioPagamentoPadrao().intValue());
                cmbMeioPagamento.setSelection(m);
            }
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
        try {
            cmbNaturezaOperacao.loadData(getDaoFactory().getNaturezaOperacaoDAO().queryForNaturezasAtivas());
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_nat_operacao_0030);
        }
    }

    @Override
    public void itemSelected(Object object, AdapterView<?> parent, View view, int position, long id) {

        // Only the two client fields trigger the update; any other view passing through this
        // listener is ignored.
        if (view.getId() == txtNomeFantasia.getId() || view.getId() == txtCliente.getId()) {
            setCliente((Cliente) object);
            showCliente();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == cmbCondicoesPagamento.getId()) {
            condicoesPagamentoSel();
            // Cleared after the first handled event, so any later change of condition clears the
            // installments, even a change back to the restored position.
            posCondPagamentoRestaurada = AdapterView.INVALID_POSITION;
        }
    }

    private void condicoesPagamentoSel() {
        CondicoesPagamento cd = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        // A null selection, for example on an empty spinner, leaves the installments field
        // untouched.
        if (cd != null) {
            // When MutanteFixa is 1, the condition's own installments are shown and locked. Any
            // other value, including null, clears the field for manual entry, which discards text
            // that was already typed, unless the selection is the one just restored from the order.
            if (cd.getMutanteFixa() != null && cd.getMutanteFixa() == 1) {
                txtParcelas.setText(cd.getParcelas());
                txtParcelas.setEnabled(false);
            } else {
                if (cmbCondicoesPagamento.getSelectedItemPosition() != posCondPagamentoRestaurada)
                    txtParcelas.setText("");
                txtParcelas.setEnabled(true);
            }
        }
    }

    private Cliente getCliente() {
        // Returns null when no client has been stored yet, which showCliente treats as no client
        // chosen.
        return (Cliente) getObjectFromRepo("cliente");
    }

    private void setCliente(Cliente cliente) {
        addObjectToRepo("cliente", cliente);
    }

    private void showCliente() {
        if (getCliente() != null) {
            try {
                txtCliente.setText(getCliente().getNome());
                txtNomeFantasia.setText(getCliente().getNomeFantasia());
                // Billing units are reloaded for each client, while freight and condition change
                // only when the client has ids for them.
                cmbUnidadeFaturamento.loadData(getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(getCliente()));
                if (getCliente().getIdTipoFrete() != null) cmbTipoFrete.setSelection(getDaoFactory().getTipoFreteDAO().queryForId(getCliente().getIdTipoFrete()));
                if (getCliente().getIdCondPagamento() != null) cmbCondicoesPagamento.setSelection(getDaoFactory().getCondicoesPagamentoDAO().queryForId(getCliente().getIdCondPagamento()));
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conectar_banco_generico_0031);
            }

        } else {
            // With no client, both texts and the unit list are cleared, but freight and payment
            // condition keep their current selections.
            txtCliente.setText("");
            txtNomeFantasia.setText("");
            cmbUnidadeFaturamento.loadData(new ArrayList());
        }
    }

    @Override
    public String toString() {
        // A fixed label, returned whatever order is shown.
        return "Cabecalho Pedido";
    }
}
