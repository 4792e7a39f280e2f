/*
 * Shows a product's name and a list of its technical sheet entries loaded from the server.
 * onCreateView takes the product from the launching intent and starts a LoaderDataProdutoService.
 * When the loader succeeds, its callback stores the result through setDadosProduto and showData
 * fills the list through ListInfAdicProdutoAdapter. No state is saved, so every recreation reads
 * the intent and downloads again.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.vendas.produtos.adapter.ListInfAdicProdutoAdapter;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.model.DataProduto;
import com.fenrevio.mobile.service.receive.model.DataProdutoFichaTecnica;
import com.fenrevio.mobile.service.receive.sincdataproduto.LoaderDataProdutoService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.util.LinkedList;
import java.util.List;

public class FragmentInfAdicionalProduto extends Fragment {

	//Componentes da tela
	private TouchTextView lblProduto;
	private TouchTextView lblStatus;
	private TouchListView listDadosTecnicos;
	
	//Objetos para persistir
	private Produto produto;
	private DataProduto dataProduto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_inf_adicional_produto, container, false);
		
		lblProduto = (TouchTextView) view.findViewById(R.id.lblProduto);
		lblStatus = (TouchTextView) view.findViewById(R.id.lblStatus);
		listDadosTecnicos = (TouchListView) view.findViewById(R.id.listDadosTecnicos);
		
		lblStatus.setText(getResources().getText(R.string.status_conectando_servidor));

		if(getActivity().getIntent().getExtras() != null){
			// Without extras produto stays null; the loader call below then throws, and the catch
			// logs the error and shows a toast.
			produto = (Produto) getActivity().getIntent().getSerializableExtra(InfAdicionalProdActivity.PRODUTO);
		}
		connectToServerAndGetInfo();
		
		return view;
	}
	
	public void showData(Produto currentProduto, DataProduto dataProduto){
		if(currentProduto != null){
			lblProduto.setText(currentProduto.getNome());
		} else {
			lblProduto.setText("");
		}
		
		// Starts as an empty list so that, when no data arrived, the adapter still gets a list and
		// the screen shows no rows plus a toast.
		List<DataProdutoFichaTecnica> aux = new LinkedList<DataProdutoFichaTecnica>();
		if(dataProduto != null){
			aux = dataProduto.getDataProdutoFichaTec();
		} else {
			Toast.makeText(getActivity(), R.string.produto_sem_inf_adicional, Toast.LENGTH_SHORT).show();
		}
		
		ListInfAdicProdutoAdapter adapter = new ListInfAdicProdutoAdapter(getActivity(), aux);
		listDadosTecnicos.setAdapter(adapter);
	}
	
	/**
	 * Conecta com o servidor.
	 */
	private void connectToServerAndGetInfo() {
		try {
			// Same flow as the images fragment, except for the list it fills and passing "3"
			// instead of "2" as the last loader argument.
			LoaderDataProdutoService sincron = new LoaderDataProdutoService(getActivity(), produto.getIdentificador(),
					StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador(), 
					StaticObjects.getInstance(getActivity()).getUsuario().getIdCentroEstoque(),
					"3"){

				protected void onPostExecute(Boolean result) {
					showDadosProdutos(result);
				}

				private void showDadosProdutos(Boolean result) {
					super.onPostExecute(result);
					// The views and getResources are only used while the fragment is still
					// attached to an activity.
					if(getActivity()!=null){
						if(result==false)
							lblStatus.setText(getResources().getText(R.string.status_erro_conexao_servidor));
						else{
							setDadosProduto(found);
							showData(produto, dataProduto);
							lblStatus.setText(getResources().getText(R.string.status_informacoes_carregadas));
						}
					}
				}
			};
			sincron.execute(0);
		} catch (RuntimeException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
			Toast.makeText(getActivity(), getResources().getString(R.string.erro_conectar_banco_generico_0031), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Only stores the data; the callback calls showData right after it to display it.
	 */
	public void setDadosProduto(DataProduto dadosProduto){
		dataProduto = dadosProduto;
	}

	
}
