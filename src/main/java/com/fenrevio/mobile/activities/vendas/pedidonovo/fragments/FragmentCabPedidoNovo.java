/*
 * Shows and edits the header of the order held by the hosting PedidoNovoActivity: emission date,
 * client, order number, payment terms, installments, freight type, operation nature and the
 * client's billing unit. On creation the view is bound and cleared, the payment, freight and
 * nature spinners are filled from the database, and only then is the activity's order copied onto
 * the screen; the selection helpers do nothing while a spinner has no adapter, so this order
 * matters. Choosing a client in either autocomplete field loads it by id, tells the activity,
 * rebuilds the billing-unit list and preselects the client's default payment terms and freight
 * type. Picking payment terms decides whether installments can be edited. screenToCurrent copies
 * the screen back into the order and runs whenever instance state is saved.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.activities.listadapters.ClienteFantasiaListCursorAdapter;
import com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar.ClienteListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.activities.listadapters.SpinnerAdapter;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.InfoCliente;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FragmentCabPedidoNovo extends Fragment implements ClienteListCursorAdapter.ClienteSelectionChanged,
	ClienteFantasiaListCursorAdapter.ClienteNomeFantasiaSelectionChanged,
	AdapterView.OnItemSelectedListener {

    private TouchEditText txtDataEmissao;
    private TouchAutoCompleteText txtCliente;
    private TouchAutoCompleteText txtNomeFantasia;
    private TouchEditText txtNumeroPedido;
    private TouchSpinner cmbCondicoesPagamento;
    private TouchSpinner cmbTipoFrete;
    private TouchSpinner cmbNaturezaOperacao;
    private TouchSpinner cmbUnidadeFaturamento;
    private TouchEditText txtParcelas;

    private static final String DATA_EMISSAO = "dataEmissao";
    private static final String ID_PEDIDO = "idPedido";
    private static final String ID_PEDIDO_MENTOR = "idPedidoMentor";
    private static final String NUMERO_PEDIDO = "numeroPedo";
    private static final String CLIENTE = "menu_activity_cliente";
    private static final String COND_PAGAMENTO = "condPagamento";
    private static final String TIPO_FRETE = "tipofrete";
    private static final String OBSERVACAO = "observacao";
    private static final String SITUACAO_PEDIDOS = "situacaoPedidos";
    private static final String NAT_OPERACAO = "natOperacao";
    private static final String SIT_PEDIDOS = "sitPedidos";
    private static final String PARCELAS = "parcelas";
    private static final String INFO_CLIENTE = "infoCliente";
    private static final String NOME_FANTASIA = "nomeFantasia";
    private static final String UNIDADE_FAT_CLIENTE = "unidadeFatCliente";

    /**
     * Client chosen on screen or read from the order; screenToCurrent writes it into the order as
     * is, null included.
     */
    private Cliente currentCliente;
    /**
     * Billing unit read from the order; currentObjectToScreen uses it to reselect that unit once
     * the client's unit list is built.
     */
    private UnidadeFatCliente currentUnidFatCliente;
    private InfoCliente infoCliente;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View view = inflater.inflate(R.layout.fragment_cab_pedido_novo, container, false);
	// Views must be bound before clearFields and afterShow touch them.
	initFields(view);
	// clearFields drops the payment and freight adapters, so afterShow has to run after it to
	// refill them.
	clearFields();
	// afterShow must fill the spinners before currentObjectToScreen tries to select the order's
	// stored entries.
	afterShow(view);
	currentObjectToScreen();
        // When state is being restored, the order is copied onto the screen a second time;
        // onSaveInstanceState has already pushed the edits into that order.
        repopulateFilds(savedInstanceState);
	// A synchronised order ends with every field disabled; otherwise the options then lock the
	// client's payment terms and freight type.
	enableFields(!getPedidoActivity().isPedidoSincronizado());
	if (!getPedidoActivity().isPedidoSincronizado()) {
	    checkOptions();
	}
	return view;
    }

    /**
     * Toggles all nine header inputs together; enableFields(true) re-enables payment terms and
     * freight too, so checkOptions must follow it to reapply the option locks.
     */
    public void enableFields(boolean enabled){
        txtDataEmissao.setEnabled(enabled);
        txtCliente.setEnabled(enabled);
        txtNomeFantasia.setEnabled(enabled);
        txtNumeroPedido.setEnabled(enabled);
        txtParcelas.setEnabled(enabled);
        cmbCondicoesPagamento.setEnabled(enabled);
        cmbTipoFrete.setEnabled(enabled);
        cmbUnidadeFaturamento.setEnabled(enabled);
        cmbNaturezaOperacao.setEnabled(enabled);
    }
    /**
     * A null bundle means a fresh creation, where the earlier currentObjectToScreen call is
     * enough.
     */
    private void repopulateFilds(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentObjectToScreen();
        }
    }

    private void initFields(View view) {
        txtDataEmissao = (TouchEditText) view.findViewById(R.id.txtDataEmissao);
        txtCliente = (TouchAutoCompleteText) view.findViewById(R.id.txtCliente);
        txtNomeFantasia = (TouchAutoCompleteText) view.findViewById(R.id.txtNomeFantasia);
        txtNumeroPedido = (TouchEditText) view.findViewById(R.id.txtNumeroPedido);
        txtParcelas = (TouchEditText) view.findViewById(R.id.txtParcelas);
        cmbCondicoesPagamento = (TouchSpinner) view.findViewById(R.id.cmbCondicoesPagamento);
        cmbCondicoesPagamento.setOnItemSelectedListener(this);
        cmbTipoFrete = (TouchSpinner) view.findViewById(R.id.cmbTipoFrete);
        cmbNaturezaOperacao = (TouchSpinner) view.findViewById(R.id.cmbNaturezaOperacao);
        cmbUnidadeFaturamento = (TouchSpinner) view.findViewById(R.id.cmbUnidadeFaturamentoCliente);
        // The unit list has no blank first entry: its first unit is a choice.
        cmbUnidadeFaturamento.setFirstPosString(false);

        ClienteListCursorAdapter adapter = new ClienteListCursorAdapter(getActivity(), this, getPesquisaClienteSomenteRep());
        txtCliente.setAdapter(adapter);
        txtCliente.setOnItemClickListener(adapter);
        adapter.setListener(this);

        ClienteFantasiaListCursorAdapter adapterNomeFantasiaCliente = new ClienteFantasiaListCursorAdapter(getActivity(), this, getPesquisaClienteSomenteRep());
        txtNomeFantasia.setAdapter(adapterNomeFantasiaCliente);
        txtNomeFantasia.setOnItemClickListener(adapterNomeFantasiaCliente);
    }

    /**
     * Gets the option passed to both client search adapters; if reading the options throws a
     * RuntimeException, it logs the error and falls back to 1.
     */
    private Short getPesquisaClienteSomenteRep() {
        Short permitirApenasClientesRep;
        try {
            permitirApenasClientesRep = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getPermitirApenasClientesRep();
        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
            permitirApenasClientesRep = 1;
        }
        return permitirApenasClientesRep;
    }

    /**
     * An option value of exactly 1 disables its spinner; null or any other value enables it. Both
     * options are checked independently, and a failure reading them shows the generic database
     * error dialog.
     */
    private void checkOptions() {
        try {
            OpcoesMobile opcoesMobile = StaticObjects.getInstance(getActivity()).getOpcoesMobile();
            if ((opcoesMobile.getUsarCondPagCliente() != null) && (opcoesMobile.getUsarCondPagCliente() == 1))
                cmbCondicoesPagamento.setEnabled(false);
            else
                cmbCondicoesPagamento.setEnabled(true);
            if ((opcoesMobile.getUsarTipoFreteCliente() != null) && (opcoesMobile.getUsarTipoFreteCliente() == 1))
                cmbTipoFrete.setEnabled(false);
            else
                cmbTipoFrete.setEnabled(true);
        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_generico_0031);
        }
    }

    /**
     * Does nothing when the fragment is detached or the activity holds no order.
     */
    public void currentObjectToScreen() {
	if (getPedidoActivity() != null) {
	    Pedido currentPedido = getPedidoActivity().getPedido();
	    if (currentPedido != null) {
                // The stored unit is kept aside first because showUnidadesFaturamento rebuilds the
                // unit list and selects position 0.
                setCurrentUnidFatCliente(currentPedido.getUnidadeFatCliente());
		setCurrentCliente(currentPedido.getCliente());
		if (getCurrentCliente() != null) {
		    txtCliente.setText(getCurrentCliente().getNome());
		    txtNomeFantasia.setText(getCurrentCliente().getNomeFantasia());
		    // Rebuilds the unit spinner for this client; it must run before the stored unit is
		    // reselected below, or there is no list to search.
		    showUnidadesFaturamento();
		}
                if (getCurrentUnidFatCliente() != null){
                   // Reselects the order's unit after the list exists; an id not in the list
                   // leaves the first unit selected.
                   selecionarUnidadeFaturamento(getCurrentUnidFatCliente().getIdentificador());
                }
		Long dataEmissao = currentPedido.getDataEmissao();
		if (dataEmissao == null) {
		    // An order without a date shows the current time.
		    dataEmissao = new Date().getTime();
		}
		txtDataEmissao.setText(DateUtil.convertFromDateToString(dataEmissao));
		txtNumeroPedido.setText(currentPedido.getNrPedido());
		if (currentPedido.getCondicoesPagamento() != null) {
		    // Selecting payment terms fires onItemSelected, and cmbCondicoesPagamentoChanged can
		    // then overwrite or blank the installments text set below.
		    selecionarCondPagamento(currentPedido.getCondicoesPagamento().getIdentificador());
		}
		txtParcelas.setText(currentPedido.getParcelas());
		if (currentPedido.getTipoFrete() != null) {
		    selecionarTipoFrete(currentPedido.getTipoFrete().getIdentificador());
		}
                if (currentPedido.getNaturezaOperacao() != null){
                    selecionarNaturezaOperacao(currentPedido.getNaturezaOperacao().getIdentificador());
                }
	    }
	}
    }

    /**
     * Copies screen values into the activity's order. Spinners showing the blank first entry fail
     * the instanceof checks, so the order keeps its previous payment terms, freight or nature
     * instead of being cleared. Any Throwable, including a missing company or user in
     * StaticObjects, is logged and shown as the generic database error.
     */
    public void screenToCurrent() {
	if (getPedidoActivity() != null) {
	    try {
		Pedido vo = getPedidoActivity().getPedido();
		if (vo != null) {
		    String data = txtDataEmissao.getText().toString();
		    // A blank date field leaves the order's date unchanged.
		    if ((data != null) && (data.trim().length() > 0))
			vo.setDataEmissao(DateUtil.convertFromDBStringToDate(data));
                    // No instanceof check is made here because the unit list has no blank entry;
                    // with no adapter the selected item is null and the order's unit becomes null.
                    vo.setUnidadeFatCliente((UnidadeFatCliente)cmbUnidadeFaturamento.getSelectedItem());
			vo.setCliente(currentCliente);
			vo.setNrPedido(txtNumeroPedido.getText().toString());
		    Object selectedCondPagamento = cmbCondicoesPagamento.getSelectedItem();
		    if (selectedCondPagamento instanceof CondicoesPagamento)
			vo.setCondicoesPagamento((CondicoesPagamento) selectedCondPagamento);
		    Object selectedTipoFrete = cmbTipoFrete.getSelectedItem();
		    if (selectedTipoFrete instanceof TipoFrete)
			vo.setTipoFrete((TipoFrete) selectedTipoFrete);
		    Object selectedNaturezaOperacao = cmbNaturezaOperacao.getSelectedItem();
		    if (selectedNaturezaOperacao instanceof NaturezaOperacao)
			vo.setNaturezaOperacao((NaturezaOperacao) selectedNaturezaOperacao);
		    vo.setParcelas(txtParcelas.getText().toString());
                    vo.setEmpresa(StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador().intValue());
                    vo.setUsuario(StaticObjects.getInstance(getActivity()).getUsuario().getIdentificador().intValue());
                }
	    } catch (Throwable e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_generico_0031);
	    }
	}
    }

    /**
     * Linear scan by equals on the id; blank string entries are skipped by instanceof. Example:
     * items ["", N(5), N(7)] and id 7 select position 2; a null id or no match leaves the
     * selection unchanged.
     */
    private void selecionarNaturezaOperacao(Long identificador) {
	ArrayAdapter<NaturezaOperacao> adp = (ArrayAdapter<NaturezaOperacao>) cmbNaturezaOperacao.getAdapter();
	for (int i = 0; (adp != null) && (i < adp.getCount()); i++) {
	    Object obj = adp.getItem(i);
	    if ((identificador != null) && (obj instanceof NaturezaOperacao) && (((NaturezaOperacao) obj).getIdentificador().equals(identificador))) {
		cmbNaturezaOperacao.setSelection(i);
		break;
	    }
	}
    }

    /**
     * Resets the header to today's date and no client. The payment, freight and unit spinners lose
     * their adapters, so they stay empty until afterShow or showUnidadesFaturamento sets new ones;
     * the nature spinner keeps its list.
     */
    public void clearFields() {
	txtDataEmissao.setText(DateUtil.convertFromDateToDBString(new Date().getTime()));
	txtNumeroPedido.clear();
	txtParcelas.clear();
	cmbCondicoesPagamento.setAdapter(null);
        cmbUnidadeFaturamento.setAdapter(null);
	cmbTipoFrete.setAdapter(null);
	setCurrentCliente(null);
        setCurrentUnidFatCliente(null);
	clearCliente();
	txtCliente.clear();
        txtNomeFantasia.clear();
    }

    @Override
    public void clienteChanged(Long idCliente) {
	showCliente(idCliente);
    }

    /**
     * Loads the client by id, makes it current and notifies the activity before refreshing the
     * fields. A SQLException shows the client database error and leaves the current client
     * untouched.
     */
    private void showCliente(Long idCliente) {
	try {
	    Cliente cliente = DBHelper.getHelper(getActivity()).getDaoFactory().getClienteDAO().queryForIdCliente(idCliente);
            setCurrentCliente(cliente);
            getPedidoActivity().clienteSelecionado(cliente, false);
            showCliente();
	} catch (SQLException e) {
        LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
	    DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
	}
    }

    @Override
    public void clienteNomeFantasiaChanged(Long idCliente) {
        showCliente(idCliente);
    }

    /**
     * Loads by the row id through queryForId rather than queryForIdCliente; a null id does
     * nothing.
     */
    private void loadCliente(Integer idCliente) {
        if (idCliente != null) {
            try {
                setCurrentCliente(DBHelper.getHelper(getActivity()).getDaoFactory().getClienteDAO().queryForId(idCliente));
                showCliente();
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cliente_0013), e);
                DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cliente_0013);
            }
        }
    }
    /**
     * A null client clears the client fields. An inactive client, meaning any ativo value other
     * than 1, gets a warning toast but is still shown and selected.
     */
    private void showCliente()
    {
        if (getCurrentCliente() == null) {
            clearCliente();
        } else {
            if (getCurrentCliente().getAtivo() != 1) {
                Toast.makeText(getActivity(), R.string.val_cliente_inativo, Toast.LENGTH_LONG).show();
            }
            txtCliente.setText(getCurrentCliente().getNome());
            txtNomeFantasia.setText(getCurrentCliente().getNomeFantasia());
            showUnidadesFaturamento();
            // Preselects the client's default payment terms and freight type, replacing whatever
            // the user had picked.
            selectFieldsAcordingClient(getCurrentCliente());
        }
    }

    /**
     * Resets the client and its info and empties the name field only; the fantasy-name text and
     * the unit list are left as they are.
     */
    private void clearCliente() {
        currentCliente = null;
        setInfoCliente(null);
        txtCliente.setText("");
        cmbUnidadeFaturamento.setSelected(false);
    }

    /**
     * Needs a client and an attached activity, otherwise it leaves the unit spinner as it is. The
     * new list selects position 0, so the client's first unit becomes the default. A SQLException
     * keeps the previous list and shows an error dialog.
     */
    private void showUnidadesFaturamento(){
        if ((getCurrentCliente() != null) && (getActivity() != null)){
            try{
                List<UnidadeFatCliente> unids = DBHelper.getHelper(getActivity()).getDaoFactory().getUnidadeFatClienteDAO().getUnidadesCliente(getCurrentCliente());
                TouchSpinner cmb = cmbUnidadeFaturamento;
                SpinnerAdapter adp = new SpinnerAdapter(getActivity(), new LinkedList<Object>(unids), false);
                adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
                cmb.setAdapter(adp);
                cmb.setSelection(0);
            }catch (SQLException e){
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cidades_0019), e);
                DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cidades_0019);
            }
        }
    }

    /**
     * Sets the installments field from the chosen payment terms. Example: mutante 1 and
     * mutanteFixa 1 lock the field to the terms' own installments; mutante 1 with any other
     * mutanteFixa unlocks it and keeps the text; mutante null or other locks and blanks it. The
     * blank entry changes nothing.
     */
    private void cmbCondicoesPagamentoChanged() {
	Object obj = cmbCondicoesPagamento.getSelectedItem();
	if ((obj != null) && (obj instanceof CondicoesPagamento)) {
	    CondicoesPagamento condPag = (CondicoesPagamento) obj;
	    if ((condPag.getMutante() != null) && (condPag.getMutante() == 1)) {
		if ((condPag.getMutanteFixa() != null) && (condPag.getMutanteFixa() == 1)) {
		    txtParcelas.setEnabled(false);
		    txtParcelas.setText(condPag.getParcelas());
		} else {
		    txtParcelas.setEnabled(true);
		}
	    } else {
		txtParcelas.setEnabled(false);
		txtParcelas.setText("");
	    }
	}
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	cmbCondicoesPagamentoChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){
    }

    /**
     * Ids missing from a list leave that spinner's selection unchanged.
     */
    private void selectFieldsAcordingClient(Cliente cliente){
	selecionarCondPagamento(cliente.getIdCondPagamento());
	selecionarTipoFrete(cliente.getIdTipoFrete());
    }

    /**
     * Matches by the long value of the id. A null adapter or null id does nothing, as does an id
     * with no match.
     */
    private void selecionarUnidadeFaturamento(Long idUnidade){
        ArrayAdapter<UnidadeFatCliente> adp = (ArrayAdapter<UnidadeFatCliente>) cmbUnidadeFaturamento.getAdapter();
        if ((adp != null) && (idUnidade != null)) {
            for (int i = 0; i < adp.getCount(); i++) {
                UnidadeFatCliente unidade = adp.getItem(i);
                if (unidade.getIdentificador().longValue() == idUnidade.longValue()) {
                    cmbUnidadeFaturamento.setSelection(i);
                    cmbUnidadeFaturamento.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Matches by int value; entries that are not TipoFrete, such as the blank first entry, are
     * skipped.
     */
    private void selecionarTipoFrete(Integer idTipoFrete) {
        ArrayAdapter<TipoFrete> adp = (ArrayAdapter<TipoFrete>)cmbTipoFrete.getAdapter();
        if ((adp != null) && (idTipoFrete != null)) {
            for (int i = 0; i < adp.getCount(); i++) {
                Object obj = adp.getItem(i);
                if ((idTipoFrete != null) && (obj instanceof TipoFrete) && (((TipoFrete) obj).getIdentificador().intValue() == idTipoFrete.intValue())) {
                    cmbTipoFrete.setSelection(i);
                    cmbTipoFrete.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Same search as selecionarTipoFrete, over the payment-terms list.
     */
    private void selecionarCondPagamento(Integer idCondPagamento) {
        ArrayAdapter<CondicoesPagamento> adp = (ArrayAdapter<CondicoesPagamento>)cmbCondicoesPagamento.getAdapter();
        if ((adp != null) && (idCondPagamento != null)) {
            for (int i = 0; i < adp.getCount(); i++) {
                Object obj = adp.getItem(i);
                if ((idCondPagamento != null) && (obj instanceof CondicoesPagamento) && (((CondicoesPagamento) obj).getIdentificador().intValue() == idCondPagamento.intValue())) {
                    cmbCondicoesPagamento.setSelection(i);
                    cmbCondicoesPagamento.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Fills the payment, freight and nature spinners, each with a blank string first so position 0
     * means no choice. Each list is loaded in its own try block, so one failed query shows its own
     * error and the other spinners are still filled.
     */
    private void afterShow(View view) {
        try {
            List<CondicoesPagamento> condicoes = DBHelper.getHelper(getActivity()).getDaoFactory().getCondicoesPagamentoDAO().getCondicoesAtivas();
            // The payment-terms query has already run; this early return skips only the payment
            // spinner, and the freight and nature blocks below still run.
            if ((getActivity() == null) || (cmbCondicoesPagamento == null)){
                return;
            }
            List<Object> toAdd = new LinkedList<Object>();
            toAdd.add("");
            toAdd.addAll(condicoes);
            TouchSpinner cmb = cmbCondicoesPagamento;
            SpinnerAdapter adp = new SpinnerAdapter(getActivity(), R.layout.spinner_layout, toAdd);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
            cmb.setAdapter(adp);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_cond_pag_0009), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_cond_pag_0009);
        }
        try {
            List<TipoFrete> listTiposFrete = DBHelper.getHelper(getActivity()).getDaoFactory().getTipoFreteDAO().queryForAll();
            List<Object> toAdd = new LinkedList<Object>();
            toAdd.add("");
            toAdd.addAll(listTiposFrete);
            TouchSpinner cmb = cmbTipoFrete;
            SpinnerAdapter adp = new SpinnerAdapter(getActivity(), R.layout.spinner_layout, toAdd);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
            cmb.setAdapter(adp);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_tipo_frete_0008), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_tipo_frete_0008);
        }
        try {
            List<NaturezaOperacao> listNats = DBHelper.getHelper(getActivity()).getDaoFactory().getNaturezaOperacaoDAO().queryForNaturezasAtivas();
            List<Object> toAdd = new LinkedList<Object>();
            toAdd.add("");
            toAdd.addAll(listNats);
            TouchSpinner cmb = cmbNaturezaOperacao;
            SpinnerAdapter adp = new SpinnerAdapter(getActivity(), R.layout.spinner_layout, toAdd);
            adp.setDropDownViewResource(android.R.layout.simple_spinner_item);
            cmb.setAdapter(adp);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_nat_operacao_0030), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_nat_operacao_0030);
        }
    }

    /**
     * Returns null once the fragment is detached; the cast throws a ClassCastException if another
     * activity hosts it.
     */
    public PedidoNovoActivity getPedidoActivity() {
	return (PedidoNovoActivity) getActivity();
    }

    public UnidadeFatCliente getCurrentUnidFatCliente() {
        return currentUnidFatCliente;
    }

    public void setCurrentUnidFatCliente(UnidadeFatCliente currentUnidFatCliente) {
        this.currentUnidFatCliente = currentUnidFatCliente;
    }

    public Cliente getCurrentCliente() {
        return currentCliente;
    }

    public void setCurrentCliente(Cliente currentCliente) {
        this.currentCliente = currentCliente;
    }

    public InfoCliente getInfoCliente() {
        return infoCliente;
    }

    public void setInfoCliente(InfoCliente infoCliente) {
        this.infoCliente = infoCliente;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        screenToCurrent();
    }

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
