/*
 * Displays one purchase order. onCreateView binds the widgets, and currentObjectToScreen must run
 * after it because it writes into them. It stores the order, copies its fields, resolves supplier
 * and payment condition names through DAO lookups, and builds the release and status texts. The
 * two release actions wrap the stored order in a one-element list and pass it to UtilLiberacaoOC.
 * They report the outcome with a toast or a dialog, then refill the screen from the same object.
 */
package com.fenrevio.mobile.activities.compras.ordemcompra;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.compras.liberacaoordemcompra.UtilLiberacaoOC;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.UnidadeFatFornecedor;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class FragmentOrdemCompra extends Fragment {

    /**
     * Only the superclass state is saved, so the order is not kept in the bundle; the hosting
     * activity reads it again from its intent in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    private TouchEditDate txtDataCadastro;
    private TouchEditLong txtIdentificador;
    private TouchEditDate txtDataEmissao;
    private TouchEditDate txtDataPrevChegada;
    private TouchEditDate txtDataPrevFaturamento;
    private TouchEditText txtObservacao;
    private TouchEditDouble txtValorLiquido;
    private TouchEditDouble txtValorTotal;
    private TouchEditDouble txtValorFrete;
    private TouchEditDouble txtValorSeguro;
    private TouchEditDouble txtValorDesconto;
    private TouchEditDouble txtValorDespAcessorias;
    private TouchEditText txtCondicoesPagamento;
    private TouchEditText txtFornecedor;
    private TouchTextView txtStatus;
    private TouchEditText txtLiberacao;
    private TouchEditText txtLiberacaoMobile;
    /**
     * Set only by currentObjectToScreen; while null, both release actions are no-ops.
     */
    private OrdemCompra ordemCompra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ordem_compra, container, false);
        txtDataCadastro      = (TouchEditDate) view.findViewById(R.id.txtDataCadastroOC);
        txtIdentificador = (TouchEditLong) view.findViewById(R.id.txtIdentificadorOC);
        txtDataEmissao = (TouchEditDate) view.findViewById(R.id.txtDataEmissaoOC);
        txtDataPrevChegada = (TouchEditDate)view.findViewById(R.id.txtDataPrevChegadaOC);
        txtDataPrevFaturamento = (TouchEditDate) view.findViewById(R.id.txtDataPrevFatOC);
        txtObservacao = (TouchEditText) view.findViewById(R.id.txtObservacaoOC);
        txtValorLiquido = (TouchEditDouble)view.findViewById(R.id.txtValorLiquidoOC);
        txtValorTotal = (TouchEditDouble) view.findViewById(R.id.txtValorTotalOC);
        txtValorFrete = (TouchEditDouble) view.findViewById(R.id.txtValorFreteOC);
        txtValorSeguro = (TouchEditDouble)view.findViewById(R.id.txtValorSeguroOC);
        txtValorDespAcessorias = (TouchEditDouble) view.findViewById(R.id.txtValorDespAcessOC);
        txtValorDesconto = (TouchEditDouble) view.findViewById(R.id.txtValorDescontoOC);
        txtCondicoesPagamento = (TouchEditText) view.findViewById(R.id.txtCondicoesPagamentoOC);
        txtFornecedor        = (TouchEditText) view.findViewById(R.id.txtFornecedorOC);
        txtStatus = (TouchTextView) view.findViewById(R.id.lblStatusOC);
        txtLiberacao = (TouchEditText)view.findViewById(R.id.txtLiberacaoOC);
        txtLiberacaoMobile = (TouchEditText) view.findViewById(R.id.txtLiberacaoMobileOC);
        return view;
    }

    /**
     * A null order clears the field but leaves the widgets showing whatever they held before.
     */
    public void currentObjectToScreen(OrdemCompra ordem){
        this.ordemCompra = ordem;
        if(ordemCompra != null){
            txtDataCadastro.setDateLong(ordem.getDataCadastro());
            txtIdentificador.setLong(ordem.getIdentificador());
            txtDataEmissao.setDateLong(ordem.getDataEmissao());
            txtDataPrevChegada.setDateLong(ordem.getDataPrevChegada());
            txtDataPrevFaturamento.setDateLong(ordem.getDataPrevFaturamento());
            txtObservacao.setString(ordem.getObservacao());
            txtValorLiquido.setDouble(ordem.getValorLiquido());
            txtValorTotal.setDouble(ordem.getValorTotal());
            txtValorFrete.setDouble(ordem.getValorFrete());
            txtValorSeguro.setDouble(ordem.getValorSeguro());
            txtValorDesconto.setDouble(ordem.getValorDesconto());
            txtValorDespAcessorias.setDouble(ordem.getValorDespAcess());
            preencherCondicoesPag(ordem);
            preencherFornecedor(ordem);
            preencherLiberacaoOC(ordem);
            preencherStatus(ordem);
            preencherLiberacaoMobileOC(ordem);
        }

    }

    /**
     * Three cases in priority order. A mobile release record shows its own date. Otherwise a
     * Mentor release id shows the order's release date. Otherwise the order is shown as blocked.
     */
    private void preencherLiberacaoMobileOC(OrdemCompra ordem) {
        if(ordem.getLiberacaoOrdemCompra() != null){
            txtLiberacaoMobile.setString(new StringBuilder()
                    .append("Liberada: ")
                    .append(DateUtil.convertFromDateToDBString(ordem.getLiberacaoOrdemCompra().getDataLiberacao()))
                    .append(" ")
                    .append("ID. Lib. Mentor: ")
                    .append(ordem.getIdLiberacao() != null? ordem.getIdLiberacao() : "")
                    .toString());
        }else if(ordem.getIdLiberacao() != null){
            txtLiberacaoMobile.setString(new StringBuilder()
                    .append("Liberada: ")
                    .append(DateUtil.convertFromDateToDBString(ordem.getDataLiberacao()))
                    .append(" ")
                    .append("ID. Lib. Mentor: ")
                    .append(ordem.getIdLiberacao() != null? ordem.getIdLiberacao() : "")
                    .toString());
        }else{
            txtLiberacaoMobile.setString("Ordem bloqueada");
        }
    }

    private void preencherStatus(OrdemCompra ordem) {
        // Only a value of exactly 1 counts as closed; null or any other number shows "Aberta".
        if(ordem.getFechada() != null && ordem.getFechada() == 1){
        txtStatus.setText("Fechada");
        }else{
            txtStatus.setText("Aberta");
        }
    }

    /**
     * With release id 42, a release date and no user, this yields "Liberação: 42 | " followed by
     * the formatted date; a null id yields "OC não liberada" whatever the other fields hold.
     */
    private void preencherLiberacaoOC(OrdemCompra ordem) {
        StringBuilder sb = new StringBuilder();
        if(ordem.getIdLiberacao() != null){
            sb.append("Liberação: ");
            sb.append(ordem.getIdLiberacao());
            if (ordem.getDataLiberacao() != null) {
                sb.append(" | ").append(DateUtil.convertFromDateToDBString(ordem.getDataLiberacao()));
            }
            if (ordem.getUsuarioLiberacao() != null) {
                sb.append(" | ").append(ordem.getUsuarioLiberacao());
            }
        }else{
            sb.append("OC não liberada");
        }
        txtLiberacao.setString(sb.toString());
    }

    private void preencherFornecedor(OrdemCompra ordem) {
        try{
            // On SQLException the error is logged and a dialog shown, and the supplier field keeps
            // its previous text.
            UnidadeFatFornecedor fornecedor = DBHelper.getHelper(getActivity()).getDaoFactory().getUnidadeFatFornecedorDAO().queryForId(ordem.getIdUnidadeFatFornecedor());
            if(fornecedor != null){
                txtFornecedor.setText(fornecedor.getNome());
            }else{
                txtFornecedor.setText("Sem fornecedor");
            }
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(),getResources().
                    getString(R.string.erro_conectar_banco_generico_0031),e);
            DialogsHelper.showDialog(getActivity(),
                    getResources().
                            getString(R.string.erro_conectar_banco_generico_0031));
        }
    }

    private void preencherCondicoesPag(OrdemCompra ordem) {
        try{
            CondicoesPagamento condicoesPagamento = DBHelper.getHelper(getActivity()).getDaoFactory().getCondicoesPagamentoDAO().queryForId(ordem.getIdCondicoesPagamento());
            if(condicoesPagamento != null){
                // Shows the condition name, then "; ", then the order's parcelas value.
                txtCondicoesPagamento.setText(condicoesPagamento.getNome() + "; " +ordem.getParcelas());
            }else{
                txtCondicoesPagamento.setText("Sem condições informadas");
            }
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(),getResources().
                    getString(R.string.erro_conectar_banco_generico_0031),e);
            DialogsHelper.showDialog(getActivity(),
                    getResources().
                            getString(R.string.erro_conectar_banco_generico_0031));
        }
    }

    public void liberarOrdemCompra() {
        try {
                if (ordemCompra != null) {
                    List<OrdemCompra> ordens = new LinkedList<OrdemCompra>();
                    ordens.add(ordemCompra);
                    // A true result is reported as "no order to release" and false as success, the
                    // reverse of the cancel call below.
                    boolean showMSG = new UtilLiberacaoOC().liberarOrdemCompra(ordens, getActivity());
                    if(!showMSG){
                        Toast.makeText(getActivity(), R.string.liberacao_oc_realizada, Toast.LENGTH_LONG).show();
                    }else{
                        DialogsHelper.showDialog(getActivity(), R.string.erro_nenhuma_ordem_compra_a_liberar_0037);
                    }
                    // Refills from the same in-memory object without reloading it from the
                    // database here.
                    currentObjectToScreen(ordemCompra);
                }
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(),
                    getActivity().getResources().getString(R.string.erro_conexao_banco_excluir_itens_0014), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_excluir_itens_0014);
        }
    }

    public void cancelarLiberacaoOrdensCompra() {
        if (ordemCompra != null) {
            try{
                List<OrdemCompra> ordens = new LinkedList<OrdemCompra>();
                ordens.add(ordemCompra);
                // The current user comes from StaticObjects; a true result is reported as success.
                boolean ret = new UtilLiberacaoOC().cancelarLiberarOrdensCompra(ordens, getActivity(),
                        StaticObjects.getInstance(getActivity()).getUsuario());
                if(ret){
                    Toast.makeText(getActivity(), R.string.liberacao_oc_cancelada, Toast.LENGTH_LONG).show();
                }else{
                    DialogsHelper.showDialog(getActivity(), R.string.erro_nenhuma_ordem_compra_a_cancelar_liberacao_0038);
                }
                // Refreshes the screen only when the call returned without a SQLException.
                currentObjectToScreen(ordemCompra);
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(),getResources().
                        getString(R.string.erro_conectar_banco_generico_0031),e);
                DialogsHelper.showDialog(getActivity(),
                        getResources().
                                getString(R.string.erro_conectar_banco_generico_0031));
            }
        }
    }
}
