/*
 * Fetches from a remote service a list of products for the current client, narrowed by an optional
 * species and subspecies, and opens the product screen for a chosen row. A load runs when the
 * screen is shown and again on each button click. Choosing a species refills the subspecies
 * spinner from the local database. Each successful load builds a new adapter from the loader's
 * result. Selecting or tapping a row looks its product up locally by id and passes it to
 * ListProdutoActivity through the object repo under the key "produto".
 */
package com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp;

import android.view.View;
import android.widget.AdapterView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodnuncacomp.adapter.ProdNuncaCompArrayListAdapter;
import com.fenrevio.mobile.activities.vendas.produtos.ListProdutoActivity;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProd;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProdItens;
import com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodnuncacomp.LoaderProdNuncaCompService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.util.ArrayList;

public class ProdNuncaCompActivity extends BaseActivity {

	private TouchListView listaProdutos;
	private TouchSpinner cmbEspecie;
	private TouchSpinner cmbSubespecie;
	private TouchButton  btnCarregar;
	
	/**
	 * Fixed at 1000 and passed unchanged to the loader on every request; ProdSemGiroActivity sends
	 * 500 in its own request.
	 */
	private int nrMaxRegistros = 1000;
	
	
	
	public ProdNuncaCompActivity(){
		super(R.layout.activity_produtos_nunca_comp, R.menu.menu_activity_produtos_nunca_comp);
	}	
	

	@Override
	public void processOnShow() {
		connectToServerAndGetInfo();
	}


	@Override
	public void initViews() {
		listaProdutos = (TouchListView)findViewById(R.id.listProdutosSemGiro);
		cmbEspecie    = (TouchSpinner)findViewById(R.id.cmbEspecie);
		cmbSubespecie = (TouchSpinner)findViewById(R.id.cmbSubespecie);		
		btnCarregar   = (TouchButton)findViewById(R.id.btnCarregar);		
	}
	
	@Override
	public void initEvents() {
		listaProdutos.setOnItemSelectedListener(this);
		listaProdutos.setOnItemClickListener(this);
		cmbEspecie.setOnItemSelectedListener(this);
		btnCarregar.setOnClickListener(this);
	}
	
	@Override
	public void initMenu() {
	}

	@Override
	public void initOthersProperties() {
	}

	

	

	@Override
	public void afterShow() {
		try{			
			// Only the species spinner is filled here; the subspecies spinner is filled later,
			// when a species is selected, through onItemSelected and loadSubspecies.
			cmbEspecie.loadData(getDaoFactory().getEspecieDAO());
		}catch(SQLException e){
			logError(e);
			showMsgDialog(R.string.erro_conectar_banco_generico_0031);
		}
	}
	
	
	

	
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == listaProdutos.getId()){
			selectProduto((DataInfoVendaProdItens) listaProdutos.getSelectedItem());
		} else if(parent.getId() == cmbEspecie.getId()){
			loadSubspecies();
		} 
	}
	

	private void loadSubspecies(){
		Especie esp = (Especie) cmbEspecie.getSelectedObject();
		// With no species selected, the subspecies spinner is loaded with an empty list, so no
		// subspecies left over from an earlier species stays on offer for the next load.
		if(esp != null){
			try{
				cmbSubespecie.loadData(getDaoFactory().getSubespecieDAO().getSubespeciesByEspecie(esp));
			}catch(SQLException e){
				logError(e);
				showMsgDialog(R.string.erro_conectar_banco_generico_0031);
			}
		}else{
			cmbSubespecie.loadData(new ArrayList<Subespecie>());
		}
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == btnCarregar.getId()) {
			connectToServerAndGetInfo();
		} else if(parent.getId() == listaProdutos.getId()) {
			selectProduto((DataInfoVendaProdItens) parent.getItemAtPosition(position));
		}
	}
	
	
	private void selectProduto(DataInfoVendaProdItens item){
		if(item != null){			
			try {
				// getIdProduto must be non-null, since intValue is called on it directly; the Long
				// id is narrowed to int for the local lookup.
				Produto pr = getDaoFactory().getProdutoDAO()
				.queryForId(item.getIdProduto().intValue());
				// The product goes into the repo under "produto" before startActivityPassData
				// runs, the same key ProdSemGiroActivity uses when it opens this product screen.
				addObjectToRepo("produto", pr);
				startActivityPassData(ListProdutoActivity.class);
			} catch (SQLException e) {
				LoggerUtil.logError(this.getClass().getSimpleName(),
						getResources().getString(R.string.erro_conexao_banco_pesquisar_produto_0027),
						e);
				showMsgDialog(R.string.erro_conexao_banco_pesquisar_produto_0027);
			}						
		}
	}
	
	
	private void connectToServerAndGetInfo(){
		Cliente cliente = InfoClienteActivity.getCliente(this);
		Especie especie = (Especie) cmbEspecie.getSelectedItem();
		Subespecie subespecie = (Subespecie) cmbSubespecie.getSelectedItem();
		// Ids default to 0 when a spinner has nothing selected; for example, a species with id 7
		// and an empty subspecies spinner send 7 and 0.
		Long idEspecie = 0L;
		Long idSubespecie = 0L;
		if(especie != null){
			idEspecie = especie.getIdentificador();
		}
		if(subespecie != null){
			idSubespecie = subespecie.getIdentificador();
		}
		
		
		// onPreExecute shows the progress dialog, and onPostExecute closes it before it either
		// reports failure in a dialog or fills the list from the loader's found field.
		new LoaderProdNuncaCompService(this, cliente.getIdClienteMentor(), 
				StaticObjects.getInstance(this).getEmpresa().getIdentificador(), 
				nrMaxRegistros, idEspecie, idSubespecie) {
			
			@Override
			protected void onPreExecute() {
				showProgressDialog(R.string.carregando_dados);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				dismissProgressDialog();
				if(ProdNuncaCompActivity.this != null){
					if(!result){
						showMsgDialog(R.string.status_erro_conexao_servidor);
					} else {
						// found is read only when the result is true; showDadosProdutos replaces
						// the whole adapter, so earlier rows are dropped.
						showDadosProdutos(found);
						makeLongToast(R.string.status_informacoes_carregadas);						
					}
				}				
			}
		}.execute(0);
	}
	
	

	/**
	 * Builds a new adapter on every call instead of updating the old one; found must be non-null,
	 * because getItens is called on it directly.
	 */
	protected void showDadosProdutos(DataInfoVendaProd found) {
		ProdNuncaCompArrayListAdapter<DataInfoVendaProdItens> adapter = new ProdNuncaCompArrayListAdapter<DataInfoVendaProdItens>(
				ProdNuncaCompActivity.this, found.getItens());
		listaProdutos.setAdapter(adapter);
	}

	
	@Override
	public void onClick(View v) {
		// Within this class only btnCarregar is given this listener, so each click reloads with
		// the current spinner choices.
		connectToServerAndGetInfo();
	}
	
	
}
