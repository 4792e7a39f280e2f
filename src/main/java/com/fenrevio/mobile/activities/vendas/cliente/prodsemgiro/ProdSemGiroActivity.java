/*
 * Loads from a remote service the products for the current client over a chosen number of days,
 * optionally narrowed by species and subspecies, and lets the user act on a listed product. The
 * number of days comes from the 30, 60 or 90 day radio buttons or from a typed value. A new
 * request goes out on any radio button change, on the load button and when the screen is shown.
 * Tapping or selecting a row stores it in itemSelecionado and opens a popup. The popup's two
 * actions, also offered in a context menu, look the product up locally and either open the product
 * screen or return the product to the calling screen as the activity result.
 */
package com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.cliente.infofinanceira.InfoClienteActivity;
import com.fenrevio.mobile.activities.vendas.cliente.prodsemgiro.adapter.ProdSemGiroArrayListAdapter;
import com.fenrevio.mobile.activities.vendas.produtos.ListProdutoActivity;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditInteger;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchRadioButton;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.service.receive.model.DataInfoVendaProdItens;
import com.fenrevio.mobile.service.receive.sinccliente.sincinfoprodsemgiro.LoaderProdSemGiroService;

import java.sql.SQLException;
import java.util.ArrayList;

public class ProdSemGiroActivity extends BaseActivity {

	private TouchListView listaProdutos;
	private TouchEditInteger txtNumeroDias;
	
	private TouchButton btnCarregar;
	
	private TouchRadioButton rdb30Dias;
	private TouchRadioButton rdb60Dias;
	private TouchRadioButton rdb90Dias;
	private TouchRadioButton rdbOutros;
	
	private TouchSpinner cmbEspecie;
	private TouchSpinner cmbSubespecie;
	
	/**
	 * Fixed at 500 and passed to the loader right after the day count on every request.
	 */
	private int nrMaxRegistros = 500;

	/** The row last selected or tapped; the popup's actions work on it. */
	private DataInfoVendaProdItens itemSelecionado;
	
	
	
	public ProdSemGiroActivity(){
		super(R.layout.activity_produtos_sem_giro_cliente, R.menu.menu_activity_produtos_sem_giro_cliente);
	}	

	@Override
	public void initViews() {
		txtNumeroDias   = (TouchEditInteger)findViewById(R.id.txtNumeroDias);
		listaProdutos   = (TouchListView)findViewById(R.id.listProdutosSemGiro);
		btnCarregar     = (TouchButton)findViewById(R.id.btnCarregar);
		rdb30Dias       = (TouchRadioButton)findViewById(R.id.rdb30dias);
		rdb60Dias       = (TouchRadioButton)findViewById(R.id.rdb60dias);
		rdb90Dias       = (TouchRadioButton)findViewById(R.id.rdb90dias);
		rdbOutros       = (TouchRadioButton)findViewById(R.id.rdbOutros);
		cmbEspecie      = (TouchSpinner)findViewById(R.id.cmbEspecie);
		cmbSubespecie   = (TouchSpinner)findViewById(R.id.cmbSubespecie);
		
	}
	
	@Override
	public void initEvents() {
		rdb30Dias.setOnCheckedChangeListener(this);
		rdb60Dias.setOnCheckedChangeListener(this);
		rdb90Dias.setOnCheckedChangeListener(this);
		rdbOutros.setOnCheckedChangeListener(this);
		btnCarregar.setOnClickListener(this);
		listaProdutos.setOnItemSelectedListener(this);
		listaProdutos.setOnItemClickListener(this);
		// The list gets both click handling and a context menu; onContextItemSelected dispatches
		// the menu's entries by group.
		registerForContextMenu(listaProdutos);
		cmbEspecie.setOnItemSelectedListener(this);
	}
	
