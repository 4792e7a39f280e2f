/*
 * Screen that fetches a product's technical sheet from the server and lists it. Once the views
 * exist, initOthersProperties starts a LoaderDataProdutoService for the product stored under
 * "produto", using the logged company and the user's stock centre. A progress dialog is shown
 * while it runs. On success the loaded DataProduto is stored in a field and showData fills the
 * list; on failure only the status label changes.
 */
package com.fenrevio.mobile.activities.vendas.produtos.dadosadicionais;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.vendas.produtos.adapter.ListInfAdicProdutoAdapter;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.model.DataProduto;
import com.fenrevio.mobile.service.receive.model.DataProdutoFichaTecnica;
import com.fenrevio.mobile.service.receive.sincdataproduto.LoaderDataProdutoService;

import java.util.LinkedList;
import java.util.List;

public class InfAdicionalProdActivity extends BaseActivity {
	
	private TouchTextView lblProduto;
	private TouchTextView lblStatus;
	private TouchListView listDadosTecnicos;
	
	/**
	 * Null until the loader succeeds; showData treats null as "no additional information".
	 */
	private DataProduto dataProduto;
	
	public InfAdicionalProdActivity() {
		super(R.layout.activity_inf_adicional_prod, R.menu.menu_activity_inf_adicional_prod);
	}


	@Override
	public void initViews() {
		lblProduto = (TouchTextView) findViewById(R.id.lblProduto);
		lblStatus = (TouchTextView) findViewById(R.id.lblStatus);
		listDadosTecnicos = (TouchListView) findViewById(R.id.listDadosTecnicos);
		
		// The status reads "connecting" until the loader's callback replaces it with a loaded or
		// error message.
		lblStatus.setText(getResources().getText(R.string.status_conectando_servidor));
	}
	
	@Override
	public void initEvents() {
	}

	@Override
	public void initMenu() {
	}

	@Override
	public void initOthersProperties() {
		// Runs after initViews, because the loader callback writes to lblStatus and
		// listDadosTecnicos.
		connectToServerAndGetInfo();
	}
	
	public void showData(){
		Produto produto = ((Produto)getObjectFromRepo("produto"));
		
		if(produto != null){
			lblProduto.setText(produto.getNome());			
		}else{
			lblProduto.setText("");
		}
		
		// An empty list is the default, so the adapter is still set and the list is cleared when
		// no data was loaded.
		List<DataProdutoFichaTecnica> listDadosFichaTecnica = new LinkedList<DataProdutoFichaTecnica>();
		if (dataProduto != null) {
			listDadosFichaTecnica = dataProduto.getDataProdutoFichaTec();
		}else{
			makeLongToast(R.string.produto_sem_inf_adicional);
		}
		ListInfAdicProdutoAdapter listInfAdicProdutoAdapter = new ListInfAdicProdutoAdapter(InfAdicionalProdActivity.this, listDadosFichaTecnica);
		listDadosTecnicos.setAdapter(listInfAdicProdutoAdapter);
	}
	
	private void connectToServerAndGetInfo(){
		
		Produto produto = ((Produto)getObjectFromRepo("produto"));
		
		// The product must already be in the repository, because its identifier is read here
		// without a null check; the menu actions ensure this before opening the screen.
		new LoaderDataProdutoService(this, produto.getIdentificador(), getLoggedEmpresa().getIdentificador(), getLoggedUsuario().getIdCentroEstoque(),"3") {
			
			@Override
			protected void onPreExecute() {
				showProgressDialog(R.string.carregando_dados);
			}

			@Override
			protected void onPostExecute(Boolean found) {
				showDadosProdutos(found);
			}

			private void showDadosProdutos(Boolean found) {
				// The superclass handler runs before the progress dialog is dismissed and the
				// views are updated.
				super.onPostExecute(found);
				dismissProgressDialog();
				if(InfAdicionalProdActivity.this != null){
					if(!found){
						lblStatus.setText(getResources().getText(R.string.status_erro_conexao_servidor));
					}else{
						// The loader's found field carries the loaded DataProduto, which is
						// distinct from the Boolean found parameter that only reports success.
						setDadosProduto(this.found);
						showData();
						lblStatus.setText(getResources().getText(R.string.status_informacoes_carregadas));
					}
				}				
			}
			
		}.execute(0);
		
	}
	
	public void setDadosProduto(DataProduto dadosProduto) {
		this.dataProduto = dadosProduto;
	}
}
