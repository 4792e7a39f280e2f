/*
 * Lists saved readings for the contract asset passed in the intent, filtered by an optional date
 * range and ten at a time, and opens a tapped reading in the position-reading screen.
 * registroAtual is the row offset sent to the query, and flagNext records whether the last query
 * returned any rows. Search resets the offset, next advances it only while flagNext holds, and
 * previous steps back but never below zero. The reading is passed under the extra key that
 * FragmentLeituraMaqExpContPos3 reads a saved reading from.
 */
package com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.maquinasexpressas.leituramaquinasexpressas.adapter.UltimasLeiturasMaqExpListAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentUltimasLeiturasMaqExp extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{

	private TouchButton							btnAnterior, btnProximo, btnPesquisar;
	private TouchEditDate 						txtDataInicial, txtDataFinal;
	private TouchListView						listUltimasLeituras;
	private ContratoLocacaoBem					contatroLocacaoBem;
	/**
	 * Set false when a query returns no rows, which stops proximo from advancing the offset
	 * further.
	 */
	private boolean								flagNext							= true;
	/**
	 * The offset of the first row on the current page, always a multiple of NR_REGISTROS.
	 */
	private long								registroAtual						= 0;
	private static final long					NR_REGISTROS						= 10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_ultimas_leituras_maq_exp, container, false);
		btnAnterior = (TouchButton) v.findViewById(R.id.btnAnterior);
		btnProximo = (TouchButton) v.findViewById(R.id.btnProximo);
		btnPesquisar = (TouchButton) v.findViewById(R.id.btnPesquisar);
		txtDataInicial = (TouchEditDate) v.findViewById(R.id.txtDataInicial);
		txtDataFinal = (TouchEditDate) v.findViewById(R.id.txtDataFinal);
		listUltimasLeituras = (TouchListView) v.findViewById(R.id.listLeituras);

		btnAnterior.setOnClickListener(this);
		btnProximo.setOnClickListener(this);
		btnPesquisar.setOnClickListener(this);

		listUltimasLeituras.setOnItemClickListener(this);
		
		// A search runs at creation only when an asset arrives, using whatever dates the fields
		// start with.
		if(getActivity().getIntent() != null && getActivity().getIntent().getSerializableExtra("contrato.loc.bem") != null){
			contatroLocacaoBem = (ContratoLocacaoBem) getActivity().getIntent().getSerializableExtra("contrato.loc.bem");
			doPesq();
		}
		return v;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == btnAnterior.getId()){
			anterior();
		}else if(v.getId() == btnProximo.getId()){
			proximo();
		}else if(v.getId() == btnPesquisar.getId()){
			pesquisar();
		}

	}

	/**
	 * The offset is reset, so a new search starts from the first page.
	 */
	private void pesquisar() {
		registroAtual = 0;
		doPesq();
	}

	/**
	 * For example, if next moves the offset to 20 and that page is empty, flagNext turns false.
	 * The next press keeps the offset at 20 and queries it again.
	 */
	private void proximo() {
		if(flagNext){
			registroAtual+= NR_REGISTROS;
		}
		doPesq();
	}

	private void anterior() {
		// From offset 0 this gives -10, which the check below clamps back to 0.
		registroAtual -= NR_REGISTROS;
		if(registroAtual <= 0){
			registroAtual = 0;
		}
		doPesq();
	}

	private void doPesq() {
		Date dataInicial = txtDataInicial.getDate();
		Date dataFinal = txtDataFinal.getDate();
		// A start date after the end date only shows a message, with no query. Either date may be
		// null and is passed on as null.
		if(dataInicial != null && dataFinal != null && dataInicial.after(dataFinal)){
			DialogsHelper.showDialog(getActivity(), R.string.data_inicial_maior_data_final);
		}else{
			if(dataFinal != null){
				dataFinal	= DateUtil.maxDataDiaHoras(dataFinal);
			}
			try {
				List<LeituraMaqExpContLocacao> ultimasLeituras = DBHelper.getHelper(getActivity()).getDaoFactory().getLeituraMaqExpContLocacaoDAO().getLeiturasMaqAtivas(contatroLocacaoBem, dataInicial, dataFinal, registroAtual, NR_REGISTROS);
				showUltimasLeituras(new ArrayList<LeituraMaqExpContLocacao>(ultimasLeituras));
				// An empty page clears flagNext, and any rows set it again.
				if(ultimasLeituras != null && !ultimasLeituras.isEmpty()){
					flagNext = true;
				}else{
					flagNext = false;
				}
			} catch (SQLException e) {
				LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_pesquisar_pedido_0025), e);
				DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_pesquisar_pedido_0025);
			}
		}
	}

	public void showUltimasLeituras(ArrayList<LeituraMaqExpContLocacao> pedidos) {
		UltimasLeiturasMaqExpListAdapter adapter = new UltimasLeiturasMaqExpListAdapter(getActivity(), pedidos);
		listUltimasLeituras.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is looked up by position in the list's current objects.
		LeituraMaqExpContLocacao lei = (LeituraMaqExpContLocacao) listUltimasLeituras.getObjects().get(position);
		goToShowLeitura(lei);
	}
	
	/**
	 * Vai para a tela de leitura para editar os dados da leitura.
	 * @param lei
	 */
	protected void goToShowLeitura(LeituraMaqExpContLocacao lei) {
		// A null reading is ignored. The chosen reading goes to the next screen as an intent
		// extra.
		if(lei != null){
			Intent intent = new Intent(getActivity(), LeituraPosicaoProdAtivo3Activity.class);
			intent.putExtra("LEITURA.MAQ.EXPRESSA", lei);
			startActivityForResult(intent, 0);
		}
	}
}
