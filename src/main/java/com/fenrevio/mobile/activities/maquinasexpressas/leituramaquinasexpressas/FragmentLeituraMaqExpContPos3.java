/*
 * Shows one rental-contract asset's stock positions as reading items, lets the user enter a read
 * quantity for each position in a paging dialog, and saves the reading together with its items.
 * onCreateView fills its state from three sources in this order: the contract extras in the intent
 * (which build fresh items from the asset's stock-center rows), a saved reading in the intent, and
 * then the saved instance state, so a later source replaces what an earlier one set. The dialog
 * edits items taken from the adapter's objects, and screenToCurrent attaches
 * listPosicoesProdutos.getObjects() to the reading before salvarLeitura writes it. A reading with
 * a positive sync identifier is locked against edits.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter.ContratoLocacaoAtivosProdPosAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.FragmentDadosNumericos;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.Ativo;
import com.fenrevio.mobile.model.AtivoCentroEstoque;
import com.fenrevio.mobile.model.CentroEstoque;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.GradeProduto;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FragmentLeituraMaqExpContPos3 extends Fragment implements AdapterView.OnItemClickListener{
	
	
	private TouchTextView 						lblContrato, lblContratoBem;
	private FragmentDadosNumericos 				fragmentDadosNumericos;
	private TouchListView						listPosicoesProdutos;
	private ContratoLocacao						contratoLocacao;
	private ContratoLocacaoBem					contratoLocacaoBem;
	private Ativo								ativo;
	private Cliente								cliente;
	/**
	 * Null until a saved reading is shown or screenToCurrent creates one. While it is set, a save
	 * updates the same reading and keeps its identifier, isValidSave skips the contract checks,
	 * and isLeituraReal can lock editing.
	 */
	private LeituraMaqExpContLocacao			leituraMaqExpContLocacao;
	/**
	 * CONTRATO_LOCACAO and CONTRATO_LOCACAO_BEM serve both as intent extra names and as
	 * saved-state keys. ATIVO, CLIENTE and LISTA_ITENS are used only in the saved state.
	 */
	public static final String					CONTRATO_LOCACAO_BEM				= "contrato.locacao.bem";
	public static final String					CONTRATO_LOCACAO					= "contrato.locacao";
	public static final String					ATIVO								= "ATIVO";
	public static final String					CLIENTE								= "CLIENTE";
	public static final String					LISTA_ITENS							= "lista.posicoes";
	private TouchEditText 						txtObservacao;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(CONTRATO_LOCACAO, contratoLocacao);
        outState.putSerializable(CONTRATO_LOCACAO_BEM, contratoLocacaoBem);
        outState.putSerializable(ATIVO, ativo);
        outState.putSerializable(CLIENTE, cliente);
        // The item list is stored as the adapter holds it, with the quantities already entered. On
        // restore, setItensToAdapter sorts it again.
        outState.putSerializable(LISTA_ITENS, listPosicoesProdutos.getObjects());
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_leitura_maq_exp_cont_ativo_pos, container, false);
		
		lblContrato 				= (TouchTextView) view.findViewById(R.id.lblContratos);
		lblContratoBem				= (TouchTextView) view.findViewById(R.id.lblAtivoBemContratos);
		listPosicoesProdutos		= (TouchListView) view.findViewById(R.id.listPosicoesProdutos);
		txtObservacao				= (TouchEditText) view.findViewById(R.id.txtObservacao);
        
        listPosicoesProdutos.setOnItemClickListener(this);
		 
		// Both contract fields must be assigned before the lookups run, because getAtivoLocacaoBem
		// reads contratoLocacaoBem and getClienteContrato reads contratoLocacao.
		if(getActivity().getIntent() != null && getActivity().getIntent().getSerializableExtra(CONTRATO_LOCACAO) != null){
			contratoLocacao 		= (ContratoLocacao) getActivity().getIntent().getSerializableExtra(CONTRATO_LOCACAO);
			contratoLocacaoBem  	= (ContratoLocacaoBem) getActivity().getIntent().getSerializableExtra(CONTRATO_LOCACAO_BEM);
			ativo					= getAtivoLocacaoBem();
			cliente					= getClienteContrato();
			showDadosLeitura();
			
			setAdapterProdutosPosicoes();
		}
		// This key matches the extra that FragmentUltimasLeiturasMaqExp puts in goToShowLeitura,
		// so a chosen reading reopens here with its stored items.
		if(getActivity().getIntent() != null && getActivity().getIntent().getSerializableExtra("LEITURA.MAQ.EXPRESSA") != null){
			LeituraMaqExpContLocacao lei = (LeituraMaqExpContLocacao) getActivity().getIntent().getSerializableExtra("LEITURA.MAQ.EXPRESSA");
			showLeituraRealizada(lei);
		}
		// Runs last, so the fields and list restored after recreation replace anything the intent
		// branches above loaded.
		if(savedInstanceState != null){
			contratoLocacao = (ContratoLocacao) savedInstanceState.getSerializable(CONTRATO_LOCACAO);
			contratoLocacaoBem = (ContratoLocacaoBem) savedInstanceState.getSerializable(CONTRATO_LOCACAO_BEM);
			ativo = (Ativo) savedInstanceState.getSerializable(ATIVO);
			cliente = (Cliente) savedInstanceState.getSerializable(CLIENTE);
			showDadosLeitura();
			// Unchecked cast. The value was stored under LISTA_ITENS in onSaveInstanceState.
			setItensToAdapter((List<LeituraMaqExpContLocacaoItens>) savedInstanceState.getSerializable(LISTA_ITENS));
		}
		return view;
	}
	
	private void showLeituraRealizada(LeituraMaqExpContLocacao lei){
		leituraMaqExpContLocacao	= lei;
		// The contract is loaded from the asset's idContrato, so contratoLocacaoBem must be set
		// first, and the client lookup must come after the contract.
		contratoLocacaoBem  		= lei.getContratoLocacaoBem();
		contratoLocacao 			= getContratoLocacao();
		ativo						= getAtivoLocacaoBem();
		cliente						= getClienteContrato();
		// The items are copied into a new list, so the in-place sort in setItensToAdapter does not
		// reorder the reading's own collection.
		setItensToAdapter(new LinkedList<LeituraMaqExpContLocacaoItens>(lei.getItensLeitura()));
		showDadosLeitura();
		txtObservacao.setText(lei.getObservacao());
		// A synced reading keeps its observation read-only. Item edits are blocked separately in
		// onItemClick.
		if(isLeituraReal()){
			txtObservacao.setEnabled(false);
		}
	}
	
	/**
	 * Builds one reading item per AtivoCentroEstoque row of the asset. It copies the maximum
	 * quantity and resolves the stock center, grid and product by id, leaving the read quantity
	 * for the dialog to fill.
	 */
	private void setAdapterProdutosPosicoes() {
		try {
			List<AtivoCentroEstoque> itens = DBHelper.getHelper(getActivity()).getDaoFactory().getAtivoCentroEstoqueDAO().getItensByBemContratoLoc(contratoLocacaoBem);
			List<LeituraMaqExpContLocacaoItens> itensLeitura = new LinkedList<LeituraMaqExpContLocacaoItens>();
			for(AtivoCentroEstoque ativoCentroEstoque : itens){
				LeituraMaqExpContLocacaoItens l = new LeituraMaqExpContLocacaoItens();
				l.setAtivoCentroEstoque(ativoCentroEstoque);
				l.setQuantidadeMaxima(ativoCentroEstoque.getQuantidadeMaxima());
				l.setCentroEstoque(getCentroEstoque(ativoCentroEstoque.getIdCentroEstoque()));
				l.setGradeProduto(getGradeProduto(ativoCentroEstoque.getIdGradeCor()));
				l.setProduto(getProduto(ativoCentroEstoque.getIdProduto()));
				itensLeitura.add(l);
			}
			setItensToAdapter(itensLeitura);
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
		}
	}
	
	/**
	 * The Long id is narrowed with intValue(), so ids above Integer.MAX_VALUE wrap. A position with
	 * no product (null id) gets none, which the dialog reports with sem_produto_informado.
	 */
	private Produto getProduto(Long idProduto) throws SQLException{
		return idProduto == null ? null : DBHelper.getHelper(getActivity()).getDaoFactory().getProdutoDAO().queryForId(idProduto.intValue());
	}
	
	/**
	 * Same null handling as getProduto. A null grid is what setQtdCurrentItem checks before it
	 * accepts a quantity.
	 */
	private GradeProduto getGradeProduto(Long idGradeProduto) throws SQLException{
		return idGradeProduto == null ? null : DBHelper.getHelper(getActivity()).getDaoFactory().getGradeProdutoDAO().queryForId(idGradeProduto.intValue());
	}
	
	private CentroEstoque getCentroEstoque(Long idCentroEstoque) throws SQLException{
		// Unlike the two lookups above, this calls intValue() without a null check, so every row
		// needs a stock-center id.
		return DBHelper.getHelper(getActivity()).getDaoFactory().getCentroEstoqueDAO().queryForId(idCentroEstoque.intValue());
	}
	
	/**
	 * Each label reads cliente or ativo, so these must already be loaded whenever the matching
	 * contract field is non-null.
	 */
	private void showDadosLeitura() {
		if(contratoLocacao != null){
			lblContrato.setText(cliente.getNome());
		}
		if(contratoLocacaoBem != null){
			lblContratoBem.setText(ativo.getCodigo() + " - " + ativo.getDescricao());
		}
	}
	
	/**
	 * Needs contratoLocacaoBem to be set. On SQLException it logs, shows the error dialog and
	 * returns null.
	 */
	public Ativo getAtivoLocacaoBem() {
		Ativo a = null;
		try {
			a = DBHelper.getHelper(getActivity()).getDaoFactory().getAtivoDAO().queryForId(contratoLocacaoBem.getIdAtivo().intValue());
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
		}
		return a;
	}
	
	/**
	 * Resolves the contract from the asset's idContrato. On a database error it returns null after
	 * showing the dialog.
	 */
	public ContratoLocacao getContratoLocacao() {
		ContratoLocacao c = null;
		try {
			c = DBHelper.getHelper(getActivity()).getDaoFactory().getContratoLocacaoDAO().queryForId(contratoLocacaoBem.getIdContrato().intValue());
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
		}
		return c;
	}
	
	/**
	 * Needs contratoLocacao to be set. On a database error it returns null.
	 */
	public Cliente getClienteContrato() {
		Cliente c = null;
		try {
			c = DBHelper.getHelper(getActivity()).getDaoFactory().getClienteDAO().queryForId(contratoLocacao.getIdCliente().intValue());
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
		}
		return c;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContratoLocacaoAtivosProdPosAdapter adp = (ContratoLocacaoAtivosProdPosAdapter) listPosicoesProdutos.getAdapter();
		LeituraMaqExpContLocacaoItens i = (LeituraMaqExpContLocacaoItens) adp.getItem(position);
		if(i != null){
			// A synced reading only shows the not-allowed message. Otherwise the dialog opens at
			// the tapped row and can page through the whole list.
			if(isLeituraReal()){
				DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_edicao_nao_permitida_lei_sinc));
			}else{
				Dialog d = new EditDialog(getActivity(), adp.getObjects(), position);
		    	d.show();
			}
		}
	}
	
	/**
	 * Sorts the given list in place by stock-center code, so every item needs a non-null
	 * centroEstoque and code. It then sets a new adapter each time rather than updating the old
	 * one.
	 */
	public void setItensToAdapter(List<LeituraMaqExpContLocacaoItens> itensLeitura) {
		Collections.sort(itensLeitura, new Comparator<LeituraMaqExpContLocacaoItens>() {
			@Override
			public int compare(LeituraMaqExpContLocacaoItens lhs, LeituraMaqExpContLocacaoItens rhs) {
				return lhs.getCentroEstoque().getCodigo().compareTo(rhs.getCentroEstoque().getCodigo());
			}
		});
		ContratoLocacaoAtivosProdPosAdapter adp = new ContratoLocacaoAtivosProdPosAdapter(getActivity(), itensLeitura);
		listPosicoesProdutos.setAdapter(adp);
	}
	
	/**
	 * Verifica se a leitura ja foi sincronizada ou nao.
	 */
	public boolean isLeituraReal(){
		// A null or non-positive identifier means not synced. For example, 0 leaves the reading
		// editable and 15 locks it.
		return (leituraMaqExpContLocacao != null) && (leituraMaqExpContLocacao.getIdentificadorSincMentor() != null && leituraMaqExpContLocacao.getIdentificadorSincMentor() > 0);
	}
	
	/**
	 * Nothing is written unless isValidSave passes. The reading header is written first, then each
	 * item with createOrUpdate. After the loop, the first step of the flow is opened for the next
	 * reading.
	 */
	public void salvarLeitura() {
		try {
			if(isValidSave()){
				LeituraMaqExpContLocacao leitura = screenToCurrent();
				DBHelper.getHelper(getActivity()).getDaoFactory().getLeituraMaqExpContLocacaoDAO().createOrUpdate(leitura);
				for(LeituraMaqExpContLocacaoItens item : leitura.getItensLeitura()){
					DBHelper.getHelper(getActivity()).getDaoFactory().getLeituraMaqExpContLocacaoItensDAO().createOrUpdate(item);
				}
				novaLeitura();
			}
		} catch (SQLException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
			DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_conexao_banco_generic_0007));
		}
	}
	
	private void novaLeitura() {
		Intent intent = new Intent(getActivity(), LeituraMaqExpContrato1Activity.class);
		getActivity().startActivity(intent);
	}
	
	public static Long getNewIdLeitura(){
		return UtilGeracaoID.getNewId();
	}

	
	private LeituraMaqExpContLocacao screenToCurrent() throws SQLException {
		// Only a brand-new reading gets a generated identifier, so saving a reopened reading
		// updates the same record.
		if(leituraMaqExpContLocacao == null){
			leituraMaqExpContLocacao = new LeituraMaqExpContLocacao();
			leituraMaqExpContLocacao.setIdentificador(getNewIdLeitura());
		}
		leituraMaqExpContLocacao.setContratoLocacaoBem(contratoLocacaoBem);
		// The reading time is reset to the current time on every save, including a save of a
		// reopened reading.
		leituraMaqExpContLocacao.setDataHoraLeitura(new Date().getTime());
		leituraMaqExpContLocacao.setEmpresa(StaticObjects.getInstance(getActivity()).getEmpresa());
		leituraMaqExpContLocacao.setItensLeitura(listPosicoesProdutos.getObjects());
		leituraMaqExpContLocacao.setUsuario(StaticObjects.getInstance(getActivity()).getUsuario());
		leituraMaqExpContLocacao.setObservacao(txtObservacao.getString());
		// Each item is given its parent reading here, before salvarLeitura writes the items.
		for(LeituraMaqExpContLocacaoItens item : leituraMaqExpContLocacao.getItensLeitura()){
			item.setLeituraMaqExpContLocacao(leituraMaqExpContLocacao);
		}
		return leituraMaqExpContLocacao;
	}
	
	public boolean isValidSave(){
		// The contract checks apply only to a new reading, because a reopened one already carries
		// its asset through showLeituraRealizada.
		if(leituraMaqExpContLocacao == null){
			if(contratoLocacao == null){
				DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_contrato_locacao_nao_inf));
				return false;
			}
			if(contratoLocacaoBem == null){
				DialogsHelper.showDialog(getActivity(), getResources().getString(R.string.erro_contrato_locacao_bem_nao_inf));
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Pages over the shared item list by index. Before moving, each navigation and confirm stores
	 * the typed quantity into the current item. The index stays between 0 and size-1, and at
	 * either end a button press only stores the quantity.
	 */
	public class EditDialog extends Dialog implements android.view.View.OnClickListener{
		private int										position;
		private TouchTextView							lblContrato, lblAtivo;
		private TouchEditText							txtProduto,  txtPosicao;
		private TouchEditDouble							txtQuantidade; 
		private TouchButton 							btnProximo, btnAnterior, btnConfirmar;
		private List<LeituraMaqExpContLocacaoItens> 	itens;
		
		public EditDialog(Context context, List<LeituraMaqExpContLocacaoItens> itens, int position) {
			super(context);
			this.itens = itens;
			this.position = position;
			setContentView(R.layout.dialog_leitura_posicao_maq);
			setTitle("Leitura");
			lblContrato		= (TouchTextView) findViewById(R.id.lblContrato);
			lblAtivo		= (TouchTextView) findViewById(R.id.lblAtivo);
			txtProduto		= (TouchEditText) findViewById(R.id.txtProduto);
			txtPosicao		= (TouchEditText) findViewById(R.id.txtPosicao);
			btnProximo		= (TouchButton)   findViewById(R.id.btnProximo);
			btnAnterior		= (TouchButton)   findViewById(R.id.btnAnterior);
			txtQuantidade	= (TouchEditDouble) findViewById(R.id.txtQuantidade);
			btnConfirmar	= (TouchButton) findViewById(R.id.btnConfirmar);
			btnAnterior.setOnClickListener(this);
			btnProximo.setOnClickListener(this);
			btnConfirmar.setOnClickListener(this);
			showItem(getCurrentItem());
			txtQuantidade.requestFocus();
		}
		
		@Override
		public void onClick(View v) {
			if(v.getId() == btnAnterior.getId()){
				anterior();
			}else if(v.getId() == btnProximo.getId()){
				proximo();
			}else if(v.getId() == btnConfirmar.getId()){
				confirmar();
			}
		}
		
		private void anterior(){
			setQtdCurrentItem();
			if(position-1 >= 0){
				position--;
				showItem(getCurrentItem());
			}
		}
		
		private void setQtdCurrentItem() {
			// The grid, not the product, decides here. When it is null, the message is shown and
			// the typed quantity is discarded.
			if(getCurrentItem().getGradeProduto() == null){
				DialogsHelper.showDialog(getActivity(), R.string.sem_produto_informado);
			}else{
				getCurrentItem().setQuantidadeLida(txtQuantidade.getDouble());
			}
		}

		private void showItem(LeituraMaqExpContLocacaoItens item){
			// The client and asset labels come from the fragment's fields, so they are the same on
			// every page.
			txtQuantidade.setDouble(item.getQuantidadeLida());
			lblContrato.setText(cliente.getNome());
			lblContrato.refreshDrawableState();
			lblAtivo.setText(ativo.getCodigo() + "-" + ativo.getDescricao());
			lblAtivo.refreshDrawableState();
			if(item.getProduto() != null){
				// 0 decimal places when getQtdeNaoFracionada() is 1 (not fractional); 0 or null gives 3.
				if(item.getProduto().getQtdeNaoFracionada() != null && item.getProduto().getQtdeNaoFracionada() == 1){
					txtQuantidade.setCasasDecimais(0);
				}else{
					txtQuantidade.setCasasDecimais(3);
				}
				txtProduto.setText(item.getProduto().getNome());
				txtPosicao.setText(item.getCentroEstoque().getCodigo() + "-" + item.getCentroEstoque().getDescricao());
			}
			// Selecting the whole quantity makes typing replace the old value instead of adding to
			// it.
			txtQuantidade.selectAll();
		}
		
		private void proximo(){
			setQtdCurrentItem();
			if(position+1 < itens.size()){
				position++;
				showItem(getCurrentItem());
			}
		}
		
		/**
		 * After the quantity is stored and the dialog closed, the adapter is notified so the list
		 * rows show the new quantities.
		 */
		private void confirmar(){
			setQtdCurrentItem();
			dismiss();
			((ContratoLocacaoAtivosProdPosAdapter) listPosicoesProdutos.getAdapter()).notifyDataSetChanged();
		}
		
		/**
		 * Throws if the position is outside the list. The navigation methods keep it in range.
		 */
		public LeituraMaqExpContLocacaoItens getCurrentItem(){
			return itens.get(position);
		}
		
	}

}