	@Override
	public void afterShow() {
		try{			
			cmbEspecie.loadData(getDaoFactory().getEspecieDAO());
		}catch(SQLException e){
			logError(e);
			showMsgDialog(R.string.erro_conectar_banco_generico_0031);
		}
	}
	
	
	@Override
	public void initMenu() {
	}
	

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == listaProdutos.getId()){
			// Selecting a row sets the same field a tap does, so both routes lead to the same
			// popup and the same actions.
			itemSelecionado = (DataInfoVendaProdItens) listaProdutos.getSelectedItem();
			showPopup();
		} else if(parent.getId() == cmbEspecie.getId()){
			loadSubspecies();
		}
	}
	
	
	private void loadSubspecies(){
		Especie esp = (Especie) cmbEspecie.getSelectedObject();
		// As in ProdNuncaCompActivity, when no species is selected the subspecies spinner is
		// emptied rather than queried.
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
	public void createItemContextualMenu(ContextMenu menu, int id, int strMenu,
			int strTitle) {
		super.createItemContextualMenu(menu, id, strMenu, strTitle);
		int grupo;
		
		menu.setHeaderTitle(super.getResources().getString(R.string.action_acoes));
		// Both entries share the same item id, so onContextItemSelected can tell them apart only
		// by group: group 0 opens the product and group 1 returns it.
		grupo = 0;
		menu.add(grupo, id, 0, super.getResources().getString(R.string.action_detalhar_produto));
		grupo = 1;
		menu.add(grupo, id, 0, super.getResources().getString(R.string.action_adicionar_pedido));
	}
	
	

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if(item.getGroupId() == 0){
			detalharProduto();			
		}else if(item.getGroupId() == 1){
			adicionarProduto();
		}
		// Returns true for any item, including items from other groups, so the event always counts
		// as handled here.
		return true;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId() == listaProdutos.getId()){
			itemSelecionado = (DataInfoVendaProdItens) parent.getItemAtPosition(position);
			showPopup();
		}
	}

	/**
	 * exibe pop up do menu adicionar ou detalhes
	 */
	private void showPopup() {
		// Works only from itemSelecionado, so it shows nothing until a row has been tapped or
		// selected; the popup is anchored to the whole list, not to the row.
		DataInfoVendaProdItens data = itemSelecionado;
		if(data != null){
			PopupMenu popup = new PopupMenu(ProdSemGiroActivity.this, listaProdutos);
			popup.getMenuInflater().inflate(R.menu.popup_menu_prod_sem_giro, popup.getMenu());			
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(android.view.MenuItem item) {
					// The popup chooses its action by item id, not by group; the two checks are
					// independent and at most one of them matches.
					if(item.getItemId() == R.id.action_detalhar_produto){
						detalharProduto();
					}
					if(item.getItemId() == R.id.action_adicionar_produto_pedido){
						adicionarProduto();
					}					
					return true;
				}
			});
			popup.show();
		}
	}
	
	/**
	 * Hands the product back under the "produto" extra, which the item screen
	 * (ItemPedidoPedActivity) shows on the item. PedidoActivity reads only its repo back, so
	 * from there the screen just closes.
	 */
	private void adicionarProduto() {
		// getProduto has already shown a dialog for any failure, so a null product simply leaves
		// this screen open.
		Produto produto = getProduto();
		if(produto != null){
			setResult(RESULT_OK, new Intent().putExtra("produto", produto));
			finish();
		}
	}
	
	/**
	 * Opens the product screen as ProdNuncaCompActivity does, with the product under "produto".
	 */
	private void detalharProduto() {
		Produto produto = getProduto();
		if(produto != null){
			// The repo entry has to be set before startActivityPassData, which opens the product
			// screen.
			addObjectToRepo("produto", produto);
			startActivityPassData(ListProdutoActivity.class);
		}
	}
	
	/**
	 * The selected row's product, or null. A product missing from the local database is reported
	 * with the same message as a query failure.
	 */
	private Produto getProduto() {
		DataInfoVendaProdItens data = itemSelecionado;
		if(data != null){
			try {
				// getIdProduto must be non-null, since intValue is called on it directly.
				Produto produto = getDaoFactory().getProdutoDAO().queryForId(data.getIdProduto().intValue());
				if(produto == null){
					showMsgDialog(R.string.erro_conectar_banco_generico_0031);
				}
				return produto;
			} catch (SQLException e) {
				logError(e);
				showMsgDialog(R.string.erro_conectar_banco_generico_0031);
			}
		}
		return null;
	}
	
	

	@Override
	public void processOnShow() {
		connectToServerAndGetInfo();
	}

	@Override
	public void initOthersProperties() {
		// The tags hold the day counts that getNumeroDias reads back; rdbOutros gets no tag
		// because its count comes from txtNumeroDias. The screen starts with 30 days checked.
		rdb30Dias.setChecked(true);
		rdb30Dias.setTag(30);
		rdb60Dias.setTag(60);
		rdb90Dias.setTag(90);
	}

	
	@Override
	public void onClick(View v) {
		// Only btnCarregar reloads; any other view that has this activity as its listener opens
		// the popup for the current itemSelecionado, and that popup does nothing while no row is
		// stored.
		if(v.getId() == btnCarregar.getId()){
			connectToServerAndGetInfo();
		} else {
			showPopup();
		}
	}
	
	
	
	private void connectToServerAndGetInfo(){
		// The day count is read first; a null from txtNumeroDias, or no button checked, is sent as
		// 0.
		Integer numeroDias = getNumeroDias();
		Cliente cliente = InfoClienteActivity.getCliente(this);
		Especie especie = (Especie) cmbEspecie.getSelectedItem();
		Subespecie subespecie = (Subespecie) cmbSubespecie.getSelectedItem();
		// Spinner ids default to 0 when nothing is selected, as in ProdNuncaCompActivity.
		Long idEspecie = 0L;
		Long idSubespecie = 0L;
		if(especie != null){
			idEspecie = especie.getIdentificador();
		}
		if(subespecie != null){
			idSubespecie = subespecie.getIdentificador();
		}
		
		new LoaderProdSemGiroService(this, cliente.getIdClienteMentor(), 
				StaticObjects.getInstance(this).getEmpresa().getIdentificador(), 
				numeroDias, nrMaxRegistros, idEspecie, idSubespecie) {
			
			@Override
			protected void onPreExecute() {
				showProgressDialog(R.string.carregando_dados);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				dismissProgressDialog();
				if(ProdSemGiroActivity.this != null){
					// Failure is reported here in a toast, whereas ProdNuncaCompActivity uses a
					// dialog; on success the adapter is rebuilt from the loader's found field and
					// is given this activity as its third argument.
					if(!result){
						makeLongToast(R.string.status_erro_conexao_servidor);
					} else {						
						ProdSemGiroArrayListAdapter<DataInfoVendaProdItens> adapter = new ProdSemGiroArrayListAdapter<DataInfoVendaProdItens>(
								ProdSemGiroActivity.this, found.getItens(), ProdSemGiroActivity.this);
						listaProdutos.setAdapter(adapter);
						makeLongToast(R.string.nr_registros_maximo);
					}
				}				
			}
		}.execute(0);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Field visibility follows rdbOutros alone, whichever button fired the event, and every
		// change reloads at once; switching to rdbOutros therefore loads with whatever
		// txtNumeroDias already holds.
		showFieldOutros(rdbOutros.isChecked());
		connectToServerAndGetInfo();
	}

	
	private void showFieldOutros(boolean show) {
		// INVISIBLE keeps the field's space in the layout, so the views around it do not move when
		// it toggles.
		int flag = show ? View.VISIBLE : View.INVISIBLE;
		txtNumeroDias.setVisibility(flag);
	}
	
	

	
	
	
	
	
	public Integer getNumeroDias(){
		// Worked example: with rdb60Dias checked, its tag gives 60; with rdbOutros checked and 45
		// typed, the result is 45. If no button is checked the result stays 0, and a tag not yet
		// set by initOthersProperties gives null, which the check below turns into 0.
		Integer numeroDias = 0;
		if(rdbOutros.isChecked()){
			numeroDias = txtNumeroDias.getInteger();
		} else {
			if(rdb30Dias.isChecked()){
				numeroDias = (Integer) rdb30Dias.getTag();
			} else if(rdb60Dias.isChecked()){
				numeroDias = (Integer) rdb60Dias.getTag();
			} else if(rdb90Dias.isChecked()){
				numeroDias = (Integer) rdb90Dias.getTag();
			}
		}
		if(numeroDias == null){
			numeroDias = 0;
		}
		return numeroDias;
	}
	
	
	
	
}
